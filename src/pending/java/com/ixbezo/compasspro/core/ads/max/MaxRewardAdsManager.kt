/*
 * Keeps a MAX rewarded ad loaded: hiding the ad or a failed display starts a new load, and failed
 * loads are retried after a growing delay that a successful load resets. Nothing here creates
 * rewardedAd, sets its listener or registers this observer, so all three must be done before use.
 */
package com.ixbezo.compasspro.core.ads.max

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class MaxRewardAdsManager : LifecycleObserver, MaxRewardedAdListener {
    lateinit var rewardedAd: MaxRewardedAd
    private var retryCount: Double = 0.0
    fun setRewardListener(listener: RewardListener) {
    }

    /**
     * Does nothing when no ad is ready, and starts no load.
     */
    fun showRewardedAd() {
        if (rewardedAd.isReady)
            rewardedAd.showAd()
    }

    interface RewardListener {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAdDestroy() {
        rewardedAd.destroy()
    }

    override fun onAdLoaded(ad: MaxAd?) {
        retryCount = 0.0
    }

    override fun onAdDisplayed(ad: MaxAd?) {
    }

    override fun onAdHidden(ad: MaxAd?) {
        rewardedAd.loadAd()
    }

    override fun onAdClicked(ad: MaxAd?) {

    }

    override fun onAdLoadFailed(p0: String?, p1: MaxError?) {
        // retryCount is a Double so it feeds pow directly; after 1, 2 and 3 failures the wait is
        // 2, 4 and 8 seconds, and from the sixth failure on it stays at 64 seconds.
        retryCount++

        // Exponential backoff, capped at 2^6 seconds
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryCount)).toLong())
        CoroutineScope(Dispatchers.Default).launch {
            delay(delayMillis)
            rewardedAd.loadAd()
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd?, p1: MaxError?) {
        rewardedAd.loadAd()
    }

    override fun onRewardedVideoStarted(p0: MaxAd?) {

    }

    override fun onRewardedVideoCompleted(p0: MaxAd?) {

    }

    override fun onUserRewarded(p0: MaxAd?, p1: MaxReward?) {

    }
}
