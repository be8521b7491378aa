package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.List;

/** The end of one app-open ad load: a loaded ad is kept and handed on, a failure tries the next id. */
public final class LoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final String adUnitId;
    public final DispatchFunction onLoaded;
    public final List<String> unitList;

    public LoadCallback(AppOpenAdManager manager, String adUnitId, DispatchFunction onLoaded, List<String> unitList) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.onLoaded = onLoaded;
        this.unitList = unitList;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        manager.loadTimeMillis = new Date().getTime();
        manager.adFailed = false;
        manager.isLoading.set(false);
        onLoaded.invoke(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        DefaultSignals.log(new Object[]{"AppOpenManager", "Failed to load " + adUnitId + ": " + error});
        manager.loadAdAt(unitList.indexOf(adUnitId) + 1, unitList);
    }
}
