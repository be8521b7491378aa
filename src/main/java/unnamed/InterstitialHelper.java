/*
 * Keeps one loaded interstitial in a static field shared by all instances, and starts loading it
 * when the helper is built. show launches a coroutine on the main dispatcher and passes it the
 * activity, the callback and this helper, wrapped in a continuation object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The app's interstitial ad: loaded ahead (not for paying users), shown between screens; the
 * caller's next step runs once it is closed, or at once when none can show.
 */
public final class InterstitialHelper {
    /**
     * Static, so an ad loaded by one helper stays reachable after that helper is gone.
     */
    public static InterstitialAd interstitialAd;
    public final Context context;
    public boolean enabled = true;
    public Function0 pendingCallback;

    public InterstitialHelper(Context context) {
        this.context = context;
        // Loading starts at construction. Registered as a Koin single, this happens when the
        // helper is first requested.
        load();
    }

    public final void load() {
        // When the stored flag is true, nothing is requested and interstitialAd keeps whatever it
        // held.
        if (AppPrefs.prefs.getBoolean("isPurcheshOrNot", false)) {
            return;
        }
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", AdRequestBuilder.build(context),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failure is only logged. No retry is made here, so interstitialAd keeps
                        // any earlier ad or stays null.
                        DebugLog.log(new Object[]{"Interstitial", "failed: " + error});
                    }
                });
    }

    public final void show(Activity activity, Function0 callback) {
        // Runs on the main dispatcher, since an interstitial must be shown from the UI thread.
        MiscUtils.startCoroutineInScopeDefault(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null,
                new CoroutineTaskContinuation(activity, callback, this, null, (byte) 5), 3);
    }
}
