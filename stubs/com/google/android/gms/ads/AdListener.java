// Stand-in for Google Mobile Ads (needs Google's ad servers): events of a native or banner load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
