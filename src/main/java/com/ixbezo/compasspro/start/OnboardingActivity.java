/*
 * Runs a six-page onboarding pager in which content pages and full-screen ad pages alternate, then
 * leaves either for MainActivity or through InterstitialHelper. showPage reacts to a new pager
 * position: it dismisses the ad key of the page being left, cancels any countdown job, and then
 * either shows a native ad taken from the AdChainLoader, queues a request on it, or records a load
 * state in the adapter. scrollToNextPage is how pages advance, because user swipes are disabled.
 * It skips ad pages whose ad is not ready, then asks for any missing permissions, then calls
 * finishOnboarding. loadedAds and dismissedKeys are shared by these methods: a key in loadedAds is
 * never dismissed, and a dismissed key is never served again.
 */
package com.ixbezo.compasspro.start;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import unnamed.ActivityCallback;
import unnamed.AdChainLoader;
import unnamed.AdEligibility;
import unnamed.AdLoadState;
import unnamed.AdManager;
import unnamed.AdPage;
import unnamed.AppPrefs;
import unnamed.MultiCallbackListener;
import unnamed.CompassOnboardingAdapter;
import unnamed.ContentPage;
import unnamed.DeferredTask;
import unnamed.Destination;
import unnamed.HostActivity;
import unnamed.InterstitialHelper;
import unnamed.MiscUtils;
import unnamed.OnboardingBinding;
import unnamed.OnboardingBindingInflater;
import unnamed.OnboardingCallback;
import unnamed.OnboardingCountdown;
import unnamed.OnboardingDependency;
import unnamed.OnboardingPage;
import unnamed.PageChangeCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.ConsentManager;

/** Onboarding flow of compass, map, tools and location pages, with optional full-screen ad pages in between. */
public final class OnboardingActivity extends HostActivity {

    public static final int START_PAGE = 0;

    /**
     * Positions in this list are the pager positions that showPage and scrollToNextPage index
     * into; the entries at positions 1 and 3 are ad pages, which scrollToNextPage may skip.
     */
    public final List<OnboardingPage> onboardingItems = CollectionsKt.listOf(new OnboardingPage[]{
            new ContentPage(0, R.layout.onboarding_visual_compass, R.string.onboarding_compass_title,
                    R.string.onboarding_compass_body, null, 48),
            new AdPage("onboarding_full_1"),
            new ContentPage(1, R.layout.onboarding_visual_map, R.string.onboarding_map_title,
                    R.string.onboarding_map_body, "onboarding_bottom_2", 32),
            new AdPage("onboarding_full_2"),
            new ContentPage(2, R.layout.onboarding_visual_tools, R.string.onboarding_tools_title,
                    R.string.onboarding_tools_body, "onboarding_bottom_3", 32),
            new ContentPage(3, R.layout.onboarding_visual_location, R.string.onboarding_location_title,
                    R.string.onboarding_location_body, null, 16)
    });

