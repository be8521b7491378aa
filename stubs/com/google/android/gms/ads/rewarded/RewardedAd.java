// Stand-in for Google Mobile Ads' rewarded ad (needs Google's ad servers): only held, never loaded.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
