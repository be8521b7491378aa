/*
 * Holds one untyped payload and implements many unrelated callback interfaces, each method casting
 * payload to the type its role needs. A method therefore works only on an instance built for that
 * role: the latch callbacks need kind 23, the consent methods kind 25, the transaction senders an
 * AdServiceProxy payload, and a call on another role throws ClassCastException. Constructors set
 * kind and either build the payload or take it from the caller, while toString and get switch on
 * kind. A lazily created static instance has kind 0 and a null payload until getPreferences fills
 * it.
 */
package unnamed;

import android.app.Application;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

// Multi-purpose holder: {@code kind} selects which role {@code payload} plays.
public class TaggedHolder2 implements CompletionCallback, TypeSupplier, ApiCallback, EventSink, ActivityResultHandler, PageListener, CallWrapper, ValueProvider, FailureListener, CancelListener, JsonParser, InsetsListener {
    /**
     * Cached by getInstance, which creates it on the first call.
     */
    public static TaggedHolder2 instance;
    /**
     * Fallback used by the default constructor branch when the reflective factory lookup fails.
     */
    public static final ProtoInfoFactory DEFAULT_DESCRIPTOR = new ProtoInfoFactory((byte) 1);
    public static final SettingsRecord DEFAULT_SETTINGS = new SettingsRecord(0, 0, 0, false, false);
    public final byte kind;
    /**
     * Role-dependent object whose runtime type must match the cast in whichever method is called;
     * it is null after the (byte, boolean) constructor.
     */
    public Object payload;

    /**
     * Appends the time since the request's start to its latency list, logs the first recorded
     * latency, then posts an EngineLoadTask to the main-thread handler after the configured delay;
     * for example, a start of 1000 ms and a current time of 1250 ms appends 250.
     */
    @Override
    public void onEngineLoaded() {
        // getClass only forces a null check on the clock; the time itself comes from
        // System.currentTimeMillis.
        AppGlobals.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        EngineLoadRequest request = (EngineLoadRequest) this.payload;
        long startTime = request.startTime;
        ArrayList<Long> latencies = request.latencies;
        latencies.add(Long.valueOf(currentTimeMillis - startTime));
        // Logs element 0, the first latency on this list, which is the one just added only if the
        // list was empty before.
        Logger2.debug("LoadNewJavascriptEngine(onEngLoaded) latency is " + latencies.get(0) + " ms.");
        // The delay is an Integer read from the flag store and widened to long; the task gets the
        // same latency list object, not a copy.
        MainThread.handler.postDelayed(new EngineLoadTask((EngineOwner) request.owner, (EngineCallback) request.callback, (EngineLoader) request.loader, latencies, request.startTime, (byte) 0), (long) ((Integer) FlagStore.instance.values.get(FlagKeys.loadDelay)).intValue());
    }

