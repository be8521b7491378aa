package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** The splash interstitial: its state, the loaded ad and whether it is on screen. */
public final class AdState {
    public AdLoadState state = AdLoadState.NONE;
    public InterstitialAd ad;
    public boolean showing;

    /** Shows the loaded ad; onDismissed or onFailed runs when it is closed or cannot show. */
    public final void show(Activity activity, ShowCallback onDismissed, ShowCallback onFailed) {
        ad.setFullScreenContentCallback(new SplashAdCallback(this, onDismissed, onFailed));
        ad.show(activity);
    }
}
