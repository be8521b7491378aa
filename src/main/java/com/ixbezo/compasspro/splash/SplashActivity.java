/*
 * Builds the splash screen by hand from its layout and throws, naming the resource, if a required
 * child view is missing. It ties a compass dial to a bloom view and a degree label through a
 * shared heading state, and starts a coroutine tied to the dial. If the "isPurcheshOrNot" flag in
 * the shared preferences is set, a start event goes straight to the flow handler. Otherwise a
 * consent request runs on the consent loader's executor first. The activity then observes the
 * handler's event subject and a second LiveData, while pause and resume toggle the static
 * AppOpenAdManager.appInBackground flag.
 */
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
import unnamed.ConsentSession;
import unnamed.StatItemBinding;
import unnamed.InsetsListener;
import unnamed.ActivityCallback;
import unnamed.AdEligibility;
import unnamed.BaseActivity;
import unnamed.MultiCallbackListener;
import unnamed.HeadingListener;
import unnamed.ServiceSupplier;
import unnamed.OrientationState;
import unnamed.ConsentLoader;
import unnamed.SplashFlowHandler;
import unnamed.AppOpenAdManager;
import unnamed.ResumableLambda;
import unnamed.ConsentManager;
import unnamed.MiscUtils;
import unnamed.ChangeEvent;
import unnamed.ConsentTask;
import unnamed.ConsentRequest;
import unnamed.AppPrefs;
import unnamed.MultiTask;

import androidx.core.graphics.Insets;
import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SplashCreatedEvent;
import unnamed.SplashStartEvent;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;
import com.camera.location.geotagphoto.ui.splash.DirectionType;

public final class SplashActivity extends BaseActivity {

    /**
     * Assigned once in onCreate; every later read checks it for null and throws an
     * uninitialized-property exception rather than returning null.
     */
    public StatItemBinding binding;
    /**
     * Resolved only through getViewModel, which casts the lazily supplied value to
     * SplashFlowHandler.
     */
    public final Lazy viewModel;
    /**
     * Read as a ConsentManager, and only on the branch where the purchase flag is false, so a
     * purchased install never creates it.
     */
    public final Lazy purchaseManager;

    public static final float[] dialAngles = {300.0f, 70.0f, 210.0f, 20.0f, 131.0f};

    /**
     * Both lazies use SYNCHRONIZED mode, so the first getValue from any thread creates each
     * instance exactly once; the byte tag picks which value the supplier builds.
     */
    public SplashActivity() {
        ServiceSupplier viewModelSupplier = new ServiceSupplier(this, (byte) 0);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.viewModel = LazyKt.lazy(mode, viewModelSupplier);
        this.purchaseManager = LazyKt.lazy(mode, new ServiceSupplier(this, (byte) 1));
    }

