/*
 * Loads native ads one placement at a time, walking each placement's list of ad unit ids in order
 * and caching the results for later handout. A ChainState tracks the placement and unit being
 * tried. advance issues one AdLoader request per unit, arms a 3-second timeout while further units
 * remain, and hands off to finishChain once the units are used up and nothing is in flight. pollAd
 * and evictExpired share adCache: taking or discarding ads can start a new chain from the
 * placement after the last one served. invalidate and placementDone take placements out of the
 * rotation.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdChainLoader {

    public final List placements;
    /**
     * One flag per placement, in the same order as placements; a true entry makes pollAd return
     * null for that placement and makes nextAvailable skip it.
     */
    public final boolean[] placementDone;

    public final MultiHolder contextHolder;
    public final AdDispatcher listener;
    public final Function1 destroyer;
    public final Function0 clock;
    public final KeepAdCallback logger;

    // Cached ads older than this are discarded instead of handed out.
    private static final long AD_MAX_AGE_MS = 3300000L;

    /**
     * Keyed by placement id; invalidate removes a placement's entry.
     */
    public final LinkedHashMap pendingRequests = new LinkedHashMap();
    /**
     * Shared by all placements: pollAd takes from the head no matter which placement asks, and
     * each entry carries the timestamp that isFresh checks.
     */
    public final AdQueue adCache = new AdQueue();

    public boolean started;
    public boolean paused;

    /**
     * The chain now loading, or null; evictExpired starts a refill only while this is null.
     */
    public ChainState currentChain;
    /**
     * Starts at -1 so the first refill searches from placement 0.
     */
    public int lastPlacement = -1;
    public int retryCount;

    public DispatchTask cancelHandle;

    public AdChainLoader(
        List placements,
        MultiHolder contextHolder,
        AdDispatcher listener,
        KeepAdCallback logger
    ) {
        // The destroyer and clock are fixed here rather than passed in, and every freshness check
        // and disposal goes through them.
        Function1 destroyer = DefaultDestroyer.INSTANCE;
        Function0 clock = DefaultClock.INSTANCE;

        this.placements = placements;
        this.contextHolder = contextHolder;
        this.listener = listener;
        this.destroyer = destroyer;
        this.clock = clock;
        this.logger = logger;

        this.placementDone = new boolean[placements.size()];
    }

    // Moves the chain on to its next ad unit, finishing the chain when none
    // are left, and starts loading that unit.
    public final void advance(final ChainState chain) {
        // Any timeout handle left from the previous unit is invoked and cleared before the next
        // unit is tried.
        DispatchTask nowTask = chain.timeout;
        if (nowTask != null) {
            nowTask.invoke();
        }
        chain.timeout = null;

        AdPlacement placement =
            (AdPlacement) placements.get(chain.placementIndex);
        List platforms = placement.adUnitIds;

        if (chain.unitIndex + 1 >= platforms.size()) {
            chain.exhausted = true;
            // While loads are still in flight, the chain is only marked exhausted and finishChain
            // is not called here.
            if (chain.inFlight == 0) {
                finishChain(chain);
            }
            return;
        }

        // After invalidate resets unitIndex to -1, the next call loads unit 0. requestId numbers
        // this load and is given to both the timeout task and the load callback.
        final int previousIndex = chain.unitIndex++;
        final int platformIndex = chain.unitIndex;
        final int requestId =
            ++chain.requestCounter;
        ++chain.inFlight;

        // A timeout is only armed while further ad units remain after this one.
        boolean shouldRamp = previousIndex + 2 < platforms.size()
                && this.listener != null;
        // Example with three units: loading unit 0 (previousIndex -1) gives 1 < 3, so a timeout is
        // armed; loading unit 2 gives 3 < 3, which is false. No timeout is armed without a
        // listener.
        if (shouldRamp) {
            TimeoutTask timeoutTask = new TimeoutTask(chain, this, requestId, (byte) 1);
            WrappedTask timeoutRunnable = new WrappedTask(timeoutTask, (byte) 0);
            // The timeout runs on the main handler 3000 ms later, and its handle is kept in
            // chain.timeout so later steps can invoke it.
            AdManager.mainHandler.postDelayed(timeoutRunnable, 3000L);
            chain.timeout = new DispatchTask(timeoutRunnable, (byte) 12);
        }

        String adUnitId = (String) platforms.get(platformIndex);

        ChainCallback chainCb =
                new ChainCallback(this, chain, (byte) 3);

        LoadCallback stateCb = new LoadCallback(
                this,
                chain,
                requestId
        );

        // load the ad via adLoader

        MultiHolder cache = this.contextHolder;
        // The context for the request comes from the holder's second slot.
        Context loadContext = (Context) cache.second;

        String loadingTag = "load " + adUnitId;
        Object[] messages = new Object[2];
        messages[0] = "NativeAdChain";
        messages[1] = loadingTag;
        // The log arguments are only turned into strings; nothing is written.
        for (int mi = 0; mi < messages.length; mi++) {
            Object msg = messages[mi];
            if (msg != null) {
                msg.toString();
            }
        }

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        // One SlotState is shared by the native-ad listener and the ad listener of this request.
        SlotState stateCallback = new SlotState();

        ProviderListener providerListener = new ProviderListener(adUnitId, stateCallback, chainCb, (byte) 0);
        AdLoader.Builder nativeAdOptionsWrapper = new AdLoader.Builder(
                loadContext,
                adUnitId
        );
        nativeAdOptionsWrapper.forNativeAd(providerListener);
        nativeAdOptionsWrapper.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        LoaderListener failureReporter = new LoaderListener(
                adUnitId, stateCb, stateCallback, contextHolder);
        nativeAdOptionsWrapper.withAdListener(failureReporter);
        // The load is asynchronous, so this method returns before the ad or the failure arrives.
        nativeAdOptionsWrapper.build().loadAd(AdRequestBuilder.build(loadContext));
    }

    /**
     * Returns the oldest fresh cached ad, or null when the placement is done or no fresh ad is
     * left; stale ads found at the head are destroyed on the way. Serving an ad records its
     * placement as lastPlacement. In either case evictExpired runs, and that may start loading
     * again.
     */
    public final Object pollAd(String placementId) {
        int index = indexOf(placementId);

        if (this.placementDone[index]) {
            return null;
        }

        Object ad = null;
        while (true) {
            if (this.adCache.isEmpty()) {
                ad = null;
                break;
            }
            Object queue = this.adCache.removeFirst();
            CachedAd entry = (CachedAd) queue;

            boolean fresh = isFresh(entry);
            ad = entry.ad;

            if (fresh) {
                break;
            }

            this.destroyer.invoke(ad);
        }

        if (ad == null) {
            this.evictExpired();
            return null;
        }

        this.lastPlacement = index;
        this.evictExpired();
        return ad;
    }

    /**
     * Invokes and clears the chain's timeout handle. currentChain is cleared only when it is this
     * chain, so cancelling an old chain leaves a newer one running.
     */
    public final void cancelChain(ChainState chain) {
        DispatchTask task = chain.timeout;
        if (task != null) {
            task.invoke();
        }

        chain.timeout = null;
        ChainState current = this.currentChain;
        if (current == chain) {
            this.currentChain = null;
        }
    }

    public final void evictExpired() {
        // Expired entries are collected first and removed afterwards, so the queue is not changed
        // while it is being iterated.
        List expired = new ArrayList();

        AdQueue queue = this.adCache;
        Iterator iterator = queue.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            CachedAd entry = (CachedAd) element;
            boolean fresh = isFresh(entry);
            if (!fresh) {
                expired.add(element);
            }
        }

        boolean empty = expired.isEmpty();
        if (!empty) {
            queue.removeAll(expired);
            Iterator expiredIt = expired.iterator();
            while (expiredIt.hasNext()) {
                Object value = expiredIt.next();
                CachedAd entry = (CachedAd) value;

                Function1 destroyer = this.destroyer;
                Object ad = entry.ad;
                destroyer.invoke(ad);
            }
        }

        // Loading restarts only when started, not paused, no chain is running and the cache is
        // empty.
        if (this.paused || !this.started) return;
        if (this.currentChain != null) return;
        if (!this.adCache.isEmpty()) return;

        // Example: after placement 1 was served, the search begins at 2 and skips placements
        // marked done.
        int nextIndex = nextAvailable(this.lastPlacement + 1);
        if (nextIndex != -1) {
            ChainState chain = new ChainState(nextIndex);
            this.currentChain = chain;
            advance(chain);
        }
    }

    /**
     * Scans forward from i for the first placement not marked done. It returns -1 when none
     * remains, including when i is already past the end.
     */
    public final int nextAvailable(int i) {
        int size = this.placements.size();
        while (i < size) {
            if (!this.placementDone[i]) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    // Returns the index of the placement with the given id; unknown ids are
    // reported and fall back to index 0.
    public final int indexOf(String placementId) {
        int index = -1;
        Iterator iterator = this.placements.iterator();
        int counter = 0;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object item = iterator.next();
            AdPlacement placement = (AdPlacement) item;
            if (placement.id.equals(placementId)) {
                index = counter;
                break;
            }
            ++counter;
        }

        if (index >= 0) {
            return index;
        } else {
            String msg = "Unknown placement " + placementId;

            android.util.Log.w("NativeAdChain", msg);

            // Because of this fallback, an unknown id acts on the first placement in pollAd and
            // invalidate.
            return 0;
        }
    }

    /**
     * Fresh means the age is strictly below the limit. Example: an ad stamped at 1,000 ms is fresh
     * at 3,300,999 ms and stale at 3,301,000 ms, where the difference equals 3,300,000.
     */
    public final boolean isFresh(CachedAd cached) {
        Function0 clock = this.clock;
        Object now = clock.invoke();
        Number num = (Number) now;
        long then = num.longValue();
        long timestamp = cached.timestamp;
        long diff = then - timestamp;
        boolean isUnderThreshold = diff < AD_MAX_AGE_MS;
        return isUnderThreshold;
    }

    // Marks the placement as unavailable, drops its pending entry and moves
    // the running chain past it.
    public final void invalidate(String placementId) {
        int index = indexOf(placementId);

        // A placement that is already done returns at once, so repeated calls do nothing.
        boolean isAlreadyDone = this.placementDone[index];
        if (isAlreadyDone) {
            return;
        }

        this.placementDone[index] = true;

        LinkedHashMap pending = this.pendingRequests;
        Object value = placementId;

        pending.remove(value);

        ChainState chain = this.currentChain;

        // If this is the currently active chain, skip to the next placement
        if (chain == null) return;
        if (chain.placementIndex != index) return;

        // Only the running chain's placement has to move; if no later placement is available, the
        // chain is cancelled.
        int parkedIndex = nextAvailable(index + 1);

        if (parkedIndex == -1) {
            cancelChain(chain);
            return;
        }

        // Setting unitIndex to -1 makes the next advance start at the new placement's first unit.
        // An exhausted chain is advanced at once; a chain that is not exhausted moves on at its
        // next advance.
        boolean finished = chain.exhausted;
        chain.placementIndex = parkedIndex;
        chain.unitIndex = -1;
        chain.exhausted = false;

        if (finished) {
            this.advance(chain);
        }
    }

    // Called when a chain has no ad units left: stops it and starts a chain
    // for the next available placement unless loading is paused.
    public final void finishChain(ChainState state) {
        this.cancelChain(state);
        // The search starts after this chain's placement, not after lastPlacement. When paused, no
        // chain is started, and currentChain stays null if this chain was the current one.
        int startIndex = state.placementIndex;
        int nextIndex = nextAvailable(startIndex + 1);

        if (nextIndex != -1) {
            if (!this.paused) {
                ChainState newChain = new ChainState(nextIndex);
                this.currentChain = newChain;
                this.advance(newChain);
            }
        }
    }

}
