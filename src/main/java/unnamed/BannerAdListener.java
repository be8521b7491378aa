package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/** Kind 0: a loaded banner takes the place of whatever its container showed. */
public final class BannerAdListener extends AdListener {
    public final BannerAdManager manager;
    public final AdView adView;
    public final byte kind;

    public BannerAdListener(BannerAdManager manager, AdView adView, byte kind) {
        this.manager = manager;
        this.adView = adView;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        manager.container.removeAllViews();
        manager.container.addView(adView);
    }
}
