/*
 * Ties a native ad's life to one screen: the constructor registers the handler on the screen's
 * lifecycle, show fills the card with a loaded ad and reveals it, and onDestroy releases the kept
 * ad when that lifecycle ends.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.card.MaterialCardView;
import com.ixbezo.compasspro.R;

/** A native ad in a screen's ad card, kept until the screen is destroyed; the card hides without one. */
public final class BannerAdHandler implements DefaultLifecycleObserver {
    public final Activity activity;
    public final MaterialCardView card;
    public NativeAd ad;

    public BannerAdHandler(Activity activity, MaterialCardView card, Lifecycle lifecycle) {
        this.activity = activity;
        this.card = card;
        lifecycle.addObserver(this);
    }

    public final void show(NativeAd loaded) {
        // An ad that arrives once the screen is finishing is released at once and is never kept or
        // shown, since onDestroy may already have run.
        if (activity.isDestroyed() || activity.isFinishing()) {
            loaded.destroy();
            return;
        }
        ad = loaded;
        AppPrefs.populateAdView(card, R.layout.native_ad_card, loaded);
        card.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        card.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (ad != null) {
            ad.destroy();
        }
    }
}
