/*
 * Loads a native ad into a NativeView inside a given container, always with a non-personalized
 * request and with video starting muted. The loader observes the supplied lifecycle and destroys
 * the stored ad on destroy. The ad callback stores the ad, logs paid events, shows the NativeView,
 * passes it the ad and hides the loading zone. The AdListener given to requestAd only calls
 * through to its super methods.
 */
package com.ixbezo.compasspro.core.ads.admob

import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.core.Settings
import z6.AdRevenueLogger

class NativeAdsLoader(private val activity: FragmentActivity, lifecycle: Lifecycle) : DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    private var nativeAd: NativeAd? = null


    /**
     * Hides the container and makes no request when ads are disabled; otherwise each call starts a
     * new request with the given ad unit id.
     */
    fun loadAd(adsId: String, container: View) {
        if (Settings.isAdsDisabled()) {
            container.isVisible = false
            return
        }
        //Start to load ad
        val builder = AdLoader.Builder(activity, adsId)
        builder.forNativeAd { unifiedNativeAd ->
            nativeAd = unifiedNativeAd
            // Paid events go to AdRevenueLogger with the reported ad value.
            nativeAd?.setOnPaidEventListener { adValue ->
                AdRevenueLogger.logPaidEvent(adValue)
            }
            // The view we reference from xml
            val nativeAdView = container.findViewById<NativeView>(R.id.native_ad)
            nativeAdView.isVisible = true
            nativeAdView.setNativeAd(nativeAd)
            //Stop loading
            container.findViewById<RelativeLayout>(R.id.rl_ads_zone).isGone = true
        }
        requestAd(builder, object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
            }
        })
    }

    //Use non-personalized ads in here
    private fun requestAd(builder: AdLoader.Builder, listener: AdListener) {
        // Video assets in the native ad start without sound.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(listener).build()
        // The request is non-personalized whatever the consent state, unlike the banner loader.
        adLoader.loadAd(AdRequestFactory.createNonPersonalizedRequest(activity))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Only the ad stored last is destroyed, since each loaded ad overwrites nativeAd.
        nativeAd?.destroy()
    }

}
