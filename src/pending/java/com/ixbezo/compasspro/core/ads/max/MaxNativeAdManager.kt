/*
 * Holds a native ad and its loader so both are destroyed on ON_DESTROY, the ad through the loader
 * first; nativeAdLoader must be assigned before then, and this observer is not registered here.
 */
package com.ixbezo.compasspro.core.ads.max

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

class MaxNativeAdManager : LifecycleObserver {
    var nativeAd: MaxAd? = null
    lateinit var nativeAdLoader: MaxNativeAdLoader

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAdDestroy() {
        nativeAd?.let { nativeAdLoader.destroy(nativeAd) }
        nativeAdLoader.destroy()
    }

}
