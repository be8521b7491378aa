/*
 * Buffers native ads in a thread-safe queue for callers to take one at a time. fillPool hands
 * listener's b a request built from the stored context together with the requested count.
 */
package com.ixbezo.compasspro.core.ads.admob

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.LinkedBlockingQueue

class NativeAdsPool private constructor(
    private val context: Context
) {

    private var listener: r5.e_2? = null

    private val adQueue: LinkedBlockingQueue<NativeAd> = LinkedBlockingQueue<NativeAd>()

    /**
     * Returns null rather than blocking when the queue is empty.
     */
    fun pollAd(): NativeAd? {
        return adQueue.poll()
    }

    fun fillPool(numberAds: Int) {
        listener?.b(AdsUtils.buildAdRequest(context), numberAds)
    }

    companion object : ArgSingletonHolder<NativeAdsPool, Context>(::NativeAdsPool)
}