    /**
     * Created once on first getValue under a lock; initContent reads it as a ConsentManager.
     */
    public final Lazy adConfigLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new OnboardingDependency(this, (byte) 0));
    /**
     * Read as an InterstitialHelper by finishOnboarding when routing to the paywall.
     */
    public final Lazy purchaseManagerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new OnboardingDependency(this, (byte) 1));

    public final Lazy pageViewModelLazy = LazyKt.lazy(new OnboardingCallback(this, (byte) 0));
    /**
     * Registered in a field initializer, so registration happens at construction, before the
     * activity starts, as the activity-result API requires.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForResult(new MultiCallbackListener(this, (byte) 18), new ActivityResultContracts.RequestMultiplePermissions());

    /**
     * Ad key to the NativeAd shown for it; this map owns the ads and destroys them in onDestroy,
     * and a key present here counts as ready and is never dismissed.
     */
    public final HashMap loadedAds = new HashMap();
    /**
     * Keys given up on; isAdReady and showPage will not serve ads for them again.
     */
    public final HashSet dismissedKeys = new HashSet();
    /**
     * Starts at -1 so the first showPage call, even for position 0, is not ignored as a repeat.
     */
    public int currentPage = -1;

    /**
     * Ad key of the page on screen, or null; dismissed when that page is left or onboarding
     * finishes.
     */
    public String currentKey;
    /**
     * Countdown started for an ad page without a loaded ad; cancelled on every page change and in
     * onDestroy.
     */
    public Job loadJob;
    /**
     * Stays null when ads are not allowed, so every use checks for null first.
     */
    public AdChainLoader nativeAdManager;
    /**
     * Set on the first finishOnboarding call so later calls return at once.
     */
    public boolean finishStarted;

    public OnboardingActivity() {
        super(OnboardingBindingInflater.INSTANCE);
    }

    @Override
    public final void initContent(Bundle savedInstanceState) {
        boolean adsAllowed = AdEligibility.isAllowed(this);
        List placements = AdManager.placements;
        if (adsAllowed) {
            // The ad session is only created when ads are allowed, and it is told whether the
            // consent session is already ready.
            nativeAdManager = AdManager.createAdSession(this, "onboarding_full_1",
                    ((ConsentManager) adConfigLazy.getValue()).session.isReady());
        }

        ViewPager2 viewPager = ((OnboardingBinding) getBinding()).pager;
        viewPager.setAdapter(getPageViewModel());
        viewPager.registerOnPageChangeCallback(new PageChangeCallback(this));
        // With swipes off, page changes come only from code such as scrollToNextPage.
        viewPager.setUserInputEnabled(false);
        if (savedInstanceState != null) {
            // After a restore, this work is posted to the pager's message queue, so it runs later
            // on the main thread rather than inside initContent.
            viewPager.post(new DeferredTask(this, (byte) 11));
        }
        OnBackPressedDispatcherKt.addCallback(getBackDispatcher(), this, true, new ActivityCallback(this, viewPager, (byte) 4));
    }

    /**
     * Example: moving from 0 to 1 finds no current key to dismiss; item 1 is the ad page
     * "onboarding_full_1". If it is not loaded, a missing badge count defaults to 3, so the
     * countdown starts. The manager is then polled; an ad is shown at once, otherwise a request is
     * queued while a chain is running or ads are cached, and otherwise the adapter's state for the
     * key becomes NONE.
     */
    public final void showPage(int newPosition) {
        // A repeat of the current position does nothing, so a key is not dismissed and reloaded
        // for the same page.
        if (newPosition == currentPage) {
            return;
        }
        currentPage = newPosition;
        String key = currentKey;
        if (key != null) {
            // dismissKey returns early for loaded ads, so only an ad that never arrived is given
            // up.
            dismissKey(key);
        }
        Job job = loadJob;
        if (job != null) {
            job.cancel(null);
        }
        OnboardingPage item = onboardingItems.get(newPosition);
        currentKey = item.adKey();

        String adKey = item.adKey();
        if (adKey != null) {
            if (item instanceof AdPage) {
                // An ad already loaded for this key is shown again with its badge count set to 0
                // instead of starting a countdown.
                if (loadedAds.containsKey(adKey)) {
                    CompassOnboardingAdapter adapter = getPageViewModel();
                    adapter.badgeCounts.put(adKey, 0);
                    adapter.refreshAdItem(adKey);
                } else {
                    Integer count = getPageViewModel().badgeCounts.get(adKey);
                    // A missing count counts as 3; the countdown starts only while the count is
                    // not 0.
                    if ((count != null ? count : 3) != 0) {
                        loadJob = MiscUtils.startCoroutineInScopeDefault(LifecycleOwnerKt.getLifecycleScope(this), null, null,
                                new OnboardingCountdown(this, adKey, null), 3);
                    }
                }
            }
            // This load path runs for any page with an ad key, not only for ad pages.
            if (!loadedAds.containsKey(adKey)) {
                AdChainLoader manager = nativeAdManager;
                AdLoadState newState = AdLoadState.NONE;
                if (manager != null) {
                    boolean[] placed = manager.placementDone;
                    // The manager is only asked when the key was not dismissed and its placement
                    // is not yet done.
                    if (!dismissedKeys.contains(adKey) && !placed[manager.indexOf(adKey)]) {
                        NativeAd ad = (NativeAd) manager.pollAd(adKey);
                        if (ad != null) {
                            showNativeAd(adKey, ad);
                            return;
                        }
                        // While a chain is running or ads are cached, a callback is stored under
                        // the key so it can be served later; both branches return here.
                        if (manager.currentChain != null || !manager.adCache.isEmpty()) {
                            ActivityCallback request = new ActivityCallback(this, adKey, (byte) 5);
                            if (!placed[manager.indexOf(adKey)]) {
                                manager.pendingRequests.put(adKey, request);
                                return;
                            }
                            return;
                        }
                        // Nothing can arrive for this key, so its state becomes NONE unless the
                        // adapter already holds an ad for it.
                        CompassOnboardingAdapter adapter = getPageViewModel();
                        if (adapter.loadedAds.containsKey(adKey)) {
                            return;
                        }
                        adapter.adLoadStates.put(adKey, newState);
                        adapter.refreshAdItem(adKey);
                        return;
                    }
                }
                // Reached when there is no manager, the key was dismissed, or its placement is
                // done.
                CompassOnboardingAdapter adapter = getPageViewModel();
                if (adapter.loadedAds.containsKey(adKey)) {
                    return;
                }
                adapter.adLoadStates.put(adKey, newState);
                adapter.refreshAdItem(adKey);
            }
        }
    }

    /**
     * Gives up on a key: drops its pending request, invalidates it in the manager and records it
     * as dismissed; the early return keeps an ad that is already shown.
     */
    public final void dismissKey(String str) {
        if (loadedAds.containsKey(str)) {
            return;
        }
        AdChainLoader adChainLoader = this.nativeAdManager;
        if (adChainLoader != null) {
            adChainLoader.pendingRequests.remove(str);
        }
        AdChainLoader adChainLoader2 = this.nativeAdManager;
        if (adChainLoader2 != null) {
            adChainLoader2.invalidate(str);
        }
        this.dismissedKeys.add(str);
    }

    public final void showNativeAd(String str, NativeAd nativeAd) {
        CompassOnboardingAdapter adapter;
        // If the activity is going away, the ad is destroyed at once instead of being stored where
        // onDestroy might never release it.
        if (isDestroyed() || isFinishing()) {
            nativeAd.destroy();
            return;
        }
        // The ad is stored both here, where onDestroy destroys it, and in the adapter, which
        // renders it as SHOWN.
        loadedAds.put(str, nativeAd);
        adapter = getPageViewModel();
        adapter.loadedAds.put(str, nativeAd);
        adapter.adLoadStates.put(str, AdLoadState.SHOWN);
        adapter.refreshAdItem(str);
    }

    /**
     * True for a loaded key; false with no manager, for a dismissed key or for a finished
     * placement; otherwise true only while the manager has a chain running or ads cached.
     */
    public final boolean isAdReady(String str) {
        if (loadedAds.containsKey(str)) {
            return true;
        }
        AdChainLoader adChainLoader = this.nativeAdManager;
        if (adChainLoader == null || dismissedKeys.contains(str)) {
            return false;
        }
        boolean[] placementDone = adChainLoader.placementDone;
        if (placementDone[adChainLoader.indexOf(str)]) {
            return false;
        }
        return adChainLoader.currentChain != null || !adChainLoader.adCache.isEmpty();
    }

    /**
     * Example: on page 0 of 6, index 1 is an ad page; if its ad is not ready it is dismissed and
     * index 2 is chosen, and the jump is not animated because 2 is not 0 + 1. On the last page no
     * index is found, so permissions and then finishing follow.
     */
    public final void scrollToNextPage() {
        // A scroll state other than 0 means the pager is not idle, so a tap during an animation is
        // ignored.
        if (((OnboardingBinding) getBinding()).pager.getScrollState() != 0) {
            return;
        }
        int currentItem = ((OnboardingBinding) getBinding()).pager.getCurrentItem();
        int size = onboardingItems.size();
        int nextItem = currentItem + 1;
        Integer index = null;
        int i = nextItem;
        // Skips ad pages whose ad is not ready; stops at the first other page.
        while (i < size) {
            if (onboardingItems.get(i) instanceof AdPage) {
                String a = onboardingItems.get(i).adKey();
                if (!isAdReady(a)) {
                    dismissKey(onboardingItems.get(i).adKey());
                    i++;
                    continue;
                }
            }
            index = i;
            break;
        }
        if (index != null) {
            ((OnboardingBinding) getBinding()).pager.setCurrentItem(index.intValue(), index.intValue() == currentItem + 1);
            return;
        }
        String[] permissions = requiredPermissions();
        int i2 = 0;
        while (i2 < permissions.length) {
            int c = ContextCompat.checkSelfPermission(this, permissions[i2]);
            i2++;
            // 0 is PackageManager.PERMISSION_GRANTED; the first permission not granted launches a
            // request for the whole list, and finishOnboarding runs only when all are granted.
            if (c != 0) {
                permissionLauncher.launch(requiredPermissions());
                return;
            }
        }
        finishOnboarding();
    }

    /**
     * Runs once: it releases the current key and every placement in the manager, shuts down
     * AdManager, then routes by the purchase flag.
     */
    public final void finishOnboarding() {
        if (this.finishStarted) {
            return;
        }
        this.finishStarted = true;
        String key = this.currentKey;
        if (key != null) {
            dismissKey(key);
        }
        for (String str : (ArrayList<String>) AdManager.placementNames) {
            AdChainLoader adChainLoader = this.nativeAdManager;
            if (adChainLoader != null) {
                adChainLoader.invalidate(str);
            }
        }
        AdManager.shutdown();

        Destination destination;
        // PaywallActivity reads the same preference key.
        if (AppPrefs.prefs.getBoolean("isPurcheshOrNot", false)) {
            destination = Destination.MAIN;
        } else {
            destination = Destination.PAYWALL;
        }
        switch (destination) {
            case PAYWALL:
                ((InterstitialHelper) this.purchaseManagerLazy.getValue()).show(this, new OnboardingCallback(this, (byte) 1));
                return;
            default:
                Intent intent = new Intent(this, MainActivity.class);
                // MainActivity starts as the only activity in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
        }
    }

    /**
     * Cancels the countdown, drops the pending request for the current key, and destroys every
     * stored NativeAd before clearing the map.
     */
    @Override
    public final void onDestroy() {
        Job job = loadJob;
        if (job != null) {
            job.cancel(null);
        }
        String key = currentKey;
        if (key != null) {
            AdChainLoader adChainLoader = nativeAdManager;
            if (adChainLoader != null) {
                adChainLoader.pendingRequests.remove(key);
            }
        }
        HashMap hashMap = loadedAds;
        for (NativeAd nativeAd : (Iterable<NativeAd>) hashMap.values()) {
            nativeAd.destroy();
        }
        hashMap.clear();
        super.onDestroy();
    }

    /**
     * The adapter is built on first call through pageViewModelLazy and is the same instance
     * afterwards.
     */
    public final CompassOnboardingAdapter getPageViewModel() {
        return (CompassOnboardingAdapter) pageViewModelLazy.getValue();
    }

    /**
     * Fine and coarse location are always included; POST_NOTIFICATIONS is added from API 33, the
     * level where it became a runtime permission. A new array is built on each call.
     */
    public static String[] requiredPermissions() {
        List permissions = CollectionsKt.createListBuilder();
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add("android.permission.POST_NOTIFICATIONS");
        }
        return (String[]) CollectionsKt.build(permissions).toArray(new String[0]);
    }
}
