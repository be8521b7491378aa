/*
 * Loads and shows full-screen interstitial ads and reports back through an AdDismissListener once
 * the caller may continue. loadAd fetches an ad into the companion field interstitialAd and
 * attaches callbacks that clear it after it is shown or fails to show. showInterstitialAds then
 * either shows that ad or calls the listener right away. In the second case it may also start a
 * reload. The isCanReload and isRetried flags control when loads are started again. The
 * AdHelper.loadTime stamp, written when an ad appears, spaces out later shows.
 */
package com.ixbezo.compasspro.core.ads

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.core.AdPolicy
import com.ixbezo.compasspro.core.AdsConfig
import com.ixbezo.compasspro.core.AppLogger
import com.ixbezo.compasspro.core.BaseActivity
import com.ixbezo.compasspro.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InterstitialAdsLoader : LifecycleObserver {
    var listener: AdDismissListener? = null
    var isRetried = false
    private lateinit var adsId: String

    /**
     * Every load result sets this to false. showInterstitialAds sets it to true when it starts a
     * reload, so any show call made while that reload is still running only logs "Not Reload ads".
     */
    var isCanReload = true

    fun clearAd() {
        if (interstitialAd != null) {
            interstitialAd = null
        }
    }

    fun loadAd(activity: FragmentActivity, adsID: String) {
        // Offline calls return before adsId is stored, so adsId stays unset if no load has ever
        // passed this check.
        if (!AppUtils.isConnected(activity)) return
        adsId = adsID
        activity.lifecycle.addObserver(this)

        InterstitialAd.load(activity,
            adsID, AdHelper.request,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    isCanReload = false
                    interstitialAd = ad
                    interstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                AppOpenAdsManager.setShowingAd(false)
                                interstitialAd = null
                                listener?.onDismiss()
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                AppOpenAdsManager.setShowingAd(true)
                                // This timestamp starts the interval that isCacheExpired measures
                                // before the next interstitial may be shown.
                                AdHelper.loadTime = System.currentTimeMillis()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                // The ad is dropped here, and the listener is called so the caller continues.
                                interstitialAd = null
                                listener?.onDismiss()
                            }
                        }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    interstitialAd = null
                    // Setting this to false lets the next showInterstitialAds call with no ad
                    // start a new load.
                    isCanReload = false
                    // Retry once when no ad was available
                    if (AdsConfig.get().isReloadEnabled
                        && !isRetried && loadAdError.code == 3
                    ) {
                        // isRetried is reset only when an ad is about to be shown, so at most one
                        // automatic retry happens between shows.
                        isRetried = true
                        loadAd(activity, adsID)
                    }
                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        clearAd()
    }

    /**
     * Example: with loadTime at 10,000 ms and cacheTimeout at 30,000, a check at 35,000 ms gives
     * 25,000, which is not greater, so showing is skipped.
     */
    private val isCacheExpired: Boolean
        get() = System.currentTimeMillis() - AdHelper.loadTime > AdsConfig.get()
            .cacheTimeout()

    /**
     * Runs on the main dispatcher and returns the Job. In each branch the listener is called
     * either directly or later by the full-screen callbacks after the ad is dismissed or fails to
     * show.
     */
    fun showInterstitialAds(activity: FragmentActivity, listener: AdDismissListener): Job {
        return CoroutineScope(Dispatchers.Main)
            .launch {
                if (AdPolicy.isAdsDisabled || !isCacheExpired) {
                    listener.onDismiss()
                    return@launch
                }
                if (interstitialAd == null) {
                    if (!isCanReload) {
                        isCanReload = true
                        loadAd(activity, adsId)
                        AppLogger.log("InterstitialAdsLoader", "Reload ads")
                    } else {
                        AppLogger.log("InterstitialAdsLoader", "Not Reload ads")
                    }
                    // The caller is released at once. A reload started here only serves later
                    // calls.
                    listener.onDismiss()
                } else {
                    isRetried = false
                    // The listener is stored so the full-screen callbacks set up in loadAd can
                    // reach it.
                    this@InterstitialAdsLoader.listener = listener
                    if (activity is BaseActivity) {
                        activity.showLoading(activity.getString(R.string.loading_ads))
                        // Cancelling the returned Job during this delay ends the coroutine here,
                        // before hideLoading and show run.
                        delay(2000)
                        activity.hideLoading()
                    }
                    interstitialAd?.show(activity)
                }
            }
    }

    companion object : SingletonHolder<InterstitialAdsLoader>(::InterstitialAdsLoader) {
        /**
         * The loaded ad lives in the companion, so it is shared across all instances and is not
         * tied to a single loader object.
         */
        var interstitialAd: InterstitialAd? = null
    }
}
