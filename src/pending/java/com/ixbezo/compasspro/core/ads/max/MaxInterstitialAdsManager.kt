/*
 * Decides when a MAX interstitial is loaded and shown, and calls hideCallback when the caller may
 * go on. The instance registers on the activity's lifecycle, so the ad is destroyed on ON_DESTROY.
 * loadAd must run before either show method reads the lateinit interstitialAd. showAdsWithCount
 * paces shows with the shared adCounter. showAds paces them by the time since the last hidden ad,
 * which onAdHidden records.
 */
package com.ixbezo.compasspro.core.ads.max

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.core.AdConsentConfig
import com.ixbezo.compasspro.core.BaseActivity
import com.ixbezo.compasspro.core.Logger2
import com.ixbezo.compasspro.core.Settings
import com.ixbezo.compasspro.core.ads.admob.AdMobHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.NetworkChecker

class MaxInterstitialAdsManager(private val activity: FragmentActivity, private val testMode: Boolean) :
    LifecycleObserver, MaxAdListener {

    lateinit var interstitialAd: MaxInterstitialAd
    /**
     * Called on paths that end without showing an ad, except a null activity in showAds, and after
     * a shown ad is hidden or fails to display.
     */
    var hideCallback: OnAdsCloseListener? = null
    /**
     * Set on a failed load and cleared by a successful one; showAdsWithCount reads it to reload at
     * a show slot.
     */
    private var loadFailed = false
    fun isLoadFailed(): Boolean = loadFailed
    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Premium users get no ad object, so interstitialAd stays uninitialized; every other call
     * creates a fresh ad with this listener.
     */
    fun loadAd() {
        if (Settings.isPremium()) return
        interstitialAd =
            if (testMode)
                MaxInterstitialAd("", activity)
            else
                MaxInterstitialAd("YOUR_AD_UNIT_ID", activity)
        interstitialAd.setListener(this)
        interstitialAd.loadAd()
    }

    // Shows an ad on every third call and preloads it one call before.
    fun showAdsWithCount(activity: FragmentActivity) = CoroutineScope(Dispatchers.Main).launch {

        if (!NetworkChecker.isNetworkAvailable(activity) || Settings.isPremium()) {
            hideCallback?.onAdsClosed()
            return@launch
        }
        // From the start value 1, the first call makes 2 and preloads, the second makes 3 and
        // shows, and the fourth makes 5 and preloads again.
        ++adCounter

        if (adCounter % 3 == 0) {
            if (interstitialAd.isReady) {
                if (activity is BaseActivity) {
                    activity.showLoading(activity.getString(R.string.loading_ads))
                    delay(2000L)
                    activity.hideLoading()
                }
                interstitialAd.showAd()
            } else {
                if (loadFailed)
                    loadAd()
                // Stepping back keeps the counter on the show slot, so the next call tries again
                // instead of waiting three more calls.
                --adCounter
                hideCallback?.onAdsClosed()
            }
        } else {
            if (adCounter % 3 == 2)
                loadAd()
            Logger2.debug("MaxInterstitialAdsManager", "222222222", adCounter)
            hideCallback?.onAdsClosed()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAdDestroy() {
        // The check covers premium users, for whom loadAd never created the ad.
        if (::interstitialAd.isInitialized)
            interstitialAd.destroy()
    }

    override fun onAdLoaded(p0: MaxAd?) {
        loadFailed = false
    }

    override fun onAdDisplayed(p0: MaxAd?) {
        AdMobHelper.setShowingAd(true)
    }

    override fun onAdHidden(p0: MaxAd?) {
        hideCallback?.onAdsClosed()
        AdShowTimer.setLastShowTime(System.currentTimeMillis())
    }

    override fun onAdClicked(p0: MaxAd?) {
    }

    override fun onAdLoadFailed(p0: String?, p1: MaxError?) {
        loadFailed = true
    }

    override fun onAdDisplayFailed(p0: MaxAd?, p1: MaxError?) {
        hideCallback?.onAdsClosed()
    }

    fun showAds(mActivity: FragmentActivity?) = CoroutineScope(Dispatchers.Main).launch {

        if (mActivity == null) return@launch
        if (!NetworkChecker.isNetworkAvailable(mActivity) || Settings.isPremium()) {
            hideCallback?.onAdsClosed()
            return@launch
        }
        // Test mode ignores the interval and shows whenever an ad is ready.
        if (testMode) {
            if (interstitialAd.isReady) {
                if (mActivity is BaseActivity) {
                    mActivity.showLoading(mActivity.getString(R.string.loading_ads))
                    delay(2000L)
                    mActivity.hideLoading()
                }
                interstitialAd.showAd()
            } else {
                hideCallback?.onAdsClosed()
            }
        } else {
            // The milliseconds since the last hidden ad are compared with the interval from
            // AdConsentConfig.
            if ((System.currentTimeMillis() - AdShowTimer.getLastShowTime()) > AdConsentConfig.getInstance().getInterstitialInterval() && interstitialAd.isReady) {
                if (mActivity is BaseActivity) {
                    mActivity.showLoading(mActivity.getString(R.string.loading_ads))
                    delay(2000L)
                    mActivity.hideLoading()
                }
                interstitialAd.showAd()
            } else {
                hideCallback?.onAdsClosed()
            }
        }
    }

    companion object {
        /**
         * Shared by all instances, so the three-call cycle carries across activities.
         */
        var adCounter = 1
    }
}
