package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

/** Kind 0: a native ad from one ad unit has loaded and goes to the chain. */
public final class ProviderListener implements NativeAd.OnNativeAdLoadedListener {
    public final String adUnitId;
    public final SlotState state;
    public final ChainCallback onLoaded;
    public final byte kind;

    public ProviderListener(String adUnitId, SlotState state, ChainCallback onLoaded, byte kind) {
        this.adUnitId = adUnitId;
        this.state = state;
        this.onLoaded = onLoaded;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        state.loaded = true;
        onLoaded.invoke(ad);
    }
}
