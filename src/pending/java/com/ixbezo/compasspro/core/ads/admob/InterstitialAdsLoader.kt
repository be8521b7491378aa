/*
 * Keeps one shared ad object in the companion field ad, loaded either from a caller-given id by
 * loadInterstitial or by walking the fixed adUnitIds array by loadArrayAd. It is shown by
 * showInterstitialAds or showArrayAds. Both show methods run in a new Main-dispatcher coroutine
 * and call listener.onContinue at once when the user is premium, the interval since the last show
 * has not passed, or no ad is held. Otherwise they store the listener so the ad's b callback can
 * call it after display. showInterstitialAds reloads with the id kept from the last
 * loadInterstitial call.
 */
package com.ixbezo.compasspro.core.ads.admob

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixbezo.compasspro.R
import common.BaseActivity
import common.Logger
import common.UnitSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import r5.b_2
import r5.l_2
import r5.m_2
import utils.AdRevenueTracker
import utils.canLoadAds

class InterstitialAdsLoader : DefaultLifecycleObserver {

    /**
     * Set by the show methods just before display. The held ad's b callback calls its onContinue.
     */
    var listener: CameraViewModel? = null

    /**
     * Limits loadInterstitial to one retry. The retry sets it true, and showInterstitialAds clears
     * it when it displays an ad.
     */
    var reloading = false

    /**
     * Holds the id from the most recent loadInterstitial call, which showInterstitialAds reuses
     * when it starts a reload.
     */
    private lateinit var ADS_ID: String

    /**
     * loadArrayAd tries these in order, indexed by retryCount.
     */
    @Suppress("SpellCheckingInspection")
    private val adUnitIds = arrayOf(
        "YOUR_INTERSTITIAL_AD_UNIT_ID_1",
        "YOUR_INTERSTITIAL_AD_UNIT_ID_2"
    )

    /**
     * Index into adUnitIds. With two ids, two code-3 failures leave it at 2, and loadArrayAd then
     * returns at once.
     */
    private var retryCount = 0
    /**
     * Stops loadArrayAd until a reset. It is set true after a successful load and after any
     * failure whose code is not 3, and showArrayAds displays only while it is true.
     */
    private var loadFailed = false

    /**
     * A false value tells showInterstitialAds to start a new load when ad is null. Both
     * loadInterstitial callbacks set it false.
     */
    var adsEnabled = true

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    fun clearAd() {
        if (ad != null) {
            ad = null
        }
    }

    fun loadInterstitial(
        activity: FragmentActivity,
        adsId: String
    ) {
        if (!canLoadAds(activity)) return
        ADS_ID = adsId
        // Runs again on every attempt, including the retry below.
        activity.lifecycle.a(this)

        // The a override receives an m_2 and clears ad. The b override stores the received object
        // in the shared ad.
        d6.a_2.b(
            activity,
            ADS_ID,
            AdsUtils.buildAdRequest(activity),
            object : d6.b_2() {
                override fun a(loadAdError: m_2) {
                    super.a(loadAdError)
                    ad = null
                    adsEnabled = false
                    // Reload once on error code 3
                    if (AdsConfig.getInstance().isRetryEnabled() && !reloading && loadAdError.a() == 3) {
                        reloading = true
                        loadInterstitial(activity, adsId)
                    }
                }

                override fun b(ads: d6.a_2) {
                    super.b(ads)
                    // Reload then depends on ad becoming null again, for example after the b
                    // callback below.
                    adsEnabled = false
                    ad = ads
                    // The b callback clears ad and calls the stored listener. The c callback
                    // clears ad without calling it. The e callback records the time that
                    // isAdExpired compares against.
                    ad?.c(object : l_2() {

                        override fun b() {
                            super.b()
                            ad = null
                            listener?.onContinue()
                        }

                        override fun c(adError: b_2) {
                            super.c(adError)
                            ad = null
                        }

                        override fun e() {
                            super.e()
                            AdsUtils.saveLastShownAt(System.currentTimeMillis())
                        }
                    })
                }
            })
    }

