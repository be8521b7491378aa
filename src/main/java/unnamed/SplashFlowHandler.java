/*
 * Drives a splash screen ViewModel: it resets the shared AppOpenAdManager state when built, then
 * reacts to start and created events. A start event either finishes at once or runs a 100-tick
 * countdown. The countdown's tick and error paths both go through CountdownCallback with the same
 * SplashCountdownEnd runnable, which is also stored as the manager's pending ad. A created event
 * launches a background coroutine once per instance. Progress reaches observers through
 * eventSubject, and emitProgress gates it on the app and ad state.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.camera.location.geotagphoto.ui.splash.DirectionType;
import com.camera.location.geotagphoto.ui.splash.ViewStatus;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SplashFlowHandler extends ViewModel {
    public final Context context;
    public final AppOpenAdManager state;
    public final ConsentManager config;
    public final boolean adsDisabled;

    public final ProgressSubject eventSubject;
    /**
     * Guards the created-event branch so its coroutine starts at most once per instance, even if
     * the event repeats.
     */
    public final AtomicBoolean initialized;
    /**
     * Set true when the start event finishes immediately and false when a countdown begins;
     * volatile so the write is visible across threads.
     */
    public volatile boolean timerFinished;

    public SplashFlowHandler(final Context androidContext, final AppOpenAdManager appState,
                             final ConsentManager appConfig, final boolean disabledByBackend) {
        context = androidContext;
        state = appState;
        config = appConfig;
        adsDisabled = disabledByBackend;
        eventSubject = new ProgressSubject();
        initialized = new AtomicBoolean(false);

        // Clears every ad flag and counter left by an earlier splash so the new flow starts from a
        // known state; mainActivityLaunched is static, so resetting it here affects all instances.
        appState.skipNextStart = false;
        appState.pendingAd = null;
        appState.loadTimeMillis = 0;
        AppOpenAdManager.mainActivityLaunched = false;
        appState.adsSuppressed = false;
        appState.showCount = 0;
        {
            appState.forceShow = false;
            appState.adFailed = false;
        }
        appState.isLoading.set(false);
    }

    public final void onEvent(final CardinalFormatter event) {
        if (event.equals(SplashStartEvent.INSTANCE)) {
            // Skips the countdown when ads are turned off or the consent session is not ready, and
            // reports finished progress straight away.
            if (adsDisabled || !config.session.isReady()) {
                timerFinished = true;
                emitProgress(DirectionType.FINISHED_PROGRESS);
            } else {
                final SplashCountdownEnd timerFinishRunnable = new SplashCountdownEnd(this, (byte) 17);

                // the remote value overrides the default wait when it is set and non-zero
                final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                final Long configuredDelay;
                if (remoteConfig != null) {
                    configuredDelay = remoteConfig.getLong("time_delay_splash");
                } else {
                    configuredDelay = null;
                }
                // A zero or missing remote value falls back to 15000 ms.
                final long maxWaitMs = configuredDelay != null && configuredDelay.longValue() != 0L
                        ? configuredDelay.longValue() : 15000L;

                // Truncates the wait to whole seconds, then splits it into 100 ticks: 15000 gives
                // 150 ms per tick, 2500 gives 2000 / 100 = 20 ms, and anything under 1000 gives 0.
                final long stepMs = (maxWaitMs / 1000L) * 1000L / 100L;

                timerFinished = false;
                eventSubject.emit(new SplashProgress(ViewStatus.NOTHING, null, 100, 6));

                final AppOpenAdManager m = state;
                // The same runnable becomes the manager's pending ad and is handed to both the
                // tick callback and the error callback.
                m.pendingAd = timerFinishRunnable;
                final long durationMs = stepMs;
                final TimeUnit unit = TimeUnit.MILLISECONDS;
                // Ticks 0 to 99 are produced on the io scheduler and observed on the main thread.
                m.loadJob = Flowable.intervalRange(0L, 100L, 0L, Math.max(0L, durationMs), unit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new MultiCallbackListener(new CountdownCallback(timerFinishRunnable, m), (byte) 0),
                                new MultiCallbackListener(new CountdownCallback(m, timerFinishRunnable), (byte) 1));
            }
        } else if (event.equals(SplashCreatedEvent.INSTANCE)) {
            if (adsDisabled) {
                // do nothing
            } else {
                // getAndSet makes the check and the mark one atomic step, so two racing created
                // events cannot both launch the task.
                if (initialized.getAndSet(true)) {
                    return;
                }
                // The scope closes with the ViewModel.
                CoroutineScope scope = ViewModelKt.getViewModelScope(this);
                MiscUtils.startCoroutineInScopeDefault(scope, Dispatchers.getDefault(), null,
                        new SuspendTask((byte) 15, null, this), 2);
            }
        } else {
            // Any other event type is rejected with an exception rather than ignored.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Emits a SUCCESS progress unless the app is in the background. Once the main activity has
     * launched it emits regardless of ad state; otherwise it emits only while no ad is showing.
     */
    public final void emitProgress(DirectionType progress) {
        if (AppOpenAdManager.appInBackground) {
            return;
        }
        if (AppOpenAdManager.mainActivityLaunched) {
            eventSubject.emit(new SplashProgress(ViewStatus.SUCCESS, progress, 0, 12));
            return;
        }
        if (!state.isAdShowing()) {
            eventSubject.emit(new SplashProgress(ViewStatus.SUCCESS, progress, 0, 12));
        }
    }

    public final void emitIfNotShown(DirectionType progress) {
        // When ads are enabled, consent is ready and checkAndShowAd(true) returns true, nothing is
        // emitted here; in every other case control falls through to emitProgress.
        if (!adsDisabled && config.session.isReady() && state.checkAndShowAd(true)) {
            return;
        }
        emitProgress(progress);
    }
}
