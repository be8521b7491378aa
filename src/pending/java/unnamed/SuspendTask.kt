/*
 * Runs one of many suspendable jobs, chosen by kind, against a target whose type the kind fixes,
 * written as a hand-built coroutine state machine. invoke starts a job by having create copy the
 * block onto a new completion and then calling invokeSuspend with Unit. invokeSuspend does the
 * first step while launched is false and sets launched just before its suspending call; on a later
 * resume it only checks the delivered result. Kinds 0, 6, 7, 9 and the fallback answer their first
 * step with the suspended marker and throw if resumed; the other kinds return Unit or the awaited
 * value once done.
 */
package unnamed

import android.os.RemoteException
import android.util.Log
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.ixbezo.compasspro.start.PaywallActivity
import com.ixbezo.compasspro.tools.level.LevelActivity
import com.ixbezo.compasspro.tools.measure.MeasureActivity
import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity
import java.util.Objects

/**
 * Suspending block that runs a different task on [target] depending on [kind].
 */
class SuspendTask(
    @JvmField val kind: Byte,
    completion: ResumeCallback<*>?,
    @JvmField val target: Any?
) : SuspendBlock(2, completion), TwoArgFunction<Any?, Any?, Any?> {

    // Set once the block has been started and may have suspended.
    @JvmField
    var launched = false

    /**
     * This is the entry point for starting a job. create builds a fresh SuspendTask with the same
     * kind and target, bound to completion, and invokeSuspend runs its first step with Unit as the
     * result. The scope argument is only cast, which checks its type per kind, and is then handed
     * to create, which ignores it.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val kind = kind
        // The marker is compared by identity (===) throughout, so only this exact object counts as
        // a suspension.
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val unit = UnitValue.instance
        when (kind.toInt()) {
            // Kind 3 is the only kind started with a ValueCollector as scope; a scope of any other
            // type fails this cast.
            3 -> {
                val collector = scope as ValueCollector
                return (create(completion as ResumeCallback<*>, collector) as SuspendTask).invokeSuspend(unit)
            }
            // For these kinds the caller gets invokeSuspend's own return. That is either the
            // suspended marker, or Unit or the awaited value when the job finishes without
            // suspending.
            1, 2, 4, 5, 8, 11, 12, 13, 14, 15, 16, 17 -> {
                val taskScope = scope as TaskScope
                return (create(completion as ResumeCallback<*>, taskScope) as SuspendTask).invokeSuspend(unit)
            }
            else -> {
                // These blocks collect flows that never complete.
                val taskScope = scope as TaskScope
                (create(completion as ResumeCallback<*>, taskScope) as SuspendTask).invokeSuspend(unit)
                // Kinds 0, 6, 7, 9, 10 and every value not listed above land here. The caller
                // always receives the suspended marker, whatever invokeSuspend returned.
                return suspended
            }
        }
    }

    /**
     * Builds the copy that actually runs. The kind and target carry over, completion becomes its
     * continuation, and value is ignored. Each cast ties a kind to one target type, so a target of
     * the wrong type fails here with ClassCastException. Kinds outside 0 to 17, including negative
     * bytes, all become kind 18 with a WeatherFragment target; for example, kind 25 yields a
     * kind-18 task.
     */
    override fun create(completion: ResumeCallback<*>?, value: Any?): ResumeCallback<*> {
        val kind = kind
        val target = target
        return when (kind.toInt()) {
            0 -> SuspendTask(0, completion, target as CalibrationSheet)
            1 -> SuspendTask(1, completion, target as ConstraintTrackingWorker)
            2 -> SuspendTask(2, completion, target as LocationPanel)
            3 -> SuspendTask(3, completion, target as PendingWork)
            4 -> SuspendTask(4, completion, target as SourceStream)
            5 -> SuspendTask(5, completion, target as Loader)
            6 -> SuspendTask(6, completion, target as LevelActivity)
            7 -> SuspendTask(7, completion, target as MeasureActivity)
            8 -> SuspendTask(8, completion, target as ClientWrapper)
            9 -> SuspendTask(9, completion, target as MyLocationActivity)
            10 -> SuspendTask(10, completion, target as PaywallActivity)
            11 -> SuspendTask(11, completion, target as DeferredValue)
            12 -> SuspendTask(12, completion, target as SavedPlacesActivity)
            13 -> SuspendTask(13, completion, target as UpdateHub)
            14 -> SuspendTask(14, completion, target as String)
            15 -> SuspendTask(15, completion, target as AdsLoader)
            16 -> SuspendTask(16, completion, target as SyncTask)
            17 -> SuspendTask(17, completion, target as RefreshTask)
            else -> SuspendTask(18, completion, target as WeatherFragment)
        }
    }

    /**
     * Runs one state-machine step. With launched false it checks that result carries no failure,
     * starts the job with this block as continuation, and sets launched just before the call that
     * may suspend. With launched true the call is a resume, and result is the value the suspended
     * call delivered. The return is either the suspended marker, meaning the step has not
     * finished, or the job's outcome.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = kind
        var output: Any? = null
        when (kind.toInt()) {
            // Kind 0 feeds each heading from the sensor view model into StateCollector kind 0 for
            // the calibration sheet.
            0 -> {
                val sheet = target as CalibrationSheet
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                // Once launched, a resume never continues the collection; this branch throws what
                // ResultErrors.failure builds from result.
                if (wasLaunched) {
                    if (wasLaunched) {
                        throw ResultErrors.failure(result)
                    }
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwIfFailed(result)
                    val state = (sheet.viewModel.value as SensorViewModel).headingState
                    val collector = StateCollector(sheet, 0)
                    launched = true
                    // The collect call's return value is not inspected. The step always answers
                    // with the suspended marker, so the caller treats the collection as still
                    // running.
                    state.sharedSource.collect(collector, this)
                    output = suspended
                }
                return output
            }
            // Kind 1 runs the worker's c with this block as continuation and passes its result
            // straight back.
            1 -> {
                var value = result
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (wasLaunched) {
                        // On resume, the delivered result is itself the return value once it has
                        // been checked for failure.
                        ResultChecks.throwIfFailed(value)
                    } else {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwIfFailed(value)
                    val worker = target as ConstraintTrackingWorker
                    launched = true
                    value = worker.c(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Kind 2 collects the panel's location state, passed through MappedFlow kind 0 and
            // FlowOperators.distinct, into StateCollector kind 1.
            2 -> {
                val panel = target as LocationPanel
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (!wasLaunched) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return output
                    }
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val state = (panel.locationViewModel.value as LocationViewModel).locationState
                    val stream = FlowOperators.distinct(MappedFlow(state, 0))
                    val collector = StateCollector(panel, 1)
                    launched = true
                    // Only a suspension returns early. If collection ends at once, or on a later
                    // resume, the step completes with Unit.
                    if (stream.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                output = UnitValue.instance
                return output
            }
            // Kind 3 runs the pending work's perform with this block as continuation and completes
            // with Unit.
            3 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (!wasLaunched) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return output
                    }
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val work = target as PendingWork
                    launched = true
                    if (work.perform(this) === suspended) {
                        return suspended
                    }
                }
                output = UnitValue.instance
                return output
            }
            // Kind 4 drains the source stream into DiscardCollector.instance, so only the stream's
            // completion matters, not its values.
            4 -> {
                val unit = UnitValue.instance
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (!wasLaunched) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return output
                    }
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val stream = target as SourceStream
                    launched = true
                    val outcome = stream.collect(DiscardCollector.instance, this)
                    // Any outcome other than the marker is replaced by Unit before the test, so
                    // only a real suspension returns early. For example, a stream that completes
                    // at once yields Unit here, and the step falls through to return Unit.
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                output = unit
                return output
            }
            // Kind 5 waits on the loader's job through join and completes with Unit when join
            // returns without suspending or on resume.
            5 -> {
                val unit = UnitValue.instance
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (!wasLaunched) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return output
                    }
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val loader = target as Loader
                    launched = true
                    val outcome = loader.job.join(this)
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                output = unit
                return output
            }
            // Kind 6 feeds each tilt from the sensor view model into StateCollector kind 4, using
            // the same launch-then-marker pattern as kind 0.
            6 -> {
                val activity = target as LevelActivity
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    // As in kind 0, resuming a launched block throws from result.
                    if (wasLaunched) {
                        throw ResultErrors.failure(result)
                    }
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwIfFailed(result)
                    val state = (activity.lazyDelegate.value as SensorViewModel).tiltState
                    val collector = StateCollector(activity, 4)
                    launched = true
                    state.sharedSource.collect(collector, this)
                    output = suspended
                }
                return output
            }
            // Kind 7 collects the measure screen's location state through stateSource into
            // StateCollector kind 6; the first step always returns the marker.
            7 -> {
                val activity = target as MeasureActivity
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (wasLaunched) {
                        throw ResultErrors.failure(result)
                    }
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwIfFailed(result)
                    val state = (activity.locationHolder.value as LocationViewModel).locationState
                    val collector = StateCollector(activity, 6)
                    launched = true
                    state.stateSource.collect(collector, this)
                    output = suspended
                }
                return output
            }
            // Kind 8 fetches from the wrapped client with this block as continuation. The fetched
            // value, or the suspended marker, is returned unchanged.
            8 -> {
                var value = result
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (wasLaunched) {
                        ResultChecks.throwIfFailed(value)
                    } else {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwIfFailed(value)
                    val client = (target as ClientWrapper).client
                    launched = true
                    value = client.fetch(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Kind 9 collects the my-location screen's location state into StateCollector kind 7,
            // in the same way kind 7 does for the measure screen.
            9 -> {
                val activity = target as MyLocationActivity
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (wasLaunched) {
                        throw ResultErrors.failure(result)
                    }
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwIfFailed(result)
                    val state = (activity.lazyCoordinates.value as LocationViewModel).locationState
                    val collector = StateCollector(activity, 7)
                    launched = true
                    state.stateSource.collect(collector, this)
                    output = suspended
                }
                return output
            }
            // Kind 11 awaits the deferred value. On the first step awaitValue's result is returned
            // unchanged; on resume the delivered result is returned.
            11 -> {
                var value = result
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (wasLaunched) {
                        ResultChecks.throwIfFailed(value)
                    } else {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwIfFailed(value)
                    val deferred = target as DeferredValue
                    launched = true
                    value = deferred.awaitValue(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Kind 13 collects the hub's events into StateCollector kind 10 and completes with
            // Unit when collection returns without suspending.
            13 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (!wasLaunched) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return output
                    }
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val hub = target as UpdateHub
                    val events = hub.events
                    val collector = StateCollector(hub, 10)
                    launched = true
                    if (events.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                output = UnitValue.instance
                return output
            }
            // Kind 14 tells each registered subscriber, cast to CrashSessionSubscriber, about the
            // session id held in target.
            14 -> {
                var value = result
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (!wasLaunched) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return output
                    }
                    ResultChecks.throwIfFailed(value)
                } else {
                    ResultChecks.throwIfFailed(value)
                    val registry = SubscriberRegistry.instance
                    launched = true
                    // Reading the registry may suspend. On resume the map arrives as result, which
                    // is why the code below reads value for both paths.
                    value = registry.registeredSubscribers(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Only the map's values are notified and its keys go unused. An empty map notifies
                // nobody, but the step still completes with Unit.
                val subscribers: Iterable<*> = (value as Map<*, *>).values
                val sessionId = target as String
                for (item in subscribers) {
                    val subscriber = item as CrashSessionSubscriber
                    val details = SessionInfo(sessionId)
                    val message = "App Quality Sessions session changed: $details"
                    // Priority 3 is Log.DEBUG, so this message is written only when debug logging
                    // is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                    val store = subscriber.sessionStore
                    // The comparison and the write happen under the store's lock, so concurrent
                    // notifications with the same id persist it only once. Example: with stored id
                    // A and new id B, B is persisted and stored; a second call with B finds the
                    // ids equal and writes nothing.
                    synchronized(store) {
                        if (!Objects.equals(store.qualitySessionId as String?, sessionId)) {
                            SessionIdStore.persist(store.fileStore as StorageDir?, store.sessionId as String?, sessionId)
                            store.qualitySessionId = sessionId
                        }
                    }
                    // This line is logged for every subscriber, whether or not the id changed, and
                    // without the isLoggable check.
                    Log.d("SessionLifecycleClient", "Notified " + SubscriberName.CRASHLYTICS + " of new session " + sessionId)
                }
                output = UnitValue.instance
                return output
            }
            // Kind 15 initializes the shared ads SDK state for the loader's context, then runs
            // UiUpdateBlock kind 1 on the main dispatcher.
            15 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (!wasLaunched) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return output
                    }
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val appContext = (target as AdsLoader).context
                    val listener = InitListener()
                    val sdk = AdsSdkState.instance()
                    val lock = sdk.lock
                    // The labelled run lets the locked checks leave the whole setup early while
                    // still reaching the main-thread step below.
                    run setup@{
                        synchronized(lock) {
                            // If a setup is already under way, this caller's listener is only
                            // queued.
                            if (sdk.initializing) {
                                sdk.listeners.add(listener)
                                return@setup
                            }
                            // An already initialized SDK is not set up again; currentStatus is
                            // read and InitListener.onInitialized is called at once.
                            if (sdk.initialized) {
                                sdk.currentStatus()
                                InitListener.onInitialized()
                                return@setup
                            }
                            // Setting initializing inside the lock makes any caller that arrives
                            // during setup take the queueing branch above.
                            sdk.initializing = true
                            sdk.listeners.add(listener)
                        }
                        synchronized(sdk.settingLock) {
                            try {
                                sdk.ensureSettingManager(appContext)
                                sdk.settingManager.addStatusListener(StatusCallback(sdk, 1))
                                sdk.settingManager.setAdapterCreator(AdapterCreator())
                            } catch (e: RemoteException) {
                                AdsLog.error("MobileAdsSettingManager initialization failed", e)
                            }
                            AdsFlags.initialize(appContext)
                            // Picks the thread that runs initialization, and both checks read the
                            // same backgroundInit flag. If the background switch and the flag are
                            // on, InitRunnable kind 0 goes to the background executor. Otherwise,
                            // if the worker switch and the flag are on, InitRunnable kind 1 goes
                            // to the worker executor. Every other combination initializes on the
                            // calling thread. Example: background off, worker on and flag on uses
                            // the worker executor.
                            run pickThread@{
                                if (InitSwitches.background.value() as Boolean) {
                                    val flag = AdsFlags.backgroundInit
                                    if (FlagStore.shared.reader.read(flag) as Boolean) {
                                        AdsLog.info("Initializing on bg thread")
                                        AdsExecutors.background.execute(InitRunnable(sdk, 0))
                                        return@pickThread
                                    }
                                }
                                if (InitSwitches.worker.value() as Boolean) {
                                    val flag = AdsFlags.backgroundInit
                                    if (FlagStore.shared.reader.read(flag) as Boolean) {
                                        AdsExecutors.worker.execute(InitRunnable(sdk, 1))
                                    } else {
                                        AdsLog.info("Initializing on calling thread")
                                        sdk.initializeNow()
                                    }
                                } else {
                                    AdsLog.info("Initializing on calling thread")
                                    sdk.initializeNow()
                                }
                            }
                            ContextProbe(appContext)
                            ContextProbe(appContext)
                            ContextProbe(appContext)
                        }
                    }
                    // Both a fresh setup and an early exit reach this point, so the UI block runs
                    // in every case.
                    val dispatcher = MainDispatcherHolder.dispatcher
                    val block = UiUpdateBlock(1, null, target as AdsLoader)
                    // launched is set before the switch so that, if runIn suspends, the resume
                    // skips the whole setup and only checks the result.
                    launched = true
                    if (ContextSwitch.runIn(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                output = UnitValue.instance
                return output
            }
            // Kind 16 executes the sync task with this block as continuation and completes with
            // Unit.
            16 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (!wasLaunched) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return output
                    }
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val task = target as SyncTask
                    launched = true
                    if (task.execute(this) === suspended) {
                        return suspended
                    }
                }
                output = UnitValue.instance
                return output
            }
            // Kind 17 does the same for the refresh task.
            17 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (!wasLaunched) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return output
                    }
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val task = target as RefreshTask
                    launched = true
                    if (task.execute(this) === suspended) {
                        return suspended
                    }
                }
                output = UnitValue.instance
                return output
            }
            else -> {
                // The fallback collects the location state from the weather fragment's settings
                // view model into StateCollector kind 12. Like kind 0, it returns the marker on
                // its first step and throws on resume.
                val fragment = target as WeatherFragment
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val wasLaunched = launched
                if (wasLaunched) {
                    if (wasLaunched) {
                        throw ResultErrors.failure(result)
                    }
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwIfFailed(result)
                    val state = (fragment.settingsViewModel.value as LocationViewModel).locationState
                    val collector = StateCollector(fragment, 12)
                    launched = true
                    state.stateSource.collect(collector, this)
                    output = suspended
                }
                return output
            }
        }
    }
}
