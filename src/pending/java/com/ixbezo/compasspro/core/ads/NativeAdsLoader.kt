/*
 * Loads one native ad into a caller-supplied container and releases it when the host lifecycle is
 * destroyed. loadNativeAd either hides the container or builds an AdLoader. That loader's callback
 * swaps the new ad into the NativeView and hides the placeholder zone. buildAndLoad adds
 * muted-video options and the listener, then starts the request. The nativeAd and destroyed fields
 * are shared between that callback and onDestroy, so an ad arriving after destruction is released
 * at once instead of being kept.
 */
package com.ixbezo.compasspro.core.ads

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.core.AdPolicy

/**
 * Registers on the lifecycle so the held NativeAd is destroyed with the host.
 */
class NativeAdsLoader(val activity: FragmentActivity, lifecycle: Lifecycle) : LifecycleObserver {
    private var nativeAd: NativeAd? = null
    /**
     * Set only by onDestroy and never reset, so every ad delivered afterwards is discarded.
     */
    private var destroyed = false

    init {
        lifecycle.addObserver(this)
    }

    fun loadNativeAd(adControlID: String, container: View) {
        // When ads are disabled no request is made, and the container is hidden rather than left
        // showing its placeholder.
        if (AdPolicy.isAdsDisabled) {
            container.visibility = View.GONE
            return
        }
        val builder = AdLoader.Builder(activity, adControlID)

        builder.forNativeAd { unifiedNativeAd ->
            if (destroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            // The previous ad is released before being replaced, so repeated loads hold at most
            // one ad.
            nativeAd?.destroy()
            nativeAd = unifiedNativeAd
            // The container must hold both native_ad and rl_ads_zone; findViewById returns null
            // otherwise, and the calls below throw.
            val adView = container.findViewById<NativeView>(R.id.native_ad)
            adView.visibility = View.VISIBLE
            adView.setNativeAd(nativeAd)
            val adsZone = container.findViewById<RelativeLayout>(R.id.rl_ads_zone)
            adsZone.visibility = View.GONE
        }

        val adListener: AdListener = object : AdListener() {
            // A failed load leaves the container and the placeholder as they were.
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
            }
        }

        buildAndLoad(builder, adListener)
    }

    private fun buildAndLoad(
        builder: AdLoader.Builder,
        adListener: AdListener
    ) {
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(adListener).build()

        adLoader.loadAd(AdHelper.request)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The flag is set before releasing, so any load still in flight takes the discard path.
        destroyed = true
        if (nativeAd != null) {
            nativeAd!!.destroy()
            nativeAd = null
        }
    }
}
