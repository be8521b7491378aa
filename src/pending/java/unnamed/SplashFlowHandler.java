package unnamed;

import android.content.Context;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Drives the splash screen. The start event either finishes at once or runs a countdown with a
 * pending ad. The created event launches one background task per instance.
 */
public final class SplashFlowHandler extends BaseViewModel {
    public final Context context;
    public final AppOpenAdManager state;
    public final AdsConfig config;
    public final boolean adsDisabled;

    public final ProgressSubject eventSubject;
    public final AtomicBoolean initialized;
    public volatile boolean timerFinished;

    public SplashFlowHandler(final Context androidContext, final AppOpenAdManager appState,
                             final AdsConfig appConfig, final boolean disabledByBackend) {
        context = androidContext;
        state = appState;
        config = appConfig;
        adsDisabled = disabledByBackend;
        eventSubject = new ProgressSubject();
        initialized = new AtomicBoolean(false);

        // Resets the shared ad manager, including the static launch flag, so nothing left from an
        // earlier splash affects this one.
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
            // With ads off there is no countdown: the timer counts as finished and the final stage
            // is emitted immediately.
            if (adsDisabled || !config.adsSetting.isEnabled()) {
                timerFinished = true;
                emitProgress(ProgressStage.FINISHED_PROGRESS);
            } else {
                final CameraUpdate timerFinishRunnable = new CameraUpdate(this, (byte) 17);

                // the remote value overrides the default wait when it is set and non-zero
                final RemoteConfig remoteConfig = (RemoteConfig) AppComponents.get().remoteConfig;
                final Long configuredDelay;
                if (remoteConfig != null) {
                    configuredDelay = remoteConfig.getLong("time_delay_splash");
                } else {
                    configuredDelay = null;
                }
                // A missing or zero remote value falls back to a 15000 ms wait.
                final long maxWaitMs = configuredDelay != null && configuredDelay.longValue() != 0L
                        ? configuredDelay.longValue() : 15000L;

                // The wait is truncated to whole seconds and split into hundredths. For example,
                // 15000 gives 150 ms and 2500 gives 20 ms. Anything under 1000 gives 0, so ticks
                // come with no delay.
                final long stepMs = (maxWaitMs / 1000L) * 1000L / 100L;

                timerFinished = false;
                eventSubject.emit(new SplashProgress(SplashStatus.NOTHING, null, 100, 6));

                final AppOpenAdManager m = state;
                // The manager keeps the finish runnable while the countdown runs.
                m.pendingAd = timerFinishRunnable;
                final long durationMs = stepMs;
                final TimeUnit unit = TimeUnit.MILLISECONDS;
                final TaskScheduler s = TaskSchedulers.computation;
                NullChecks.requireNonNull(unit, "unit is null");
                NullChecks.requireNonNull(s, "scheduler is null");
                // Negative values are clamped to zero.
                final long millis = Math.max(0L, 0L);
                final long time = Math.max(0L, durationMs);
                final IntervalTicks ticks = new IntervalTicks(99L, millis, time, s);
                final TaskScheduler subscribeScheduler = TaskSchedulers.io;
                NullChecks.requireNonNull(subscribeScheduler, "scheduler is null");
                // Ticks are produced on the io scheduler and observed on a main-thread worker.
                final TickSource source = new SubscribeOnSource(ticks, subscribeScheduler);
                final UiScheduler uiScheduler = UiSchedulers.mainThread();
                final int bufferSize = StreamDefaults.BUFFER_SIZE;

                if (bufferSize > 0) {
                    final TickSubscriber subscriber = new TickSubscriber(
                            new CalibrationResultListener(new CountdownCallback(timerFinishRunnable, m), (byte) 0),
                            new CalibrationResultListener(new CountdownCallback(m, timerFinishRunnable), (byte) 1));
                    // A NullPointerException is rethrown unchanged. Any other non-fatal error is
                    // reported and then wrapped in one, because the Reactive Streams rules allow
                    // only that exception type from subscribe.
                    try {
                        final UiWorker worker = uiScheduler.createWorker();
                        source.subscribe(new ObservingSubscriber(subscriber, worker, bufferSize));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        ErrorChecks.throwIfFatal(e);
                        ErrorHooks.onError(e);
                        final NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                        npe.initCause(e);
                        throw npe;
                    }
                    // The subscriber is stored only after subscribe has succeeded.
                    m.loadJob = subscriber;
                } else {
                    Failures.illegalArgument(Texts.concat("bufferSize > 0 required but it was ", bufferSize));
                }
            }
        } else if (event.equals(SplashCreatedEvent.INSTANCE)) {
            if (adsDisabled) {
                // do nothing
            } else {
                // getAndSet makes a repeated created event a no-op, so the task starts at most
                // once.
                if (initialized.getAndSet(true)) {
                    return;
                }
                CloseableScope scope;
                // The scope is created once under the lock and registered under the viewModelScope
                // key, so it closes with the ViewModel. If no main dispatcher is available, it
                // runs on the empty context.
                synchronized (ViewModelLocks.LOCK) {
                    scope = (CloseableScope) getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
                    if (scope == null) {
                        CoroutineContextBase baseContext = EmptyContext.INSTANCE;
                        try {
                            final DispatcherHandle dispatcher = CoroutineDispatchers.DEFAULT;
                            baseContext = MainDispatcherHolder.dispatcher.immediate;
                        } catch (MainDispatcherMissingException | IllegalStateException e) {
                        }
                        scope = new CloseableScope(baseContext.plus(SupervisorJobs.create()));
                        addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope);
                    }
                }
                final DispatcherHandle dispatcher = CoroutineDispatchers.DEFAULT;
                MiscUtils.startCoroutineInScopeDefault(scope, LaunchContexts.BACKGROUND, null,
                        new SuspendTask((byte) 15, null, this), 2);
            }
        } else {
            // Any other event type is reported as unhandled.
            ErrorReporter.reportUnhandled();
        }
    }

    /**
     * Nothing is emitted while suppressed. Once the main activity has launched, progress is always
     * emitted. Otherwise it is emitted only while no ad is showing.
     */
    public final void emitProgress(ProgressStage progress) {
        if (AppOpenAdManager.isSuppressed) {
            return;
        }
        if (AppOpenAdManager.mainActivityLaunched) {
            eventSubject.emit(new SplashProgress(SplashStatus.SUCCESS, progress, 0, 12));
            return;
        }
        if (!state.isAdShowing()) {
            eventSubject.emit(new SplashProgress(SplashStatus.SUCCESS, progress, 0, 12));
        }
    }

    public final void emitIfNotShown(ProgressStage progress) {
        // When ads are enabled and checkAndShowAd(true) returns true, no progress is emitted here.
        if (!adsDisabled && config.adsSetting.isEnabled() && state.checkAndShowAd(true)) {
            return;
        }
        emitProgress(progress);
    }
}