    fun loadArrayAd(
        reset: Boolean,
        activity: FragmentActivity?
    ) {
        if (activity == null) return
        if (UnitSettings.isPremium()) return
        if (!canLoadAds(activity)) return

        // The ad's b callback passes true here, so each later load starts again from the first id.
        if (reset) {
            retryCount = 0
            loadFailed = false
        }

        // Guards the recursion below, so at most adUnitIds.size attempts run per reset.
        if (retryCount >= adUnitIds.size || loadFailed) return

        Logger.log("InterstitialAdsLoader", "initArrayAds", adUnitIds[retryCount])

        activity.lifecycle.a(this)
        d6.a_2.b(
            activity,
            adUnitIds[retryCount],
            AdsUtils.buildAdRequest(activity),
            object : d6.b_2() {
                override fun a(loadAdError: m_2) {
                    super.a(loadAdError)
                    Logger.log("InterstitialAdsLoader", "onAdFailedToLoad", retryCount)
                    ad = null
                    // Move on to the next ad unit id on error code 3
                    if (loadAdError.a() == 3) {
                        retryCount++
                        loadArrayAd(false, activity)
                    } else {
                        // Any other code ends the walk until the next reset.
                        loadFailed = true
                    }
                }

                override fun b(ads: d6.a_2) {
                    super.b(ads)
                    Logger.log("InterstitialAdsLoader", "onAdLoaded", retryCount)
                    loadFailed = true
                    ad = ads
                    ad?.c(object : l_2() {

                        override fun b() {
                            super.b()
                            ad = null
                            listener?.onContinue()
                            // Loads the next ad from the first id once this one has gone through
                            // its b callback.
                            loadArrayAd(true, activity)
                        }

                        override fun c(adError: b_2) {
                            super.c(adError)
                            ad = null
                        }

                        override fun e() {
                            super.e()
                            AdsUtils.saveLastShownAt(System.currentTimeMillis())
                        }
                    })
                }
            })
    }

    /**
     * Drops the shared ad when the observed lifecycle is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clearAd()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * With a 60000 ms interval, a last show 30000 ms ago gives false, so the ad is skipped. A last
     * show 90000 ms ago gives true.
     */
    private fun isAdExpired(): Boolean {
        return System.currentTimeMillis() - AdsUtils.lastShownAt() > AdsConfig.getInstance().interstitialInterval()
    }

    fun showArrayAds(
        activity: FragmentActivity?,
        listener: CameraViewModel
    ): Job {
        // Each call builds a new scope and returns its Job. A null activity returns without
        // calling the listener.
        return CoroutineScope(Dispatchers.Main).launch {
            if (activity == null) return@launch
            if (UnitSettings.isPremium()) {
                listener.onContinue()
                return@launch
            }

            // Both conditions must hold: the interval has passed and loadFailed is true.
            if (!isAdExpired() || !loadFailed) {
                listener.onContinue()
                return@launch
            }

            if (ad == null) {
                listener.onContinue()
                return@launch
            }
            this@InterstitialAdsLoader.listener = listener
            // Other activities show the ad at once. A BaseActivity first shows a loading dialog
            // for 1000 ms.
            if (activity !is BaseActivity) {
                ad!!.f(activity)
                ad!!.e { AdRevenueTracker.onPaidEvent(it) }
            } else {
                activity.showLoadingDialog(activity.getString(R.string.loading_ads))
                delay(1000L)
                activity.hideLoadingDialog()
                // Reads ad again after the delay, because onDestroy or a callback may have cleared
                // it meanwhile.
                val loaded = ad ?: run {
                    listener.onContinue()
                    return@launch
                }
                loaded.f(activity)
                loaded.e { AdRevenueTracker.onPaidEvent(it) }
            }
        }
    }

    /**
     * Show ads
     * @param activity: instance of activity show Ads
     * @param listener: called back when no ad is shown or the ad is dismissed
     */
    fun showInterstitialAds(
        activity: FragmentActivity,
        listener: CameraViewModel
    ): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            if (UnitSettings.isPremium()) {
                listener.onContinue()
                return@launch
            }

            if (!isAdExpired()) {
                listener.onContinue()
                return@launch
            }

            // Starts at most one reload until a load callback sets adsEnabled false again. The
            // caller continues without an ad either way.
            if (ad == null) {
                if (!adsEnabled) {
                    adsEnabled = true
                    loadInterstitial(activity, ADS_ID)
                    Logger.log("InterstitialAdsLoader", "Reload ads")
                } else {
                    Logger.log("InterstitialAdsLoader", "Not Reload ads")
                }
                listener.onContinue()
                return@launch
            }

            // Lets the next failed loadInterstitial retry once more.
            reloading = false
            this@InterstitialAdsLoader.listener = listener
            if (activity !is BaseActivity) {
                ad?.f(activity)
                ad?.e { AdRevenueTracker.onPaidEvent(it) }
            } else {
                activity.showLoadingDialog(activity.getString(R.string.loading_ads))
                delay(1000L)
                activity.hideLoadingDialog()
                // Safe calls mean nothing is shown if ad was cleared during the delay.
                ad?.f(activity)
                ad?.e { AdRevenueTracker.onPaidEvent(it) }
            }
        }
    }

    /**
     * Keeping ad in the companion shares it across every InterstitialAdsLoader instance.
     */
    companion object :
        SingletonHolder<InterstitialAdsLoader>(::InterstitialAdsLoader) {

        var ad: d6.a_2? = null
    }
}
