// Stand-in for Google Mobile Ads (needs Google's ad servers).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
