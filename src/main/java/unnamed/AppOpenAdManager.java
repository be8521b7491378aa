/*
 * Shows app-open ads for the whole process by listening to two event sources that the constructor
 * registers: per-activity callbacks and process-wide lifecycle events. The per-activity callbacks
 * track the current activity and live instances of excludedActivity. The process-wide events say
 * when the app goes to the background and comes back. Loading goes through the ad unit IDs by
 * index via loadAdAt, and the isLoading flag allows only one chain at a time. On each process
 * start, onStart either offers a fresh cached ad on excludedActivity or calls showAd, unless the
 * current activity is listed in excludedActivities.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.disposables.Disposable;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class AppOpenAdManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance shares it. Pause and stop set it true, resume and start set it
     * false, and checkAndShowAd refuses to show while it is true.
     */
    public static boolean appInBackground;
    /**
     * Static one-shot guard: launchMainActivity starts its next screen only once, until onDestroy
     * clears this flag.
     */
    public static boolean mainActivityLaunched;
    /**
     * Holds the load state, the loaded ad and the showing flag that checkAndShowAd and isAdShowing
     * read.
     */
    public final AdState adState;
    /**
     * Read by isAdAvailable together with loadTimeMillis. When forceShow is set, checkAndShowAd
     * goes straight to showAd as long as this is non-null.
     */
    public AppOpenAd appOpenAd;
    public final List<String> adUnitIds;
    /**
     * Updated on activity start and resume, except while adsSuppressed is true; activities seen
     * during suppression are not recorded.
     */
    public Activity currentActivity;
    /**
     * Matched by simple class name, not class identity. Matching instances are kept in
     * resumedActivities, and isOnTargetActivity and onStart treat this activity specially.
     */
    public Class<?> excludedActivity;
    /**
     * One-shot action run by showPendingAd; launchMainActivity and onDestroy drop it.
     */
    public SplashCountdownEnd pendingAd;
    /**
     * Wall-clock time of the last onStop, used by showAd's 15 s check. onStart on excludedActivity
     * resets it to 0, and a value of 0 always passes that check.
     */
    public long lastBackgroundTime;
    public long loadTimeMillis;

    /**
     * Set when the unit list is empty or used up. Together with a LOAD_FAIL or NONE state, it
     * makes checkAndShowAd return false at once.
     */
    public boolean adFailed;
    /**
     * Activities on which onStart never calls showAd, compared by simple class name.
     */
    public ArrayList<Class<?>> excludedActivities;

    public boolean forceShow;
    /**
     * One-shot flag: the next onStart reads it, clears it and then returns without showing. onStop
     * also clears it, so it only has effect if it is set after the app has gone to the background.
     */
    public boolean skipNextStart;
    /**
     * While true, isAdShowing reports true and currentActivity is not updated.
     */
    public boolean adsSuppressed;
    public Disposable loadJob;

    public final Application application;
    public final List<String> splashAdUnitIds;
    /**
     * While this is zero or negative, isTimeThresholdMet passes without looking at the time;
     * onDestroy resets it to 0.
     */
    public int showCount;
    /**
     * Claimed with getAndSet in loadAd, so at most one load chain starts at a time.
     */
    public final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Insertion-ordered set of live excludedActivity instances, added on create and on start and
     * removed on destroy. Because it is a set, the double add is harmless. launchMainActivity does
     * nothing while it is empty.
     */
    public final LinkedHashSet<Activity> resumedActivities = new LinkedHashSet<>();
    public final ConsentManager config;

    /**
     * Splits the remote config string list_id_app_open on colons, trims each part and drops
     * blanks. For example " a : b ::" gives [" a ", " b ", "", ""], then ["a", "b"]. If no IDs
     * remain, the default splash list is used.
     */
    public AppOpenAdManager(Application application, AdState adState, ConsentManager config) {
        excludedActivities = new ArrayList<>();
        this.application = application;
        this.adState = adState;
        this.config = config;
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        String idAppOpen;
        if (remoteConfig != null) {
            idAppOpen = remoteConfig.getString("list_id_app_open");
        } else {
            idAppOpen = null;
        }
        // A missing value becomes "", which splits into one empty part that is filtered out, so
        // the default list is used.
        Iterable<String> parts = StringsKt.split(idAppOpen == null ? "" : idAppOpen, new String[]{":"}, false, 0);
        ArrayList<String> trimmedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : parts) {
            trimmedIds.add(StringsKt.trim(part).toString());
        }
        ArrayList<String> nonEmptyIds = new ArrayList<>();
        for (String id : trimmedIds) {
            if (id.length() > 0) {
                nonEmptyIds.add(id);
            }
        }
        this.splashAdUnitIds = nonEmptyIds.isEmpty() ? AdRequestBuilder.defaultSplashAdUnitIds : nonEmptyIds;
        adUnitIds = AdRequestBuilder.defaultAdUnitIds;
        Object[] logArgs = {"AppOpenManager", "App open init"};
        for (Object arg : logArgs) {
            if (arg != null) {
                arg.toString();
            }
        }
        // Registration happens here, so only activities created after construction pass through
        // onActivityCreated.
        this.application.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Returns true only when it has started a show, either through showAd when forceShow is set or
     * through adState.show with a pair of ShowCallback variants. It returns false if loading
     * failed, an ad is showing or suppressed, the app is in the background, nothing is loaded, or
     * (for a non-last check) a load is running.
     */
    public final boolean checkAndShowAd(final boolean isLastCheck) {
        if (adFailed && (adState.state == AdLoadState.LOAD_FAIL || adState.state == AdLoadState.NONE)) {
            return false;
        }
        if (!isAdShowing() && !appInBackground) {
            DebugLog.log(new Object[]{"AppOpenManager", "checkAndShowAdsIfNeed check and show"});
            if (forceShow && appOpenAd != null) {
                showAd(true);
                return true;
            } else if (adState.state == AdLoadState.LOAD_SUCCESS && adState.ad != null) {
                DebugLog.log(new Object[]{"AppOpenManager", "checkAndShowAdsIfNeed Inters Loaded Show"});
                ShowCallback loadFail;
                ShowCallback showIfReady;

                // The last check shows even while isLoading is set; earlier checks return false
                // while a load is in flight.
                if (isLastCheck) {
                    DebugLog.log(new Object[]{"AppOpenManager", "checkAndShowAdsIfNeed isLastCheck=true"});
                    AdState cache = adState;
                    // The cast requires the current activity to extend BaseActivity on both show
                    // paths.
                    BaseActivity activity = (BaseActivity) currentActivity;
                    // The byte picks the ShowCallback variant: 0 and 1 on the last check, 2 and 3
                    // otherwise.
                    showIfReady = new ShowCallback(this, (byte) 0);
                    loadFail = new ShowCallback(this, (byte) 1);
                    cache.show(activity, showIfReady, loadFail);
                    return true;
                } else {
                    AtomicBoolean isAdsLoading = this.isLoading;
                    if (!isAdsLoading.get()) {
                        DebugLog.log(new Object[]{"AppOpenManager", "checkAndShowAdsIfNeed isLastCheck=false"});
                        AdState cache = adState;
                        BaseActivity activity = (BaseActivity) currentActivity;
                        ShowCallback loadFail2 = new ShowCallback(this, (byte) 2);
                        loadFail = new ShowCallback(this, (byte) 3);
                        cache.show(activity, loadFail2, loadFail);
                        return true;
                    } else {
                        DebugLog.log(new Object[]{"AppOpenManager", "checkAndShowAdsIfNeed isAppOpenAdsLoading = " + isAdsLoading.get()});
                        return false;
                    }
                }
            } else {
                return false;
            }
        }


        return false;
    }

    public final boolean isAdAvailable() {
        // An ad stays usable for 3600000 × 4 = 14,400,000 ms (4 hours) after loadTimeMillis. Once
        // onDestroy zeroes loadTimeMillis, any stored ad counts as expired.
        return this.appOpenAd != null
                && (new Date().getTime() - this.loadTimeMillis < 3600000 * 4);
    }

    /**
     * Check if a fullscreen ad is currently showing or ads are suppressed.
     */
    public final boolean isAdShowing() {
        return adsSuppressed || adState.showing;

    }

    public final boolean isOnTargetActivity() {
        // Compares simple names, so same-named classes in different packages match. It returns
        // false when either side is null.
        return (this.currentActivity != null && this.excludedActivity != null) && TextUtils.equals(this.currentActivity.getClass().getSimpleName(), this.excludedActivity.getSimpleName());
    }

    /**
     * Check if enough time has passed since the given time.
     */
    public final boolean isTimeThresholdMet(long currentTime) {
        // Until showCount is positive the check passes at once. After that it needs 15,000 ms
        // since currentTime: a time stored 10 s ago fails, one from 20 s ago passes.
        if (showCount <= 0) return true;
        long thresholdMillis = 15000L;
        return System.currentTimeMillis() - currentTime >= thresholdMillis;
    }

    /**
     * Load an ad.
     *
     * @param isForSplash Used to determine which ad unit ID list to use
     */
    public final void loadAd(boolean isForSplash) {
        SharedPreferences prefs = AppPrefs.prefs;
        // A stored isPurcheshOrNot flag stops all loading; onStart checks the same key before
        // showing.
        if (prefs.getBoolean("isPurcheshOrNot", false)) {
            return;
        }
        DebugLog.log(new Object[]{"AppOpenManager", "Start load ads, forSplash = " + isForSplash});
        List<String> adUnitList = isForSplash ? splashAdUnitIds : adUnitIds;

        // With an empty list, failure is marked at once and no chain starts.
        if (adUnitList.isEmpty()) {
            DebugLog.log(new Object[]{"AppOpenManager", "No ad unit IDs available."});
            isLoading.set(false);
            adFailed = true;
            return;
        }

        // getAndSet checks and claims the flag in one atomic step. A second call while a chain
        // runs returns here and leaves the first chain in place.
        if (isLoading.getAndSet(true)) {
            return; // Bailout for isLoading
        }

        loadAdAt(0, adUnitList);
    }

    /**
     * Recursively load an ad if the index is valid, otherwise bail.
     *
     * @param index    The index of the ad unit ID in the list to load
     * @param unitList The list of ad unit IDs to use
     */
    public final void loadAdAt(int index, List<String> unitList) {
        // An index past the end means every unit was tried. adFailed lets checkAndShowAd stop
        // early, and releasing isLoading lets a later loadAd start over.
        if (index >= unitList.size()) {
            Object[] logArgs = {"AppOpenManager", "All App Open Ads ad unit IDs failed to load."};
            for (Object arg : logArgs) {
                if (arg != null) {
                    arg.toString();
                }
            }
            adFailed = true;
            isLoading.set(false);
            return;
        }

        String adUnitId = unitList.get(index);
        // Handed to LoadCallback together with the unit ID and the list, for use after the request
        // completes.
        DispatchFunction nextLoad = new DispatchFunction(this, (byte) 1);
        // A still-fresh ad ends the chain without a request and releases isLoading.
        if (isAdAvailable()) {
            Object[] logArgs = {"AppOpenManager", "Is loading ad or is ad cache available"};
            for (Object arg : logArgs) {
                if (arg != null) {
                    arg.toString();
                }
            }
            isLoading.set(false);
            return;
        }
        Object[] logArgs = {"AppOpenManager", "Loading ad with id: " + adUnitId};
        for (Object arg : logArgs) {
            if (arg != null) {
                arg.toString();
            }
        }
        // The load is asynchronous, and isLoading stays set when this path returns.
        AppOpenAd.load(
                application.getApplicationContext(), adUnitId, AdRequestBuilder.build(application),
                new LoadCallback(this, adUnitId, nextLoad, unitList));
    }

    public final void launchMainActivity() {
        // Drops the pending action and the load job before the early returns, so both are
        // cancelled even when nothing is launched.
        pendingAd = null;
        cancelPendingJob();
        if (resumedActivities.isEmpty()) return;
        if (currentActivity == null) return;
        Activity activity = currentActivity;
        SharedPreferences prefs = AppPrefs.prefs;
        // While FIRST_OPEN_APP is still true, the LANGUAGE action is started; otherwise the
        // main_activity action. Both are limited to this package, and the static guard allows one
        // launch until onDestroy.
        if (prefs.getBoolean("FIRST_OPEN_APP", true) && !mainActivityLaunched) {
            mainActivityLaunched = true;
            Intent intent = new Intent("android.intent.action.LANGUAGE");
            intent.setPackage(activity.getPackageName());
            // NEW_TASK together with CLEAR_TASK clears the existing task, so the started screen
            // becomes its root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else if (!mainActivityLaunched) {
            mainActivityLaunched = true;
            Intent intent = new Intent("android.intent.action.main_activity");
            intent.setPackage(activity.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    public final void showPendingAd() {
        // The pending action runs only while the current activity is excludedActivity.
        boolean isTarget = isOnTargetActivity();
        if (!isTarget) {
            return;
        }
        SplashCountdownEnd pending = pendingAd;
        if (pending == null) return;
        // The field is cleared before finish(), so the action runs at most once even if finish()
        // reaches this method again.
        pendingAd = null;
        pending.finish();
    }

    /**
     * Shows the ad if enough time has passed since the app went to the background.
     */
    public final void showAd(boolean isFromDailyDigest) {
        // Compared against the onStop time, so a quick return to the foreground is throttled once
        // showCount is positive.
        if (!isTimeThresholdMet(lastBackgroundTime)) {
            Object[] logArgs = {"AppOpenManager", "Time threshold not met for showing ad."};
            for (Object arg : logArgs) {
                if (arg != null) {
                    arg.toString();
                }
            }
            return;
        }
        ShowCallback callback = new ShowCallback(this, (byte) 15);
        // The show runs as a coroutine on the main dispatcher, with ShowCallback variant 15 handed
        // to the show action.
        MiscUtils.startCoroutineInScopeDefault(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new AppOpenShowAction(isFromDailyDigest, this, callback), 3);
    }

    /**
     * Cancels the pending load job, if any.
     */
    public final void cancelPendingJob() {
        Disposable loadAdsJob = loadJob;
        if (loadAdsJob != null) {
            loadAdsJob.dispose();
        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String className = activity.getClass().getSimpleName();
        Class<?> ex = excludedActivity;
        // Adds only instances of excludedActivity, matched by simple name as in
        // isOnTargetActivity.
        if (ex != null && TextUtils.equals(className, ex.getSimpleName())) {
            resumedActivities.add(activity);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        resumedActivities.remove(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // While suppressed, the activity recorded earlier is kept.
        if (!adsSuppressed) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        String className = activity.getClass().getSimpleName();
        Class<?> ex = excludedActivity;
        if (ex != null && TextUtils.equals(className, ex.getSimpleName())) {
            resumedActivities.add(activity);
        }
        if (!adsSuppressed) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Resets the show and load flags, including the static mainActivityLaunched, and cancels
        // the job. appOpenAd is kept, but zeroing loadTimeMillis makes isAdAvailable false.
        skipNextStart = false;
        pendingAd = null;
        loadTimeMillis = 0L;
        mainActivityLaunched = false;
        adsSuppressed = false;
        showCount = 0;
        forceShow = false;
        adFailed = false;
        isLoading.set(false);
        cancelPendingJob();
        adState.showing = false;
    }

    /**
     * Lifecycle observer methods.
     */
    @Override
    public final void onPause(LifecycleOwner owner) {
        Object[] logArgs = {"AppOpenManager", "onPause: App moved to background"};
        for (Object arg : logArgs) {
            if (arg != null) {
                arg.toString();
            }
        }
        appInBackground = true;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        Object[] logArgs = {"AppOpenManager", "onResume: App moved to foreground"};
        for (Object arg : logArgs) {
            if (arg != null) {
                arg.toString();
            }
        }
        appInBackground = false;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        DebugLog.log(new Object[]{"AppOpenManager", "onStart: Moving to foreground"});
        // appInBackground is cleared first, then the one-shot skip flag is used up before any
        // other check.
        appInBackground = false;
        boolean skipAd = skipNextStart;
        skipNextStart = false;
        if (skipAd) {
            DebugLog.log(new Object[]{"AppOpenManager", "onStart: ad skipped once (opened from the daily digest)"});
            return;
        }
        boolean isTopAct = isOnTargetActivity();
        if (isTopAct) {
            DebugLog.log(new Object[]{"AppOpenManager", "onStart from Splash"});
            // Zeroing the background time lets a later showAd pass the 15 s check.
            lastBackgroundTime = 0L;
            boolean isCacheOpenBeta = false;
            SharedPreferences prefs = AppPrefs.prefs;
            if (!prefs.getBoolean("isPurcheshOrNot", false)) {
                // The cached ad is offered only if there is no purchase flag, ads are not
                // suppressed and the ad is under 4 hours old.
                if (!adsSuppressed && isAdAvailable()) {
                    MiscUtils.startCoroutineInScopeDefault(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new CoroutineTaskContinuation(this, null), 3);
                    isCacheOpenBeta = true;
                }
            }

            DebugLog.log(new Object[]{"AppOpenManager", "isCacheOpenBeta: " + isCacheOpenBeta});
        } else {
            SharedPreferences prefs = AppPrefs.prefs;
            if (!prefs.getBoolean("isPurcheshOrNot", false)) {
                // With no current activity the name stays null, and TextUtils.equals(null, name)
                // matches no excluded class.
                String activityName = null;
                Activity act = currentActivity;
                if (act != null) {
                    activityName = act.getClass().getSimpleName();
                }

                ArrayList<Class<?>> excluded = excludedActivities;
                if (excluded == null || !excluded.isEmpty()) {
                    for (Class<?> excludedClass : excluded) {
                        boolean isExcluded = TextUtils.equals(activityName, excludedClass.getSimpleName());
                        if (isExcluded) {
                            Object[] excludedLogArgs = {"AppOpenAds", "isActivityExcluded: true"};
                            for (Object arg : excludedLogArgs) {
                                if (arg != null) {
                                    arg.toString();
                                }
                            }
                            Object[] logArgs = {"AppOpenManager", "onStart not Splash, ads not shown on this activity"};
                            for (Object arg : logArgs) {
                                if (arg != null) {
                                    arg.toString();
                                }
                            }
                            return;
                        }
                    }
                }
                // showAd applies its own time check, so this call may return without showing.
                showAd(true);
                Object[] logArgs = {"AppOpenManager", "onStart not Splash, Ads showing = " + adState.showing};
                for (Object arg : logArgs) {
                    if (arg != null) {
                        arg.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        Object[] logArgs = {"AppOpenManager", "onStop: App moved to background"};
        for (Object arg : logArgs) {
            if (arg != null) {
                arg.toString();
            }
        }

        appInBackground = true;

        skipNextStart = false;
        // Records when the app went to the background, for showAd's 15 s threshold.
        lastBackgroundTime = System.currentTimeMillis();
    }
}
