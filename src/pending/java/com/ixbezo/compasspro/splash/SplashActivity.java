package com.ixbezo.compasspro.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.compass.BloomView;
import com.ixbezo.compasspro.compass.CompassDialView;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import unnamed.InsetsHelper;
import unnamed.ConsentSession;
import unnamed.ObserverMap;
import unnamed.ErrorReporter;
import unnamed.DefaultInitializer;
import unnamed.LifecycleBoundObserver;
import unnamed.ObserverWrapper;
import unnamed.ConsentAction;
import unnamed.PurchasedAction;
import unnamed.LiveDataBase;
import unnamed.StatItemBinding;
import unnamed.InsetsListener;
import unnamed.LifecycleOwnerHolder;
import unnamed.ActivityCallback;
import unnamed.AdEligibility;
import unnamed.ActivityScope;
import unnamed.BaseActivity;
import unnamed.CalibrationResultListener;
import unnamed.HeadingListener;
import unnamed.Callback;
import unnamed.Failures;
import unnamed.PrefsHolder;
import unnamed.ValueIdentity;
import unnamed.ObserverBinder;
import unnamed.ServiceSupplier;
import unnamed.OrientationState;
import unnamed.LifecycleState;
import unnamed.ConsentLoader;
import unnamed.Insets;
import unnamed.ViewTags;
import unnamed.LazyHolder;
import unnamed.StopReason;
import unnamed.SplashFlowHandler;
import unnamed.AppOpenAdManager;
import unnamed.ResumableLambda;
import unnamed.Preconditions2;
import unnamed.ConsentManager;
import unnamed.SunEphemeris;
import unnamed.MiscUtils;
import unnamed.ObservableFlow;
import unnamed.ViewFinder;
import unnamed.ConfigUpdater;
import unnamed.CompletionCallback;
import unnamed.ConfigSource;
import unnamed.ChangeEvent;
import unnamed.ConsentTask;
import unnamed.LifecycleRegistry;
import unnamed.ContextInitializer;
import unnamed.ConsentRequest;
import unnamed.LazyMode;
import unnamed.BackgroundExecutors;
import unnamed.AppPrefs;
import unnamed.RemoteClient;
import unnamed.Publisher;
import unnamed.LinkedMapEntry;
import unnamed.Formats;
import unnamed.ViewRequests;
import unnamed.MultiTask;
import unnamed.DroppedEventsWriter;

public final class SplashActivity extends BaseActivity {

    public StatItemBinding binding;
    public final LazyHolder viewModel;
    public final LazyHolder purchaseManager;

    public static final float[] dialAngles = {300.0f, 70.0f, 210.0f, 20.0f, 131.0f};

