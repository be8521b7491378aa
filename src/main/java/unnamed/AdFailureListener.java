package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** No native ad came for an ad card: the card hides. */
public final class AdFailureListener extends AdListener {
    public final BannerAdHandler handler;

    public AdFailureListener(BannerAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        handler.hide();
    }
}
