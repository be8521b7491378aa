/*
 * Keeps one process-wide ad session over six fixed placements, together with its network callback
 * and kept-ad queue. createAdSession builds an AdChainLoader only when ads are allowed,
 * invalidates the placements ahead of a given one, starts the loader once and registers the shared
 * NetworkCallback. shutdown undoes each step and nulls the static fields, so a later
 * createAdSession starts over. Static initializers run in source order, so placements exists
 * before placementNames reads it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;

public abstract class AdManager {

    public static AdChainLoader adSession;

    public static final List placements;

    static {
        List langBottom = PlacementAdUnits.languageBottom;
        List lang2 = PlacementAdUnits.language2;
        List onbFull1 = PlacementAdUnits.onboardingFull1;
        List onbBottom2 = PlacementAdUnits.onboardingBottom2;
        List onbFull2 = PlacementAdUnits.onboardingFull2;
        List onbBottom3 = PlacementAdUnits.onboardingBottom3;

        // Order matters: createAdSession invalidates every placement listed before a given name.
        placements = Arrays.asList(new AdPlacement[]{
            new AdPlacement("language_bottom", langBottom),
            new AdPlacement("language_2", lang2),
            new AdPlacement("onboarding_full_1", onbFull1),
            new AdPlacement("onboarding_bottom_2", onbBottom2),
            new AdPlacement("onboarding_full_2", onbFull2),
            new AdPlacement("onboarding_bottom_3", onbBottom3),
        });
    }

    /*
     * Names of all placements, in the same order as the placements list.
     */
    public static final ArrayList placementNames;

    static {
        // placements is a Collection, so the estimate is its size (6); the 10 applies only to
        // iterables of unknown size.
        int estimate = CollectionsKt.collectionSizeOrDefault(AdManager.placements, 10);
        ArrayList result = new ArrayList(estimate);
        Iterator it = AdManager.placements.iterator();
        while (it.hasNext()) {
            result.add(((AdPlacement) it.next()).id);
        }
        placementNames = result;
    }

    public static final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    public static final AdDispatcher dispatcher = new AdDispatcher((byte) 13);

    public static final NetworkCallback networkCallback = new NetworkCallback();

    // Stops the ad session, releases its cached ads and the network callback.

    public static void shutdown() {
        AdChainLoader s = adSession;
        if (s != null) {
            KeepAdCallback l = s.logger;
            AdQueue c = s.adCache;

            // paused also guards against a second run: an already paused session is not cancelled
            // or drained again.
            if (!s.paused) {
                s.paused = true;

                ChainState a = s.currentChain;
                if (a != null) {
                    s.cancelChain(a);
                }

                DispatchTask t = s.cancelHandle;
                if (t != null) {
                    t.invoke();
                }
                s.cancelHandle = null;

                s.pendingRequests.clear();
                // Drains every cached ad: ads that isFresh accepts go to the logger with their
                // timestamp, and the rest go to the session's destroyer.
                while (!c.isEmpty()) {
                    CachedAd e = (CachedAd) c.removeFirst();
                    if (s.isFresh(e)) {
                        l.invoke(e.ad, e.timestamp);
                    } else {
                        s.destroyer.invoke(e.ad);
                    }
                }
            }
        }

        // Cleared whether or not a session existed, so the next createAdSession builds a new one.
        AdManager.adSession = null;

        SharedPreferences prefs = AppPrefs.prefs;
        boolean purchased = prefs.getBoolean("isPurcheshOrNot", false);
        // Kept native ads are drained and destroyed only when the purchase flag is set; otherwise
        // they stay queued.
        if (purchased) {
            KeptAdQueue q = AdManager.keptAds;

            AdQueue items = (AdQueue) q.items;

            while (!items.isEmpty()) {
                KeptNativeAd event = (KeptNativeAd) items.removeFirst();

                DefaultDestroyer.INSTANCE.invoke(event.payload);
            }
        }

        ConnectivityManager cm = AdManager.connectivityManager;
        if (cm != null) {
            // Any Throwable is swallowed, so shutdown still reaches the reset of
            // connectivityManager.
            try {
                cm.unregisterNetworkCallback(AdManager.networkCallback);
            } catch (Throwable ignored) { }
        }
        AdManager.connectivityManager = null;
    }

    /**
     * All three must hold. Example: purchase flag unset (false), FIRST_OPEN_APP unset (defaults to
     * true) and fallbackFlag true give true; setting the purchase flag alone gives false.
     */
    public static boolean isAdsAllowed (boolean fallbackFlag) {
        boolean purchased = AppPrefs.prefs.getBoolean("isPurcheshOrNot", false);

        boolean firstOpen = AppPrefs.prefs.getBoolean("FIRST_OPEN_APP", true);

        return !purchased && firstOpen && fallbackFlag;
    }

    public static AdChainLoader createAdSession(Context context,
            String noTrackTag, boolean isNetworkOrOffline) {

        // An existing session is returned as it is, even when noTrackTag or the flag differ from
        // the first call.
        if (adSession != null) {
            return adSession;
        }

        if (!isAdsAllowed(isNetworkOrOffline)) {
            return null;
        }

        ResultHandler rv = new ResultHandler((byte) 9);

        MultiHolder h = new MultiHolder(context, rv);

        KeepAdCallback logger = new KeepAdCallback((byte) 22);

        AdChainLoader s = new AdChainLoader(
                AdManager.placements, h, AdManager.dispatcher, logger);

        ArrayList placementNames = AdManager.placementNames;

        Iterator it = placementNames.iterator();

        // Collects the placement names that come before the given one.
        ArrayList filtered = new ArrayList();
        // Stops at the first name equal to noTrackTag. Example: onboarding_full_1 leaves
        // language_bottom and language_2 to invalidate; a null or unknown tag matches nothing, so
        // all six are invalidated.
        while (it.hasNext()) {
            Object element = it.next();

            String name = (String) element;

            if (name.equals(noTrackTag)) {
                break;
            }

            filtered.add(element);
        }

        Iterator names = filtered.iterator();

        while (names.hasNext()) {
            Object next = names.next();

            String name = (String) next;
            s.invalidate(name);
        }

        AdManager.adSession = s;

        if (!s.started) {
            s.started = true;
            s.evictExpired();
        }

        ConnectivityManager cm = AdManager.connectivityManager;

        // Registers only when nothing is registered, using the application context;
        // connectivityManager is set only after registration succeeds, so a failed attempt is
        // retried on the next call.
        if (cm == null) {
            Context appCtx = context.getApplicationContext();
            NetworkCallback cb = AdManager.networkCallback;
            ConnectivityManager sys = appCtx.getSystemService(ConnectivityManager.class);
            if (sys != null) {
                try {
                    sys.registerDefaultNetworkCallback(cb);

                    AdManager.connectivityManager = sys;
                } catch (Throwable ignored) { }
            }
        }

        return s;
    }

    public static final KeptAdQueue keptAds = new KeptAdQueue((byte) 1);

    /**
     * Weak keys: an entry drops out once its object is garbage collected, so membership alone
     * keeps nothing alive.
     */
    public static final Set activeRefs =
            Collections.newSetFromMap(new WeakHashMap());

    public static ConnectivityManager connectivityManager;

}
