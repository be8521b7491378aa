/*
 * Holds one rewarded ad and drops the reference when the observed lifecycle owner is destroyed.
 */
package com.ixbezo.compasspro.core.ads.admob;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardAdsUtils implements LifecycleObserver {
    public RewardedAd rewardedAd;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAdDestroy() {
        // Clearing the field lets the ad be collected along with its owner.
        rewardedAd = null;
    }
}
