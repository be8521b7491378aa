// Stand-in for Google Mobile Ads (needs Google's ad servers): initialization finds no mediation
// adapters and completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private static InitializationStatus status;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (status == null) {
            status = () -> Collections.emptyMap();
        }
        if (listener != null) {
            listener.onInitializationComplete(status);
        }
    }
}