    /**
     * The three page callbacks do nothing for any kind.
     */
    @Override
    public void onPageStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f) {
    }

    /**
     * Stores the bundle as network extras keyed by the adapter class name; when the bundle's
     * _emulatorLiveAds flag is true, it removes the test-device entry that the kind 2 constructor
     * added.
     */
    public void putTestAdFlag(Bundle bundle) {
        RequestParams requestParams = (RequestParams) this.payload;
        requestParams.networkExtras.putBundle(AdMobAdapter.class.getName(), bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            requestParams.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    /**
     * Copies the left, top and right insets into the layout before asking it to reapply them; the
     * bottom inset is not copied, and the insets are returned unchanged.
     */
    @Override
    public WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo insets) {
        PaddedLayout layout = (PaddedLayout) this.payload;
        int left = insets.getLeft();
        layout.insetLeft = left;
        layout.insetTop = insets.getTop();
        layout.insetRight = insets.getRight();
        layout.applyInsets();
        return insets;
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized TaggedHolder2 getInstance() {
        TaggedHolder2 taggedHolder2 = instance;
        if (taggedHolder2 == null) {
            taggedHolder2 = new TaggedHolder2((byte) 0, false);
            instance = taggedHolder2;
        }
        return taggedHolder2;
    }

    /**
     * Error, success and cancel each count down the kind 23 latch, whose count is 1, so the first
     * of them releases waiters and later calls change nothing.
     */
    @Override
    public void onError(Exception exception) {
        ((CountDownLatch) this.payload).countDown();
    }

    /**
     * Hands the event unchanged to the wrapped forwarder.
     */
    @Override
    public void onEvent(EventRecord record) {
        ((EventForwarder) this.payload).onEvent(record);
    }

    /**
     * Builds the payload for the role chosen by b; any kind not listed, 0 included, gets a
     * composite protobuf info factory.
     */
    public TaggedHolder2(byte b) {
        this.kind = b;
        switch (b) {
            case 2:
                RequestParams requestParams = new RequestParams();
                this.payload = requestParams;
                // A kind 2 instance starts with this test device registered; putTestAdFlag may
                // remove it.
                requestParams.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                return;
            case 7:
                this.payload = ReflectionAccessor.instance;
                return;
            case 23:
                // A count of 1 lets a single completion callback release waiters.
                this.payload = new CountDownLatch(1);
                return;
            case 25:
                // Starts empty; toString reports UNSET for any type not yet set.
                this.payload = new EnumMap(ConsentType.class);
                return;
            case 27:
                this.payload = new Publisher();
                return;
            default:
                ProtoRuntime runtime = ProtoRuntime.instance;
                InfoFactory factory = DEFAULT_DESCRIPTOR;
                try {
                    // Looks up the descriptor-based factory by reflection; any failure, including
                    // the class being absent, keeps DEFAULT_DESCRIPTOR.
                    factory = (InfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception ignored) {
                }
                CompositeInfoFactory composite = new CompositeInfoFactory();
                composite.factories = new InfoFactory[]{ProtoInfoFactory.generated, factory};
                Charset charset = ProtoInternal.UTF_8;
                this.payload = composite;
                return;
        }
    }

    /**
     * Stores only kind and ignores the boolean, leaving payload null.
     */
    public TaggedHolder2(byte b, boolean z) {
        this.kind = b;
    }

    /**
     * Picks how to instantiate the raw type: its no-arg constructor if it has one, made accessible
     * through the kind 7 ReflectionAccessor; otherwise a default maker chosen by collection or map
     * interface; otherwise a RequestQueue built from the raw and generic types. Example:
     * HashMap<Integer,String> uses its own constructor, while the interface Map<Integer,String>
     * has none and ends at TaggedBuilder kind 17.
     */
    public ObjectMaker createAdapter(TypeRef typeRef) {
        Type type = typeRef.getType();
        Class rawType = typeRef.getRawType();
        Map map = Collections.EMPTY_MAP;
        Object obj = map.get(type);
        if (obj != null) {
            Failures.fail();
            return null;
        }
        Object obj2 = map.get(rawType);
        if (obj2 != null) {
            Failures.fail();
            return null;
        }
        ObjectMaker configData = null;
        try {
            // A null parameter array asks for the no-argument constructor; interfaces have none,
            // so they throw NoSuchMethodException and continue below.
            AccessibleObject declaredConstructor = rawType.getDeclaredConstructor(null);
            if (!declaredConstructor.isAccessible()) {
                ((ReflectionAccessor) this.payload).makeAccessible(declaredConstructor);
            }
            configData = new ConfigData(declaredConstructor, (byte) 5);
        } catch (NoSuchMethodException ignored) {
        }
        if (configData != null) {
            return configData;
        }
        // Subtypes are tested before their supertypes, so a SortedSet is matched before the
        // general Set check and an EnumSet before Set.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                configData = new WidgetUpdater((byte) 18);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                configData = new LifecycleQueue(type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                configData = new TaggedFactory((byte) 18);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                configData = new PlaceIconParser((byte) 18);
            } else {
                configData = new TypeKindCodec((byte) 18);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap extends ConcurrentMap, so it must be tested first to get its
            // own maker.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                configData = new TaggedBuilder((byte) 18);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                configData = new PlaceIconParser((byte) 17);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                configData = new TypeKindCodec((byte) 17);
            } else if (!(type instanceof ParameterizedType) || String.class.isAssignableFrom(TypeRef.of(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                configData = new TaggedSupplier((byte) 18);
            } else {
                configData = new TaggedBuilder((byte) 17);
            }
        }
        if (configData != null) {
            return configData;
        }
        // Reached only for types with no no-arg constructor that are neither collections nor maps.
        return new RequestQueue(rawType, type);
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.payload).countDown();
    }

    /**
     * Pops the last launched-fragment record and delivers the result to the fragment with that who
     * id; if no record exists or no fragment matches, it logs a warning and drops the result.
     */
    @Override
    public void onResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        FragmentManager fragmentManager = (FragmentManager) this.payload;
        LaunchedFragmentInfo info = (LaunchedFragmentInfo) fragmentManager.launchedFragments.pollLast();
        if (info == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            String who = info.who;
            int requestCode = info.requestCode;
            Fragment fragment = fragmentManager.fragmentStore.findByWho(who);
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            } else {
                fragment.onActivityResult(requestCode, activityResult.resultCode, activityResult.data);
            }
        }
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.payload).countDown();
    }

    /**
     * Wraps the pending call in a CompletableResult, registers a listener that holds it, and
     * returns it right away without waiting for the call.
     */
    @Override
    public Object adapt(PendingCall pendingCall) {
        CompletableResult result = new CompletableResult(pendingCall);
        pendingCall.addListener(new LifecycleQueue(result));
        return result;
    }

    /**
     * Sends transaction code 18 with a single int 0 in the parcel; a RemoteException goes to the
     * failure handler instead of propagating, as in the other sendEmptyTransaction methods, which
     * differ only in the code.
     */
    public void sendEmptyTransaction18() {
        try {
            Parcel parcel = ((AdServiceProxy) this.payload).obtainParcel();
            int marker = ParcelCodec.marker;
            parcel.writeInt(0);
            ((AdServiceProxy) this.payload).transact(parcel, 18);
        } catch (RemoteException e) {
            Failures.onRemoteError(e);
        }
    }

    public void sendEmptyTransaction2() {
        try {
            Parcel parcel = ((AdServiceProxy) this.payload).obtainParcel();
            int marker = ParcelCodec.marker;
            parcel.writeInt(0);
            ((AdServiceProxy) this.payload).transact(parcel, 2);
        } catch (RemoteException e) {
            Failures.onRemoteError(e);
        }
    }

    public void sendEmptyTransaction3() {
        try {
            Parcel parcel = ((AdServiceProxy) this.payload).obtainParcel();
            int marker = ParcelCodec.marker;
            parcel.writeInt(0);
            ((AdServiceProxy) this.payload).transact(parcel, 3);
        } catch (RemoteException e) {
            Failures.onRemoteError(e);
        }
    }

    public void sendEmptyTransaction7() {
        try {
            Parcel parcel = ((AdServiceProxy) this.payload).obtainParcel();
            int marker = ParcelCodec.marker;
            parcel.writeInt(0);
            ((AdServiceProxy) this.payload).transact(parcel, 7);
        } catch (RemoteException e) {
            Failures.onRemoteError(e);
        }
    }

    /**
     * Wraps the listener in a kind 22 holder and subscribes it on the kind 27 publisher with
     * SyncExecutor.
     */
    public void registerListener(ChangeListener listener) {
        TaggedHolder taggedHolder = new TaggedHolder(listener, (byte) 22);
        ((Publisher) this.payload).subscribe(SyncExecutor.INSTANCE, taggedHolder);
    }

    /**
     * Kind 25 encodes consent as "1" followed by one source code for each ConsentType in
     * declaration order, with UNSET filling gaps; for two types where only the first is API, the
     * result is "1" + API.code + UNSET.code.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 7:
                return Collections.EMPTY_MAP.toString();
            case 25:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) this.payload).get(consentType);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public void sendEmptyTransaction1() {
        try {
            Parcel parcel = ((AdServiceProxy) this.payload).obtainParcel();
            int marker = ParcelCodec.marker;
            parcel.writeInt(0);
            ((AdServiceProxy) this.payload).transact(parcel, 1);
        } catch (RemoteException e) {
            Failures.onRemoteError(e);
        }
    }

    /**
     * Maps a numeric code to a source: -30 is TCF, -20 and 0 are API, -10 is MANIFEST, 30 is
     * INITIALIZATION, and any other value is UNSET; the entry replaces any earlier one for that
     * type.
     */
    public void setStateFromCode(ConsentType consentType, int i) {
        ConsentSource source;
        if (i != -30) {
            if (i != -20) {
                if (i != -10) {
                    if (i != 0) {
                        source = i != 30 ? ConsentSource.UNSET : ConsentSource.INITIALIZATION;
                    } else {
                        source = ConsentSource.API;
                    }
                } else {
                    source = ConsentSource.MANIFEST;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        ((EnumMap) this.payload).put(consentType, source);
    }

    public void setState(ConsentType consentType, ConsentSource source) {
        ((EnumMap) this.payload).put(consentType, source);
    }

    /**
     * Builds an AppState from the Application held in the payload's ResourceHolder.
     */
    @Override
    public Object create() {
        Application application = (Application) ((ResourceHolder) this.payload).value;
        return new AppState(application);
    }

    @Override
    public Type getType() {
        return (Type) this.payload;
    }

    /**
     * The caller supplies both kind and payload, so the payload must match the casts used by that
     * kind's methods.
     */
    public TaggedHolder2(Object obj, byte b) {
        this.kind = b;
        this.payload = obj;
    }

    /**
     * Kind 28 first refreshes the delegate, then wraps each of its images; a RemoteException from
     * refresh is logged and image collection still runs, and one from getImages is logged and
     * leaves the list as gathered.
     */
    public TaggedHolder2(NativeAdDelegate delegate) {
        this.kind = (byte) 28;
        this.payload = new ArrayList();
        try {
            delegate.refresh();
        } catch (RemoteException e) {
            Logger2.error("", e);
        }
        try {
            for (Object obj : delegate.getImages()) {
                NativeAdImage image;
                if (obj instanceof IBinder) {
                    IBinder iBinder = (IBinder) obj;
                    // An in-process binder yields its local implementation directly; otherwise a
                    // proxy is built over the binder, and entries that are not binders are
                    // skipped.
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    if (queryLocalInterface instanceof NativeAdImage) {
                        image = (NativeAdImage) queryLocalInterface;
                    } else {
                        image = new NativeAdImageProxy(iBinder);
                    }
                } else {
                    image = null;
                }
                if (image != null) {
                    ((ArrayList) this.payload).add(new NativeAdImageWrapper(image));
                }
            }
        } catch (RemoteException e2) {
            Logger2.error("", e2);
        }
    }

    /**
     * Copies the given map into a fresh EnumMap, so later puts on either map do not reach the
     * other.
     */
    public TaggedHolder2(EnumMap enumMap) {
        this.kind = (byte) 25;
        EnumMap enumMap2 = new EnumMap(ConsentType.class);
        this.payload = enumMap2;
        enumMap2.putAll(enumMap);
    }

    /**
     * Loading default preferences reads from disk, so disk reads are allowed for this call only,
     * and finally restores the previous policy even if loading throws.
     */
    public TaggedHolder2(Context context) {
        this.kind = (byte) 17;
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            this.payload = PreferenceManager.getDefaultSharedPreferences(context);
        } finally {
            StrictMode.setThreadPolicy(allowThreadDiskReads);
        }
    }

    /**
     * Loads default preferences on first use and caches them in payload; later calls return the
     * cached instance and ignore context.
     */
    public SharedPreferences getPreferences(Context context) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.payload;
        if (sharedPreferences == null) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            this.payload = defaultSharedPreferences;
            defaultSharedPreferences.getClass();
            return defaultSharedPreferences;
        }
        return sharedPreferences;
    }

    /**
     * Returns the parsed JSON from the settings file, or null when the file is missing or reading
     * or parsing throws; the stream is closed in finally on every path.
     */
    public JSONObject readCachedSettings() {
        JSONObject jSONObject;
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages appear only when the tag
        // is enabled at that level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream fileInputStream = null;
        try {
            File file = (File) this.payload;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                String content = IoUtils.readFully(fileInputStream);
                jSONObject = new JSONObject(content);
            } else {
                jSONObject = null;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            IoUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    /**
     * Kind 5 points payload at a fixed settings file name under the store's root directory, the
     * path that readCachedSettings reads.
     */
    public TaggedHolder2(FileStore fileStore) {
        this.kind = (byte) 5;
        File file = (File) fileStore.rootDir;
        this.payload = new File(file, "com.crashlytics.settings.json");
    }

    /**
     * Kind 11 picks the content-info type by SDK level: 25 and above use ContentInfoImpl, older
     * levels an AdTemplate of kind 7.
     */
    public TaggedHolder2(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = (byte) 11;
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new ContentInfoImpl(uri, clipDescription, uri2);
        } else {
            this.payload = new AdTemplate(uri, clipDescription, uri2, (byte) 7);
        }
    }

    /**
     * Reports the child as detached and clears its animation before removal; removeViewAt still
     * runs when no child exists at i.
     */
    public void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.payload;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    /**
     * Kind 8 builds an AdPipeline from the provider's context; every other kind treats payload as
     * a ConfigProvider and wraps its AppConfig, with getClass failing fast on a null config.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 8:
                return new AdPipeline((Context) ((Provider3) this.payload).value, new PipelineStage((byte) 4), new PipelineFilter((byte) 3));
            default:
                AppConfig appConfig = (AppConfig) ((ConfigProvider) this.payload).config;
                appConfig.getClass();
                return ConfigWrapper.wrap(appConfig);
        }
    }

    @Override
    public void onFailure(ApiCall apiCall, Throwable th) {
        ((Resumable) this.payload).resume(new FailureResult(th));
    }

    /**
     * A successful response resumes with its body, and a null body becomes a NullBodyException
     * naming the declaring class and method from the request's InvocationInfo tag; a response that
     * is not successful resumes with an HttpError.
     */
    @Override
    public void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
        Resumable resumable = (Resumable) this.payload;
        if (apiResponse.raw.isSuccessful()) {
            Object body = apiResponse.body;
            if (body == null) {
                HttpRequest request = apiCall.request();
                request.getClass();
                Class cls = InvocationInfo.class;
                Object tag = request.tags.get(cls);
                // Without the tag the method cannot be named, so AppPrefs.throwMissing is called
                // before any result is resumed.
                if (tag == null) {
                    AppPrefs.throwMissing();
                    throw null;
                }
                Method method = ((InvocationInfo) cls.cast(tag)).method;
                Class<?> declaringClass = method.getDeclaringClass();
                NullBodyException nullBodyException = new NullBodyException("Response from " + declaringClass.getName() + "." + method.getName() + " was null but response body type was declared as non-null");
                resumable.resume(new FailureResult(nullBodyException));
                return;
            }
            resumable.resume(body);
            return;
        }
        HttpError httpError = new HttpError(apiResponse);
        resumable.resume(new FailureResult(httpError));
    }
}
