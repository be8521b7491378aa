// Stand-in for Google Mobile Ads (needs Google's ad servers): a banner's size in dp, which the
// stand-in's banner, never filled, does not use.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    public AdSize(int width, int height) {
    }
}