    /**
     * Both dependencies are resolved on first getValue rather than here, and their initialisation
     * is synchronized.
     */
    public SplashActivity() {
        ServiceSupplier viewModelSupplier = new ServiceSupplier(this, (byte) 0);
        LazyMode mode = LazyMode.SYNCHRONIZED;
        this.viewModel = Formats.lazy(mode, viewModelSupplier);
        this.purchaseManager = Formats.lazy(mode, new ServiceSupplier(this, (byte) 1));
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Throws NullPointerException on a null context before any preferences are touched.
        base.getClass();
        // Preferences are opened once per process, before super.attachBaseContext, so the purchase
        // check in onCreate can read them. Mode 0 is Context.MODE_PRIVATE.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = base.getSharedPreferences("VideoPreferences", 0);
        }
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ContextInitializer.apply(this, new DefaultInitializer(), new DefaultInitializer());
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.activity_splash, null, false);
        // i is set before each lookup so the failure message below can report that view's ID. The
        // progress, tv_ads and tv_app_name views are only checked for presence and are not kept in
        // the binding.
        int i = R.id.progress;
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewFinder.findChildViewById(inflate, R.id.progress);
        if (linearProgressIndicator != null) {
            i = R.id.splashBloom;
            BloomView bloomView = (BloomView) ViewFinder.findChildViewById(inflate, R.id.splashBloom);
            if (bloomView != null) {
                i = R.id.splashDegrees;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.splashDegrees);
                if (textView != null) {
                    i = R.id.splashDial;
                    CompassDialView compassDialView = (CompassDialView) ViewFinder.findChildViewById(inflate, R.id.splashDial);
                    if (compassDialView != null) {
                        i = R.id.tv_ads;
                        TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_ads);
                        if (textView2 != null) {
                            i = R.id.tv_app_name;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_app_name);
                            if (textView3 != null) {
                                LinearLayout root = (LinearLayout) inflate;
                                this.binding = new StatItemBinding(root, bloomView, textView, compassDialView, (byte) 0);
                                setContentView(root);
                                StatItemBinding statItemBinding = this.binding;
                                // The binding was assigned just above, so this branch is not taken
                                // in this method.
                                if (statItemBinding == null) {
                                    AppPrefs.throwUninitialized("binding");
                                    throw null;
                                }
                                LinearLayout root2 = (LinearLayout) statItemBinding.root;
                                root2.getClass();
                                // The layout's own padding is captured before any insets are
                                // applied, and it is handed to the insets listener.
                                Insets initialPadding = Insets.of(root2.getPaddingLeft(), root2.getPaddingTop(), root2.getPaddingRight(), root2.getPaddingBottom());
                                InsetsListener insetsListener = new InsetsListener(initialPadding, (byte) 1);
                                WeakHashMap tags = ViewTags.tags;
                                InsetsHelper.applyInsets(root2, insetsListener);
                                // Asks for a new insets dispatch so the listener set above is
                                // called.
                                ViewRequests.requestApplyInsets(root2);
                                AdEligibility.check(this);
                                StatItemBinding statItemBinding2 = this.binding;
                                if (statItemBinding2 == null) {
                                    AppPrefs.throwUninitialized("binding");
                                    throw null;
                                }
                                CompassDialView splashDial = (CompassDialView) statItemBinding2.valueView;
                                StatItemBinding statItemBinding3 = this.binding;
                                if (statItemBinding3 == null) {
                                    AppPrefs.throwUninitialized("binding");
                                    throw null;
                                }
                                BloomView splashBloom = (BloomView) statItemBinding3.iconView;
                                StatItemBinding statItemBinding4 = this.binding;
                                if (statItemBinding4 == null) {
                                    AppPrefs.throwUninitialized("binding");
                                    throw null;
                                }
                                TextView splashDegrees = statItemBinding4.labelView;
                                OrientationState state = new OrientationState();
                                state.heading = -1;
                                HeadingListener listener = new HeadingListener(splashBloom, state, splashDegrees, this);
                                // The heading listener is attached before the first setHeading
                                // call.
                                splashDial.setOnHeadingChanged(listener);
                                splashDial.setHeading(0.0f);
                                MiscUtils.startCoroutineInScopeDefault(AppPrefs.lifecycleScope(this), null, null, new ResumableLambda(this, splashDial, null, (byte) 19), 3);
                                // Start a remote config fetch that honours the stored minimum fetch interval
                                ConfigSource configSource = (ConfigSource) SunEphemeris.getInstance().source;
                                if (configSource != null) {
                                    ConsentLoader fetchHandler = configSource.fetchHandler;
                                    // Falls back to 43200 seconds (12 hours) when no interval has
                                    // been stored.
                                    long minimumFetchInterval = ((PrefsHolder) fetchHandler.settings).prefs.getLong("minimum_fetch_interval_in_seconds", 43200L);
                                    // The headers are copied so that adding the fetch-type header
                                    // does not change the handler's own map.
                                    HashMap headers = new HashMap<>((Map) fetchHandler.headers);
                                    headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
                                    Publisher fetchTask = ((RemoteClient) fetchHandler.client).get()
                                            .continueWithTask((Executor) fetchHandler.executor, new DroppedEventsWriter(fetchHandler, minimumFetchInterval, headers))
                                            .onSuccessTask(ValueIdentity.INSTANCE, new ErrorReporter((byte) 5))
                                            .onSuccessTask(configSource.executor, new ConfigUpdater(configSource));
                                    ErrorReporter completionListener = new ErrorReporter((byte) 6);
                                    CompletionCallback completionCallback = new CompletionCallback((Executor) BackgroundExecutors.DEFAULT, (Callback) completionListener);
                                    fetchTask.listeners.add(completionCallback);
                                    ActivityScope.of(this).register(completionCallback);
                                    // The listener is added and tied to this activity before this
                                    // call, so a fetch that has already finished still reaches it.
                                    fetchTask.flushIfComplete();
                                }
                                SharedPreferences sharedPreferences = AppPrefs.prefs;
                                sharedPreferences.getClass();
                                // When the purchase flag is set, the consent request is skipped
                                // entirely.
                                if (sharedPreferences.getBoolean("isPurcheshOrNot", false)) {
                                    SplashFlowHandler viewModel = getViewModel();
                                    viewModel.onEvent(PurchasedAction.INSTANCE);
                                } else {
                                    ConsentManager value = (ConsentManager) this.purchaseManager.getValue();
                                    CalibrationResultListener listener2 = new CalibrationResultListener(this, (byte) 21);
                                    value.getClass();
                                    ConsentRequest request = new ConsentRequest((byte) 17);
                                    ConsentSession session = value.session;
                                    MultiTask onSuccess = new MultiTask(this, listener2, (byte) 5);
                                    CalibrationResultListener onFailure = new CalibrationResultListener(listener2, (byte) 10);
                                    // The requested flag is set under the session lock and before
                                    // the task is queued.
                                    synchronized (session.lock) {
                                        session.requested = true;
                                    }
                                    ConsentLoader loader = session.loader;
                                    ConsentTask task = new ConsentTask(loader, this, request, onSuccess, onFailure);
                                    ((Executor) loader.executor).execute(task);
                                    // Checked right after the consent task is queued, so a session
                                    // that is already ready advances the flow without waiting for
                                    // that task.
                                    if (((ConsentManager) this.purchaseManager.getValue()).session.isReady()) {
                                        SplashFlowHandler viewModel2 = getViewModel();
                                        viewModel2.onEvent(ConsentAction.INSTANCE);
                                    }
                                }
                                ObservableFlow publisher = getViewModel().eventSubject;
                                ActivityCallback callback = new ActivityCallback(this, (byte) 0);
                                ObserverWrapper lambdaObserver = new ObserverWrapper(callback, (byte) 1);
                                ObserverBinder joined = new ObserverBinder(publisher, lambdaObserver, (byte) 7);
                                ObserverWrapper observer = new ObserverWrapper(joined, (byte) 0);
                                // Observers may only be registered from the main thread.
                                ObservableFlow.assertMainThread("observe");
                                // Register the observer bound to this activity's lifecycle unless it is already destroyed
                                LifecycleRegistry owner = this.lifecycleRegistry;
                                // Nothing is registered once the activity is destroyed. Otherwise
                                // the observer is looked up first, and a new map entry is appended
                                // only when it is absent.
                                if (owner.state != LifecycleState.DESTROYED) {
                                    LifecycleBoundObserver wrapper = new LifecycleBoundObserver(publisher, this, observer);
                                    ObserverMap observerMap = publisher.observers;
                                    Object previous = null;
                                    LinkedMapEntry existing = observerMap.find(observer);
                                    if (existing != null) {
                                        previous = existing.value;
                                    }
                                    else {
                                        LinkedMapEntry created = new LinkedMapEntry(observer, wrapper);
                                        // The new entry becomes both head and tail when the list
                                        // is empty; otherwise it is linked after the current tail.
                                        observerMap.size++;
                                        LinkedMapEntry last = observerMap.tail;
                                        if (last == null) {
                                            observerMap.head = created;
                                            observerMap.tail = created;
                                        }
                                        else {
                                            last.after = created;
                                            created.before = last;
                                            observerMap.tail = created;
                                        }
                                    }
                                    LifecycleOwnerHolder existingWrapper = (LifecycleOwnerHolder) previous;
                                    // Registering the same observer under another lifecycle owner
                                    // is rejected. If it is already bound to this activity, the
                                    // existing wrapper is kept and nothing is added again.
                                    if (existingWrapper != null && !existingWrapper.isAttachedTo(this)) {
                                        Failures.fail("Cannot add the same observer with different lifecycles");
                                        return;
                                    }
                                    else if (existingWrapper == null) {
                                        // Only a newly created wrapper is added to the lifecycle,
                                        // so one observer is never added twice.
                                        owner.addObserver(wrapper);
                                    }
                                }
                                LiveDataBase liveData = liveData();
                                ActivityCallback callback2 = new ActivityCallback(this, (byte) 1);
                                liveData.getClass();
                                // This activity is the lifecycle owner, so the observation follows
                                // the activity's lifecycle.
                                liveData.observe(this, new ChangeEvent(callback2, (byte) 2));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; i holds the ID of the last view tried, so
        // the message names the first view missing from the layout.
        Preconditions2.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The ad manager's pause flag is true only between onPause and the next onResume.
        AppOpenAdManager.paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppOpenAdManager.paused = false;
        SplashFlowHandler flowHandler = getViewModel();
        // If the splash timer ran out while the activity was paused and the state is not ready
        // yet, the flow is finished now instead.
        if (flowHandler.timerFinished && !flowHandler.state.isReady()) {
            flowHandler.emitIfNotShown(StopReason.FINISHED_ON_RESUME);
        }
    }

    /**
     * Each call returns the same lazily created instance.
     */
    public final SplashFlowHandler getViewModel() {
        return (SplashFlowHandler) this.viewModel.getValue();
    }
}
