/*
 * Ends one ad load for either of two callers, chosen by the constructor used: the app-open manager
 * with its ordered list of ad unit ids, or a chain loader. A success stores the ad and its load
 * time in the manager and clears its flags. A failure counts a chain request down, or moves the
 * manager on to its next id.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.List;

/**
 * The end of one app-open ad load: a loaded ad is kept and handed on, a failure tries the next id.
 * For the native ad chain, a failed load of one of its ad units moves the chain on.
 */
public final class LoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final String adUnitId;
    public final DispatchFunction onLoaded;
    public final List<String> unitList;
    public final AdChainLoader loader;
    public final ChainState chain;
    public final int requestId;

    public LoadCallback(AppOpenAdManager manager, String adUnitId, DispatchFunction onLoaded, List<String> unitList) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.onLoaded = onLoaded;
        this.unitList = unitList;
        this.loader = null;
        this.chain = null;
        this.requestId = 0;
    }

    public LoadCallback(AdChainLoader loader, ChainState chain, int requestId) {
        this.manager = null;
        this.adUnitId = null;
        this.onLoaded = null;
        this.unitList = null;
        this.loader = loader;
        this.chain = chain;
        this.requestId = requestId;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        // Records when the ad was loaded, in epoch milliseconds.
        manager.loadTimeMillis = new Date().getTime();
        manager.adFailed = false;
        manager.isLoading.set(false);
        // The ad is handed on only after the manager's fields are set, so the receiver sees them
        // updated.
        onLoaded.invoke(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (chain != null) {
            chain.inFlight--;
            if (chain.exhausted) {
                // A used-up chain is finished once its last outstanding request has come back.
                if (chain.inFlight == 0) {
                    loader.finishChain(chain);
                }
            } else if (loader.currentChain == chain && chain.requestCounter == requestId) {
                loader.advance(chain);
            }
            return;
        }
        DebugLog.log(new Object[]{"AppOpenManager", "Failed to load " + adUnitId + ": " + error});
        // indexOf plus one picks the next id: a failure on index 1 of three ids tries index 2. An
        // id missing from the list gives -1 + 1 = 0, the first.
        manager.loadAdAt(unitList.indexOf(adUnitId) + 1, unitList);
    }
}
