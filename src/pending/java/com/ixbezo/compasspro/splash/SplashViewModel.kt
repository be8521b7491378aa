package com.ixbezo.compasspro.splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.camera.location.geotagphoto.ui.splash.DirectionType
import com.camera.location.geotagphoto.ui.splash.ViewStatus
import com.google.android.gms.ads.MobileAds
import com.ixbezo.compasspro.core.ads.admob.GoogleMobileAdsConsentManager
import com.ixbezo.compasspro.core.ads.admob.appopen.AppOpenAdListener
import com.ixbezo.compasspro.core.ads.admob.appopen.AppOpenAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.EventLiveData
import uistate.SplashUiState
import java.util.concurrent.atomic.AtomicBoolean

class SplashViewModel(
    val context: Context,
    val appOpenAdManager: AppOpenAdManager,
    val consentManager: GoogleMobileAdsConsentManager,
    private val adsDisabled: Boolean,
) : ViewModel() {

    private val status = EventLiveData<SplashUiState>()
    fun getStatus(): LiveData<SplashUiState> = status

    /**
     * Written from the ad load callbacks and read by the back-press and resume handlers, so it is
     * volatile to make each write visible to readers on other threads.
     */
    @Volatile
    private var adLoaded = false
    /**
     * getAndSet lets initialization start at most once, even when InitSdkAction is dispatched
     * repeatedly or from several threads at once.
     */
    private val sdkInitStarted = AtomicBoolean(false)

    init {
        // Loading starts as soon as the view model is created, before any action is dispatched.
        appOpenAdManager.preload()
    }

    fun dispatchAction(action: SplashAction) {
        when (action) {
            SplashAction.LoadAdAction -> loadAppOpenAd()
            SplashAction.InitSdkAction -> initializeMobileAdsSdk()
        }
    }

    /**
     * Initializes the Mobile Ads SDK once, then shows the app-open ad.
     */
    fun initializeMobileAdsSdk() {
        if (adsDisabled) return
        if (sdkInitStarted.getAndSet(true)) return

        // Init off the main thread, then show on main
        viewModelScope.launch(Dispatchers.Default) {
            MobileAds.initialize(context) {
                MobileAds.setAppMuted(true)
                MobileAds.setAppVolume(0f)

                // The ad is shown on the main thread only after initialization has completed.
                viewModelScope.launch(Dispatchers.Main) {
                    appOpenAdManager.showAd()
                }
            }
        }
    }

    /**
     * On back press, moves on when an ad is available or has already loaded.
     */
    fun handleBackPress() {
        if (appOpenAdManager.isAdAvailable() || adLoaded) {
            status.value = SplashUiState(ViewStatus.SUCCESS, DirectionType.ON_BACK_PRESS)
        }
    }

    /**
     * On resume, moves on if an ad was loaded earlier but is no longer available.
     */
    fun handleResume() {
        // Continues only when an ad had loaded and is no longer available.
        if (!adLoaded || appOpenAdManager.isAdAvailable()) return

        finishWithDirection(DirectionType.FINISHED_ON_RESUME)
    }

    /**
     * Loads the app-open ad and reports progress, failure and completion.
     */
    fun loadAppOpenAd() {
        if (adsDisabled) return

        appOpenAdManager.loadAd(object : AppOpenAdListener {
            override fun onLoaded() {
                adLoaded = true
                if (consentManager.canRequestAds && consentManager.canRequestAds && !AppOpenAdManager.isLoading) {
                    finishWithDirection(DirectionType.FINISHED_PROGRESS)
                }
            }

            override fun onProgress(progress: Int) {
                status.value = SplashUiState(ViewStatus.LOADING, currentProgress = progress)
            }

            // currentProgress carries the failure value here.
            override fun onFailure(data: Int) {
                adLoaded = false
                status.value = SplashUiState(ViewStatus.NOTHING, currentProgress = data)
            }
        })
    }

    /**
     * Tries to show an app-open ad; emits success when none is shown.
     */
    fun finishWithDirection(directionType: DirectionType) {
        // A false result from tryShowAd means no ad was shown; only then is success emitted.
        if (!appOpenAdManager.tryShowAd(onConsent = true)) emitSuccess(directionType)
    }

    fun emitSuccess(directionType: DirectionType) {
        // Avoid double actions if ad is currently showing.
        if (AppOpenAdManager.isShowing) return
        // While a load is in progress, success is emitted at once without waiting for it.
        if (AppOpenAdManager.isLoading) {
            status.value = SplashUiState(ViewStatus.SUCCESS, directionType)
            return
        }
        // Otherwise success is emitted only when no ad is available.
        if (!appOpenAdManager.isAdAvailable()) {
            status.value = SplashUiState(ViewStatus.SUCCESS, directionType)
        }
    }
}
