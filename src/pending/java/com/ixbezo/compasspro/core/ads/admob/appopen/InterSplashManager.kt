/*
 * Loads and shows a single AdMob interstitial at splash time, tracking progress in an
 * InterstitialStatus value alongside the held ad. loadSplash starts a request only when
 * interSplashMode is 1 or 2, no load is running and no ad is held. showSplash either shows the
 * held ad after a short delay or calls the caller's listener right away. The listener runs when
 * the ad is dismissed or fails to show, or at once when a purchase is complete, no ad is on the
 * way, or the activity is not started.
 */
package com.ixbezo.compasspro.core.ads.admob.appopen

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ixbezo.compasspro.core.ads.admob.AdConfig
import com.ixbezo.compasspro.core.ads.admob.AdMobHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.Logger
import utils.UnitSettings

class InterSplashManager() {

    companion object

    /**
     * Set only by a successful load and cleared on dismiss or show failure; while it is non-null,
     * loadSplash will not start another request.
     */
    private var interstitialAd: InterstitialAd?=null
    var isSplashShowing = false
    private var status: InterstitialStatus = InterstitialStatus.NONE

    val isSplashEnabled: Boolean
        get() {
            // Only modes 1 and 2 enable loading; any other value makes loadSplash a no-op.
            return AdConfig.getSettings().interSplashMode()==1 || AdConfig.getSettings().interSplashMode()==2
        }

    fun isAdReady(): Boolean {
        return  status == InterstitialStatus.LOAD_SUCCESS && interstitialAd != null
    }
    fun canLoad(): Boolean {
        // showSplash reads this as "no ad is coming" and continues straight to its listener; for
        // example, after a load error the status is LOAD_FAIL.
        return  status == InterstitialStatus.LOAD_FAIL || status == InterstitialStatus.NONE
    }

    enum class InterstitialStatus {
        NONE,
        LOADING,
        LOAD_SUCCESS,
        LOAD_FAIL,
        SHOW_SUCCESS,
        SHOW_FAIL
    }

//    load InterSplash
    fun loadSplash(activity: Activity, resultLoadInters: () -> Unit) {
        // None of these early returns calls resultLoadInters, so a caller waiting on it gets no
        // signal from a skipped load.
        if (!isSplashEnabled) {
            return
        }

        if (status == InterstitialStatus.LOADING) {
            return
        }

        if(interstitialAd != null){
            return
        }
        // Set before the asynchronous load so that a second call made meanwhile hits the LOADING
        // guard.
        status= InterstitialStatus.LOADING
        val adRequest = AdMobHelper.createRequest(activity)
        InterstitialAd.load(activity, AdConfig.getSettings().interSplashId(), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Logger.log("InterSplashManager", loadAdError.message)
                    interstitialAd = null
                    status = InterstitialStatus.LOAD_FAIL
                    // Called only on failure; a successful load is seen through isAdReady instead.
                    resultLoadInters()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@InterSplashManager.interstitialAd = interstitialAd
                    status = InterstitialStatus.LOAD_SUCCESS
                    Logger.log("InterSplashManager", "InterSplash loaded successfully")
                }
            })
    }


    //InterSplash
    // show inters after a short delay when the activity is at least started
    fun showSplash(activity: AppCompatActivity, intersListener: () -> Unit
    ) {
        if (UnitSettings.isPurchaseComplete || canLoad()) {
            intersListener()
            return
        }
        val interstitial = interstitialAd
        // With status LOADING or a SHOW_* state and no ad, this returns without calling
        // intersListener, so the caller gets no callback from this call.
        if (interstitial == null || isSplashShowing) {
            return
        }
        interstitial.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Logger.log("InterSplashManager", "Splash: onAdDismissedFullScreenContent")
                isSplashShowing = false
                // Clearing the ad lets loadSplash fetch a new one; status stays SHOW_SUCCESS,
                // which is not LOADING.
                interstitialAd = null
                intersListener()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Logger.log(
                    "InterSplashManager",
                    "Splash: onAdFailedToShowFullScreenContent: " + adError.message
                )
                interstitialAd = null
                status = InterstitialStatus.SHOW_FAIL
                intersListener()
            }

            override fun onAdShowedFullScreenContent() {
                isSplashShowing = true
                Logger.log("InterSplashManager", "Splash: onAdShowedFullScreenContent")
                status = InterstitialStatus.SHOW_SUCCESS
            }
        }
        // When the activity is not started, the ad stays held and the flow continues without
        // showing it.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Logger.log("InterSplashManager", "Splash: show Inters ads")
            // This scope is not tied to the activity, so the 800 ms delay and the show are not
            // cancelled if the activity stops meanwhile.
            CoroutineScope(Dispatchers.Main).launch {
                delay(800)
                interstitial.show(activity)
            }
        } else {
            intersListener()
        }
    }


}
