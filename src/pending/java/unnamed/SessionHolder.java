/*
 * Bundles many unrelated small helpers into one type: each constructor sets kind and fills primary
 * and secondary with the objects its variant needs, and most instance methods cast those two
 * fields back to the types their own constructor stored. A method therefore only works on an
 * instance built by the matching constructor. For example, acquire and release share a file
 * channel and lock, acquireIfOpen and unblock share a counter and a flag, ensureCapacity,
 * insertItems and deleteItems share an int array and a span list, and restoreState and saveState
 * share a saved-state controller. The only state shared across instances is the lazily built
 * queryInfoGenerator.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;

import com.ixbezo.compasspro.splash.SplashActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SessionHolder implements TextFilterCallback, MediationCallbacks, ScriptHost, CacheProvider, ClientMessenger, ErrorReporter, ScriptEvaluator {
    /**
     * Built under the class lock in generateQueryInfo and then reused by every instance; while the
     * builder returns null it stays null and is rebuilt on the next call.
     */
    public static QueryInfoGenerator queryInfoGenerator;
    /**
     * Variant tag set by each constructor; only toString reads it, formatting kinds 7 and 8
     * specially.
     */
    public final byte kind;
    /**
     * First slot of per-variant state; its type depends on the constructor, for example an int
     * array, a Context, an iterator or a file channel.
     */
    public Object primary;
    /**
     * Second slot of per-variant state, often a companion or lazily filled object such as a cached
     * File, a FileLock or the current map entry.
     */
    public Object secondary;

    /**
     * Leaves both slots null; ensureCapacity treats a null primary as an unallocated array and
     * allocates it on first use.
     */
    public SessionHolder(byte kind) {
        this.kind = kind;
    }

    /**
     * Saved-state variant: primary is the controller used by performAttach, restoreState and
     * saveState, and secondary wraps the same controller.
     */
    public SessionHolder(SavedStateController savedStateController) {
        this.kind = (byte) 10;
        this.primary = savedStateController;
        this.secondary = new Qualifier((byte) 10, savedStateController, false);
    }

    /**
     * Variant of kind 1 keeping the factory in primary and the first map in secondary.
     */
    public SessionHolder(AdClientFactory factory, HashMap map, HashMap map2) {
        this.kind = (byte) 1;
        this.primary = factory;
        this.secondary = map;
    }

    /**
     * Cache variant: secondary stays null until getVolleyCacheDir computes and caches the
     * directory.
     */
    public SessionHolder(Context context) {
        this.kind = (byte) 14;
        this.primary = context;
        this.secondary = null;
    }

    /**
     * Keeps the crypto info together with a fresh pattern whose two counts start at zero.
     */
    public SessionHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = (byte) 24;
        this.primary = cryptoInfo;
        this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Gate variant for acquireIfOpen and unblock: the count starts at zero and the closed flag at
     * false, so acquisitions succeed until the flag is set.
     */
    public SessionHolder(CounterSource counterSource) {
        this.kind = (byte) 3;
        AtomicInteger atomicInteger = new AtomicInteger(0);
        this.primary = atomicInteger;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.secondary = atomicBoolean;
    }

    /**
     * Fetches the loader view model from the store under a key made of a fixed prefix and the
     * class's canonical name; primary keeps the owner for toString.
     */
    public SessionHolder(LifecycleOwner2 provider, ModelStore store) {
        this.kind = (byte) 7;
        this.primary = provider;
        CreationExtras defaultExtras = CreationExtras.EMPTY;
        VobsubDecoder vobsubDecoder = new VobsubDecoder(store, LoaderViewModel.FACTORY, defaultExtras);
        ContextKey typeToKey = TypeRegistry.INSTANCE.keyFor(LoaderViewModel.class);
        String canonicalName = typeToKey.getName();
        // Local and anonymous classes have no canonical name, so no stable key can be formed and
        // construction fails.
        if (canonicalName == null) {
            Failures.fail("Local and anonymous classes can not be ViewModels");
            throw null;
        }
        this.secondary = (LoaderViewModel) vobsubDecoder.get(typeToKey,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
    }

    /**
     * Primes a cursor for writeTo: primary is the entry iterator and secondary the first entry,
     * left null when the map is empty so writeTo writes nothing.
     */
    public SessionHolder(MapSource mapSource) {
        this.kind = (byte) 6;
        MessageWriter messageWriter = mapSource.writer;
        Iterator iteratorValue = ((EntrySetView) messageWriter.map.entrySet()).iterator();
        this.primary = iteratorValue;
        if (iteratorValue.hasNext()) {
            this.secondary = (Map.Entry) iteratorValue.next();
        }
    }

    /**
     * Secondary holds the builder and primary a new empty HashMap.
     */
    public SessionHolder(MapHolder mapBuilder) {
        this.kind = (byte) 15;
        this.secondary = mapBuilder;
        this.primary = new HashMap<>();
    }

    // Note: this variant stores its arguments in swapped order.
    public SessionHolder(Object obj, Object obj2, byte b, boolean swapped) {
        this.kind = b;
        this.primary = obj2;
        this.secondary = obj;
    }

    /**
     * Generic variant storing the arguments in order under the caller's kind; acquire uses it with
     * kind 4 for the channel and lock.
     */
    public SessionHolder(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Parameter-list variant: secondary is the described object, whose simple class name heads
     * toString, and primary collects the name=value strings from appendParam.
     */
    public SessionHolder(Object obj) {
        this.kind = (byte) 8;
        Checks.checkNotNull(obj);
        this.secondary = obj;
        this.primary = new ArrayList<>();
    }

    /**
     * Scroll variant: one ScrollCriteria is reused by findViewWithinBounds and isViewFullyVisible,
     * which overwrite its bounds and mode on every check, so it keeps no meaning between calls.
     */
    public SessionHolder(OrientationHelper helper) {
        this.kind = (byte) 12;
        this.primary = helper;
        ScrollCriteria scrollCriteria = new ScrollCriteria();
        scrollCriteria.mode = 0;
        this.secondary = scrollCriteria;
    }

    // Acquires the cross-process lock file; returns null when it cannot be taken.
    public static SessionHolder acquire(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // lock() blocks until this process gets an exclusive lock on the whole file; if this
            // JVM already holds an overlapping lock on it, OverlappingFileLockException is thrown
            // instead.
            lock = channel.lock();
            // Kind 4 keeps the channel in primary and the lock in secondary, the layout release
            // expects.
            return new SessionHolder(channel, lock, (byte) 4);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Undoes whatever was obtained before the failure, lock first and then channel; errors
            // here are ignored since null is returned anyway.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    public static SessionHolder from(LifecycleOwner2 provider) {
        // The provider must also be a StoreOwner, otherwise the cast throws ClassCastException.
        return new SessionHolder(provider, ((StoreOwner) provider).getStore());
    }

    @Override
    public void onMediationFailure(MediationError error) {
        try {
            // The adapter name comes from the holder in secondary and heads the log line built
            // below.
            String canonicalName = ((MediationAdapterHolder) this.secondary).adapter.getClass().getCanonicalName();
            int code = error.code;
            String message = (String) error.message;
            Logger2.logError(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = "
                    + message + ". ErrorDomain = " + (String) error.domain);
            // The listener hears the failure three ways in a fixed order: as a parcelable error,
            // as code plus message, then as code alone; a RemoteException from any of them skips
            // the rest and is only logged.
            MediationListener listener = (MediationListener) this.primary;
            listener.onAdFailedToLoadWithError(error.toParcel());
            listener.onAdFailedToLoadWithMessage(code, message);
            listener.onAdFailedToLoad(code);
        } catch (RemoteException e) {
            Logger2.logException("", e);
        }
    }

    public void appendParam(Object value, String paramName) {
        // Sizes the builder exactly for name, '=' and value; for example appendParam(42, "id")
        // gives "id=42" with capacity 2+1+2 = 5, and a null value is written as "null".
        int length = paramName.length();
        String str3 = String.valueOf(value);
        int length2 = str3.length();
        String result = StringUtil.concat(new StringBuilder(length + 1 + length2), paramName, "=", str3);
        ((ArrayList) this.primary).add(result);
    }

    @Override
    public void evaluateScript(boolean enabled, Context context, ScriptCallback scriptCallback) throws EvaluationException {
        try {
            ClientWrapper client = (ClientWrapper) ((ConfigHolder) this.primary).client;
            // The flag is set before the context is attached, so it is already applied if
            // attaching fails.
            client.setEnabled(enabled);
            try {
                // Any Throwable from attaching is wrapped in ScriptException, which the outer
                // catch turns into an EvaluationException built from its cause.
                client.service.attachContext(new ContextHolder(context));
            } catch (Throwable throwable) {
                throw new ScriptException(throwable);
            }
        } catch (ScriptException e) {
            throw new EvaluationException(e.getCause());
        }
    }

    @Override
    public void onRejected() {
        Logger2.logDebug("callJs > getEngine: Promise rejected");
        // The pending result is failed before the session is released, so waiters see the
        // exception even if releasing throws.
        EngineException exception = new EngineException("Unable to obtain a JavascriptEngine.");
        ((ResultFuture) this.primary).setException(exception);
        ((EngineSession) this.secondary).release();
    }

    public boolean acquireIfOpen() {
        // Shares this monitor with unblock, so an increment here and a decrement there never
        // interleave.
        synchronized (this) {
            // While the closed flag is false, each call counts one holder and returns true; once
            // it is set, calls return false without counting. Each true result needs one matching
            // unblock.
            if (!((AtomicBoolean) this.secondary).get()) {
                ((AtomicInteger) this.primary).incrementAndGet();
                return true;
            }
        }
        return false;
    }

    public void dumpLoaders(String str, PrintWriter printWriter) {
        LoaderStore store = ((LoaderViewModel) this.secondary).loaders;
        // Prints nothing when no loaders are stored; otherwise it writes the prefix and a Loaders:
        // header before looking at the first entry.
        if (store.size > 0) {
            printWriter.print(str);
            printWriter.println("Loaders:");
            if (store.size > 0) {
                if (store.getLoader(0) != null) {
                    Assertions.fail();
                    return;
                }
                printWriter.print(str);
                printWriter.print("  #");
                printWriter.print(store.keys[0]);
                printWriter.print(": ");
                throw null;
            }
        }
    }

    public void encodeTo(Message message, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        // Primary maps classes to encoders, and secondary is a second map passed through to the
        // stream encoder.
        HashMap encoders = (HashMap) this.primary;
        StreamEncoder streamEncoder = new StreamEncoder(byteArrayOutputStream, encoders, (HashMap) this.secondary);
        ObjectEncoder objectEncoder = (MapEncoder) encoders.get(Message.class);
        // A missing Message encoder fails before encode runs, so nothing is written to the stream.
        if (objectEncoder == null) {
            throw new WrappedRuntimeException("No encoder for " + String.valueOf(Message.class));
        }
        objectEncoder.encode(message, streamEncoder);
    }

    public void generateQueryInfo(QueryCallback queryCallback) {
        // Captured once up front so either request path is stamped with the same time.
        long nowTimestamp = System.currentTimeMillis();
        Context context = (Context) this.primary;
        QueryInfoGenerator generator;
        // The class lock keeps concurrent first calls from building the shared generator twice.
        synchronized (SessionHolder.class) {
            generator = SessionHolder.queryInfoGenerator;
            if (generator == null) {
                AdClientFactory factory = AdsSdk.instance.clientFactory;
                LoggerStub generatorFactory = new LoggerStub();
                factory.getClass();
                generator = (QueryInfoGenerator) new QueryInfoBuilder(context, generatorFactory).build(context, false);
                SessionHolder.queryInfoGenerator = generator;
            }
        }
        // A builder that returned null is reported to the callback instead of throwing.
        if (generator == null) {
            queryCallback.onError("Internal Error, query info generator is null.");
            return;
        }
        ContextHolder contextWrapper = new ContextHolder(context);
        RequestParams params = (RequestParams) this.secondary;
        QueryInfo queryInfo;
        // Without request parameters, a default QueryInfo is built with empty bundles and lists
        // and the current timestamp as its last argument.
        if (params == null) {
            Bundle bundle = new Bundle();
            ArrayList list = new ArrayList<>();
            Bundle bundle1 = new Bundle();
            Bundle bundle2 = new Bundle();
            ArrayList list1 = new ArrayList<>();
            ArrayList list2 = new ArrayList<>();
            queryInfo = new QueryInfo(8, -1L, bundle, -1, list, false, -1, false, null, null, null, null, bundle1,
                    bundle2, list1, null, null, false, null, -1, null, list2, 60000, null, 0, nowTimestamp);
        } else {
            // Stamps the caller's params object itself before converting it, so the caller sees
            // the new timestamp afterwards.
            params.timestamp = nowTimestamp;
            queryInfo = RequestConverter.convert(context, params);
        }
        // Queries are always issued as banner requests.
        AdRequest adRequest = new AdRequest(null, "BANNER", null, queryInfo, 0, null);
        try {
            generator.generate(contextWrapper, adRequest, new QueryCallbackAdapter(queryCallback));
        } catch (RemoteException e) {
            queryCallback.onError("Internal Error.");
        }
    }

    @Override
    public Object getText() {
        // Returns the text that filter creates, which is null until filter first runs without the
        // skip flag.
        return (SpannableText) this.primary;
    }

    public void ensureCapacity(int i) {
        // Primary is an int array in which -1 marks an empty slot.
        int[] mData = (int[]) this.primary;
        // The first allocation has at least 11 slots: i = 3 gives max(3, 10) + 1 = 11 and i = 20
        // gives 21, all filled with -1.
        if (mData == null) {
            int[] newArray = new int[Math.max(i, 10) + 1];
            this.primary = newArray;
            Arrays.fill(newArray, -1);
            return;
        }
        // Growth doubles the current length until index i fits: length 11 with i = 30 goes 11, 22,
        // 44, copies the old 11 entries and sets slots 11 to 43 to -1.
        if (i >= mData.length) {
            int length;
            for (length = mData.length; length <= i; length *= 2) {
            }
            int[] newArray = new int[length];
            this.primary = newArray;
            System.arraycopy(mData, 0, newArray, 0, mData.length);
            Arrays.fill(newArray, mData.length, newArray.length, -1);
        }
    }

    public View findViewWithinBounds(int i, int i2, int i3, int i4) {
        ScrollCriteria cri = (ScrollCriteria) this.secondary;
        OrientationHelper helper = (OrientationHelper) this.primary;
        int parentStart = helper.getParentStart();
        int parentEnd = helper.getParentEnd();
        // Walks from i toward i2, excluding i2, in either direction: i = 5 and i2 = 0 check
        // children 5, 4, 3, 2, 1, while i equal to i2 checks none and returns null.
        int step = i2 > i ? 1 : -1;
        View destView = null;
        for (; i != i2; i += step) {
            View child = helper.getChildAt(i);
            int childStart = helper.getChildStart(child);
            int childEnd = helper.getChildEnd(child);
            cri.viewStart = parentStart;
            cri.viewEnd = parentEnd;
            cri.childStart = childStart;
            cri.childEnd = childEnd;
            // A zero mode disables that check; a preferred (i3) match returns immediately.
            if (i3 != 0) {
                cri.mode = i3;
                if (cri.matches()) {
                    return child;
                }
            }
            // Fallback (i4) matches overwrite each other, so the last one in walk order is
            // returned when no preferred match occurs.
            if (i4 != 0) {
                cri.mode = i4;
                if (cri.matches()) {
                    destView = child;
                }
            }
        }
        return destView;
    }

    @Override
    public boolean filter(CharSequence sourceCharSequence, int i, int i2, FilterFlags filterFlags) {
        // With flag bit 4 set, the range is skipped but still reported as handled; every path
        // returns true.
        if ((filterFlags.flags & 4) > 0) {
            return true;
        }
        // The text is captured on the first call only: a source that is already Spannable is
        // passed as is, otherwise a SpannableString is built from it, and later calls add spans to
        // that same text whatever source they pass.
        if ((SpannableText) this.primary == null) {
            this.primary = new SpannableText(sourceCharSequence instanceof Spannable
                    ? (Spannable) sourceCharSequence : new SpannableString(sourceCharSequence));
        }
        // Each accepted range gets its own span from i to i2.
        SpanFilter localeSpan = new SpanFilter(filterFlags);
        ((SpannableText) this.primary).setSpan(localeSpan, i, i2, 33);
        return true;
    }

    public boolean isViewFullyVisible(View view) {
        ScrollCriteria cri = (ScrollCriteria) this.secondary;
        OrientationHelper helper = (OrientationHelper) this.primary;
        int parentStart = helper.getParentStart();
        int parentEnd = helper.getParentEnd();
        int childStart = helper.getChildStart(view);
        int childEnd = helper.getChildEnd(view);
        cri.viewStart = parentStart;
        cri.viewEnd = parentEnd;
        cri.childStart = childStart;
        cri.childEnd = childEnd;
        // Uses the same bounds setup as findViewWithinBounds, but one fixed mode decides the
        // result.
        cri.mode = 24579;
        return cri.matches();
    }

    public void dispatchEvent(Callback4 callback) {
        // Iteration runs over a snapshot of the list, so subscriptions added or removed meanwhile
        // do not affect this pass.
        for (Subscription subscription : (CopyOnWriteArrayList<Subscription>) this.secondary) {
            EventTarget target = subscription.listener;
            Handler handler = subscription.handler;
            DispatchRunnable dispatchRunnable = new DispatchRunnable(callback, target, (byte) 21);
            Looper looper = handler.getLooper();
            // Subscribers whose looper thread has died are skipped rather than posted to.
            if (!looper.getThread().isAlive()) {
                continue;
            }
            // On the subscriber's own looper thread the event runs synchronously; otherwise it is
            // posted and runs later on that thread.
            if (looper == Looper.myLooper()) {
                dispatchRunnable.run();
                continue;
            }
            handler.post(dispatchRunnable);
        }
    }

    @Override
    public Delegate getDelegate() {
        return (Delegate) this.secondary;
    }

    public void insertItems(int i, int i2) {
        int[] mData = (int[]) this.primary;
        // Nothing happens when no array exists yet or the insertion point is past its end.
        if (mData != null && i < mData.length) {
            int end = i + i2;
            // Grows the array if needed so that index i + i2 exists.
            ensureCapacity(end);
            int[] newArray = (int[]) this.primary;
            // Shifts entries from i right by i2 and blanks the gap, dropping entries pushed past
            // the end; with length 11, insertItems(2, 3) moves slots 2 to 7 into 5 to 10 and sets
            // 2 to 4 to -1.
            System.arraycopy(newArray, i, newArray, end, newArray.length - i - i2);
            Arrays.fill((int[]) this.primary, i, end, -1);
            List mPositionsSizeDeque = (ArrayList) this.secondary;
            // Span items at or after i move up by i2; those before i keep their index.
            if (mPositionsSizeDeque != null) {
                for (int i3 = mPositionsSizeDeque.size() - 1; i3 >= 0; i3--) {
                    SpanItem item = (SpanItem) ((ArrayList) this.secondary).get(i3);
                    int index = item.index;
                    if (index >= i) {
                        item.index = index + i2;
                    }
                }
            }
        }
    }

    @Override
    public File getVolleyCacheDir() {
        // Computed once from the context's cache directory and cached in secondary, so later calls
        // return the same File.
        File fileVar = (File) this.secondary;
        if (fileVar == null) {
            Context context = (Context) this.primary;
            File file = new File(context.getCacheDir(), "volley");
            this.secondary = file;
            return file;
        }
        return fileVar;
    }

    public void deleteItems(int i, int i2) {
        int[] mData = (int[]) this.primary;
        // As in insertItems, this is skipped when no array exists or i is past its end.
        if (mData != null && i < mData.length) {
            int end = i + i2;
            ensureCapacity(end);
            int[] newArray = (int[]) this.primary;
            // Shifts later entries left over the removed range and blanks the last i2 slots.
            System.arraycopy(newArray, end, newArray, i, newArray.length - i - i2);
            int[] filled = (int[]) this.primary;
            Arrays.fill(filled, filled.length - i2, filled.length, -1);
            List mPositionsSizeDeque = (ArrayList) this.secondary;
            if (mPositionsSizeDeque != null) {
                // Walks backward so removing an item does not shift the indices still to visit;
                // with deleteItems(2, 3), an item at 3 is removed, one at 7 becomes 4 and one at 1
                // stays.
                for (int i3 = mPositionsSizeDeque.size() - 1; i3 >= 0; i3--) {
                    SpanItem item = (SpanItem) ((ArrayList) this.secondary).get(i3);
                    int index = item.index;
                    if (index >= i) {
                        if (index < end) {
                            ((ArrayList) this.secondary).remove(i3);
                        } else {
                            item.index = index - i2;
                        }
                    }
                }
            }
        }
    }

    public void performAttach() {
        ((SavedStateController) this.primary).performAttach();
    }

    @Override
    public void reportException(Throwable throwable) {
        try {
            // Secondary is the client binder used for the callback.
            BaseBinderProxy remoteBinder = (RemoteBinder) this.secondary;
            ErrorInfo errorInfo = SunEphemeris.describe(throwable);
            // A blank throwable message falls back to the described message, while the error code
            // always comes from the description.
            String actualMessage = MathUtils.isBlank(throwable.getMessage()) ? errorInfo.message : throwable.getMessage();
            ErrorPayload errorPayload = new ErrorPayload(actualMessage, errorInfo.code);
            Parcel parcel = remoteBinder.obtainParcel();
            ParcelWriter.write(parcel, errorPayload);
            remoteBinder.transact(parcel, 2);
        } catch (RemoteException e) {
            Logger2.logRemoteError("Service can't call client", e);
        }
    }

    public void restoreState(Bundle state) {
        SavedStateController savedStateRegistry = (SavedStateController) this.primary;
        LifecycleOwner2 owner = savedStateRegistry.owner;
        // Attaching must happen before any restore, so it is done here on demand.
        if (!savedStateRegistry.attached) {
            savedStateRegistry.performAttach();
        }
        // Restoring is allowed only before the owner reaches STARTED; otherwise the state check
        // reports the owner's current state.
        if (owner.getLifecycle().currentState.compareTo(LifecycleState.STARTED) < 0) {
            // The first restore reads the nested bundle stored under the registry key, or null
            // when it is absent; a second restore fails.
            if (!savedStateRegistry.restored) {
                savedStateRegistry.savedState = state != null
                        && state.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                        ? SavedStateUtil.restoreBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state)
                        : null;
                savedStateRegistry.restored = true;
                return;
            }
            Failures.failRestored("SavedStateRegistry was already restored.");
            return;
        }
        AdDispatcher.checkState(owner.getLifecycle().currentState, "performRestore cannot be called when owner is ");
    }

    public void saveState(Bundle outBundle) {
        SavedStateController savedStateRegistry = (SavedStateController) this.primary;
        // Starts from an empty bundle, then adds restored state that has not been consumed, then
        // each provider's current output.
        Bundle pairs = Bundles.fromPairs(Arrays.copyOf(new KeyValuePair[0], 0));
        Bundle savedState = savedStateRegistry.savedState;
        if (savedState != null) {
            pairs.putAll(savedState);
        }
        // Providers are read under the registry's lock, and a provider's bundle replaces any
        // restored entry with the same key because it is put afterwards.
        synchronized (savedStateRegistry.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) savedStateRegistry.providers.entrySet()) {
                String key = (String) entry.getKey();
                Bundle bundle = ((SavedStateProvider) entry.getValue()).saveState();
                pairs.putBundle(key, bundle);
            }
        }
        // When nothing was collected, the out bundle gets no entry at all.
        if (!pairs.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", pairs);
        }
    }

    @Override
    public void onPageLoaded(String first, int code, String second, boolean flag) {
        // Notifies the bridge's channel with a validatorHtmlLoaded message tagged with the id from
        // the stored request map; a missing id is sent as null.
        ValidatorBridge bridge = (ValidatorBridge) this.primary;
        Map request = (Map) this.secondary;
        HashMap map = new HashMap<>();
        map.put("messageType", "validatorHtmlLoaded");
        map.put("id", (String) request.get("id"));
        bridge.channel.send(map);
    }

    @Override
    public void sendMessageToClient(Object result) {
        String message = (String) result;
        // The message string is written before the payload, so the parcel carries them in that
        // order; a RemoteException is logged rather than thrown.
        try {
            BaseBinderProxy s = (RemoteBinder) this.secondary;
            ClientPayload remoteWriter = (ClientPayload) this.primary;
            Parcel obtainParcel = s.obtainParcel();
            obtainParcel.writeString(message);
            ParcelWriter.write(obtainParcel, remoteWriter);
            s.transact(obtainParcel, 1);
        } catch (RemoteException remoteException) {
            Logger2.logRemoteError("Service can't call client", remoteException);
        }
    }

    /**
     * Counterpart to acquire: releases the lock before closing its channel, and logs any
     * IOException instead of throwing it.
     */
    public void release() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public void requestConsent(SplashActivity activity, ConsentListener listener) {
        Application application = (Application) this.primary;
        DebugDeviceChecker checker = new DebugDeviceChecker(application);
        // Treats the device as a debug device when running on an emulator or when its hashed id is
        // in the configured test list.
        boolean debug = EmulatorCheck.isEmulator()
                || ((ArrayList) checker.testDeviceIds).contains(DeviceIds.hashedId((Context) checker.context));
        DebugConfig config = new DebugConfig(debug, checker);
        ConsentRequest.start(new ConsentRequest(this, activity, config, listener));
    }

    public final void writeTo(int i, CodedOutput codedOutput) {
        // Emits stored fields in iterator order while their number is below i, advancing secondary
        // after each one; the first entry at or above i stays current for the next call. With
        // entries 1, 3 and 5, writeTo(4) writes 1 and 3, then writeTo(10) writes 5 and sets
        // secondary to null, after which calls return at once.
        Iterator it = (Iterator) this.primary;
        while (true) {
            Map.Entry namedValue = (Map.Entry) this.secondary;
            if (namedValue == null || ((VarianceSpec) namedValue.getKey()).number >= i) {
                return;
            }
            VarianceSpec spec = (VarianceSpec) ((Map.Entry) this.secondary).getKey();
            Object value = ((Map.Entry) this.secondary).getValue();
            Variance variance = spec.variance;
            short number = spec.number;
            // A repeated field writes one tag per element rather than one for the whole list.
            if (spec.repeated) {
                for (Object obj4 : (List) value) {
                    // Group values are written as the sink's own output between two tags carrying
                    // the same field number.
                    if (variance == Variance.GROUP) {
                        Sink sink = (Sink) obj4;
                        codedOutput.writeTag(number, 3);
                        sink.bind(codedOutput);
                        codedOutput.writeTag(number, 4);
                        continue;
                    }
                    codedOutput.writeTag(number, variance.wireType);
                    MessageWriter.writeField(codedOutput, variance, obj4);
                }
            } else if (variance == Variance.GROUP) {
                Sink sink = (Sink) value;
                codedOutput.writeTag(number, 3);
                sink.bind(codedOutput);
                codedOutput.writeTag(number, 4);
            } else {
                codedOutput.writeTag(number, variance.wireType);
                MessageWriter.writeField(codedOutput, variance, value);
            }
            if (it.hasNext()) {
                this.secondary = (Map.Entry) it.next();
                continue;
            }
            this.secondary = null;
        }
    }

    @Override
    public final String toString() {
        // Only kinds 7 and 8 get a custom form; every other kind uses Object.toString.
        switch (this.kind) {
            case 7: {
                // Produces LoaderManager{<own hash> in <OwnerName>{<owner hash>}}, with both
                // hashes in hex.
                StringBuilder builder = new StringBuilder(128);
                builder.append("LoaderManager{");
                builder.append(Integer.toHexString(System.identityHashCode(this)));
                builder.append(" in ");
                LifecycleOwner2 owner = (LifecycleOwner2) this.primary;
                String str = owner.getClass().getSimpleName();
                // An empty simple name, as for anonymous classes, falls back to the binary name
                // after its last '.', so a.b.Outer$1 becomes Outer$1.
                if (str.length() <= 0) {
                    str = owner.getClass().getName();
                    int lastIndexOf = str.lastIndexOf(46);
                    if (lastIndexOf > 0) {
                        str = str.substring(lastIndexOf + 1);
                    }
                }
                builder.append(str);
                builder.append('{');
                builder.append(Integer.toHexString(System.identityHashCode(owner)));
                builder.append("}}");
                return builder.toString();
            }
            case 8: {
                // Produces the described object's simple class name followed by the appended
                // pairs, for example Foo{id=42, n=7}.
                StringBuilder fragment = new StringBuilder(100);
                fragment.append(this.secondary.getClass().getSimpleName());
                fragment.append('{');
                ArrayList store = (ArrayList) this.primary;
                int size = store.size();
                for (int i2 = 0; i2 < size; i2++) {
                    fragment.append((String) store.get(i2));
                    if (i2 < size - 1) {
                        fragment.append(", ");
                    }
                }
                fragment.append('}');
                return fragment.toString();
            }
            default:
                return super.toString();
        }
    }

    public void unblock() {
        // Each call undoes one successful acquireIfOpen; a call made with the count at zero leaves
        // it at -1 and throws.
        synchronized (this) {
            ((AtomicInteger) this.primary).decrementAndGet();
            if (((AtomicInteger) this.primary).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }
}
