/*
 * Reports a failed ad load for one ad unit: the failure is logged with the unit id, then handed to
 * onFailed only while the shared slot state is not marked loaded.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** A native ad unit's load failed: the chain is told, unless an ad came already. */
public final class LoaderListener extends AdListener {
    public final String adUnitId;
    public final LoadCallback onFailed;
    public final SlotState state;
    public final MultiHolder contextHolder;

    public LoaderListener(String adUnitId, LoadCallback onFailed, SlotState state, MultiHolder contextHolder) {
        this.adUnitId = adUnitId;
        this.onFailed = onFailed;
        this.state = state;
        this.contextHolder = contextHolder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Logging comes before the check, so every failure is recorded even when it is not
        // forwarded.
        DebugLog.log(new Object[]{"NativeAdChain", "failed " + adUnitId + ": " + error});
        if (!state.loaded) {
            onFailed.onAdFailedToLoad(error);
        }
    }
}
