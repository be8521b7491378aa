package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 18 and 19: an interstitial ad on screen. Once it is closed, or cannot show, the caller's
 * next step runs and the next ad is loaded.
 */
public final class AdEventCallback extends FullScreenContentCallback {
    public final byte kind;

    public AdEventCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdTimestamps.lastShown = System.currentTimeMillis();
        proceed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        proceed();
    }

    private void proceed() {
        InterstitialHelper helper = KoinJavaComponent.get(InterstitialHelper.class);
        InterstitialHelper.interstitialAd = null;
        Function0 next = helper.pendingCallback;
        helper.pendingCallback = null;
        if (next != null) {
            next.invoke();
        }
        helper.load();
    }
}