    @Override
    public final void attachBaseContext(Context base) {
        base.getClass();
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = base.getSharedPreferences("VideoPreferences", 0);
        }
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate so that the window is configured before
        // any content is set.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.activity_splash, null, false);
        // i holds the id being looked up, so the exception at the end names the first missing
        // view; if splashDial were absent, the message would end with that id's resource name.
        int i = R.id.progress;
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(inflate, R.id.progress);
        if (linearProgressIndicator != null) {
            i = R.id.splashBloom;
            BloomView bloomView = (BloomView) ViewBindings.findChildViewById(inflate, R.id.splashBloom);
            if (bloomView != null) {
                i = R.id.splashDegrees;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.splashDegrees);
                if (textView != null) {
                    i = R.id.splashDial;
                    CompassDialView compassDialView = (CompassDialView) ViewBindings.findChildViewById(inflate, R.id.splashDial);
                    if (compassDialView != null) {
                        i = R.id.tv_ads;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_ads);
                        if (textView2 != null) {
                            i = R.id.tv_app_name;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_app_name);
                            if (textView3 != null) {
                                LinearLayout root = (LinearLayout) inflate;
                                // Only the root, bloom, degree label and dial are kept; progress,
                                // tv_ads and tv_app_name are looked up just to confirm they exist.
                                this.binding = new StatItemBinding(root, bloomView, textView, compassDialView, (byte) 0);
                                setContentView(root);
                                StatItemBinding statItemBinding = this.binding;
                                if (statItemBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout root2 = (LinearLayout) statItemBinding.rootView;
                                root2.getClass();
                                // The padding from the layout is captured as the baseline handed
                                // to the insets listener, and requestApplyInsets forces an insets
                                // pass so the listener runs even if the window has already
                                // dispatched insets.
                                Insets initialPadding = Insets.of(root2.getPaddingLeft(), root2.getPaddingTop(), root2.getPaddingRight(), root2.getPaddingBottom());
                                InsetsListener insetsListener = new InsetsListener(initialPadding, (byte) 1);
                                ViewCompat.setOnApplyWindowInsetsListener(root2, insetsListener);
                                ViewCompat.requestApplyInsets(root2);
                                AdEligibility.isAllowed(this);
                                StatItemBinding statItemBinding2 = this.binding;
                                if (statItemBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                CompassDialView splashDial = (CompassDialView) statItemBinding2.valueView;
                                StatItemBinding statItemBinding3 = this.binding;
                                if (statItemBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                BloomView splashBloom = (BloomView) statItemBinding3.iconView;
                                StatItemBinding statItemBinding4 = this.binding;
                                if (statItemBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView splashDegrees = statItemBinding4.labelView;
                                OrientationState state = new OrientationState();
                                state.heading = -1;
                                // The bloom view, degree label and activity share this state
                                // object through the listener, with the heading starting at -1.
                                HeadingListener listener = new HeadingListener(splashBloom, state, splashDegrees, this);
                                // The listener is registered before setHeading, so any callback
                                // the dial makes for the initial 0 heading reaches it.
                                splashDial.setOnHeadingChanged(listener);
                                splashDial.setHeading(0.0f);
                                // Launched in the activity's lifecycle scope, so the coroutine is
                                // cancelled when the activity is destroyed.
                                MiscUtils.startCoroutineInScopeDefault(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ResumableLambda(this, splashDial, null, (byte) 19), 3);
                                // Start a remote config fetch that honours the stored minimum fetch interval
                                FirebaseRemoteConfig configSource = FirebaseRemoteConfig.getInstance();
                                if (configSource != null) {
                                    // The returned task is not awaited; the splash flow below
                                    // carries on without waiting for the fetch.
                                    configSource.fetchAndActivate();
                                }
                                SharedPreferences sharedPreferences = AppPrefs.prefs;
                                // getClass() throws here if attachBaseContext did not set the
                                // preferences.
                                sharedPreferences.getClass();
                                if (sharedPreferences.getBoolean("isPurcheshOrNot", false)) {
                                    SplashFlowHandler viewModel = getViewModel();
                                    viewModel.onEvent(SplashStartEvent.INSTANCE);
                                } else {
                                    ConsentManager value = (ConsentManager) this.purchaseManager.getValue();
                                    MultiCallbackListener listener2 = new MultiCallbackListener(this, (byte) 21);
                                    value.getClass();
                                    ConsentRequest request = new ConsentRequest((byte) 17);
                                    ConsentSession session = value.session;
                                    MultiTask onSuccess = new MultiTask(this, listener2, (byte) 5);
                                    MultiCallbackListener onFailure = new MultiCallbackListener(listener2, (byte) 10);
                                    // The requested flag is set under the session lock before the
                                    // task is queued, so other threads that take the lock see the
                                    // request.
                                    synchronized (session.lock) {
                                        session.requested = true;
                                    }
                                    ConsentLoader loader = session.loader;
                                    ConsentTask task = new ConsentTask(loader, this, request, onSuccess, onFailure);
                                    // The task runs on the loader's executor, so onSuccess or
                                    // onFailure is called later, after onCreate has returned.
                                    // onFailure wraps the same listener2 that onSuccess holds.
                                    loader.executor.execute(task);
                                    // Checked right after queueing: a session that is already
                                    // ready sends the created event immediately, without waiting
                                    // for the queued task.
                                    if (((ConsentManager) this.purchaseManager.getValue()).session.isReady()) {
                                        SplashFlowHandler viewModel2 = getViewModel();
                                        viewModel2.onEvent(SplashCreatedEvent.INSTANCE);
                                    }
                                }
                                getViewModel().eventSubject.observe(this, new ActivityCallback(this, (byte) 0));
                                LiveData liveData = liveData();
                                ActivityCallback callback2 = new ActivityCallback(this, (byte) 1);
                                liveData.getClass();
                                // LiveData delivers only while the activity is at least started
                                // and drops the observer on destroy; callback2 is wrapped in a
                                // ChangeEvent before it is registered.
                                liveData.observe(this, new ChangeEvent(callback2, (byte) 2));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Static flag shared with AppOpenAdManager; it stays true until a resume clears it.
        AppOpenAdManager.appInBackground = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppOpenAdManager.appInBackground = false;
        SplashFlowHandler flowHandler = getViewModel();
        // If the timer finished while the activity was paused and no ad is available, the handler
        // emits FINISHED_ON_RESUME; with an ad available, nothing is emitted here.
        if (flowHandler.timerFinished && !flowHandler.state.isAdAvailable()) {
            flowHandler.emitIfNotShown(DirectionType.FINISHED_ON_RESUME);
        }
    }

    /**
     * The first call builds the handler through the synchronized lazy, and every later call
     * returns that same instance.
     */
    public final SplashFlowHandler getViewModel() {
        return (SplashFlowHandler) this.viewModel.getValue();
    }
}
