/*
 * Drives one state machine per kind for a group of suspending blocks. invoke calls create, which
 * copies the captured slots into a new instance bound to the completion, and then calls
 * invokeSuspend with the unit value. On the first entry started is false: the branch reads its
 * inputs, sets started and makes its suspending call, returning COROUTINE_SUSPENDED if that call
 * suspends. When resumed, started is true and result carries the value of that call, checked with
 * throwOnFailure. Values needed after the resume are kept in extra, since locals do not survive
 * the return.
 */
package unnamed

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.InputEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RemoteViews
import android.widget.TextView
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.appwidget.WidgetsActivity
import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity
import com.ixbezo.compasspro.tools.trail.RouteView
import com.ixbezo.compasspro.tools.trail.TrailListActivity
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Suspendable block shared by several call sites; [kind] selects which body runs.
 * [first] and [second] hold the captured values, [extra] holds the scope argument
 * or a value kept across the single suspension point.
 */
class CoroutineTaskContinuation : SuspendBlock, TwoArgFunction {

    /**
     * Must be set before the suspending call, never after it: a resume that arrived with it still
     * false would run the first step again.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Chosen by the caller and carried over by create; invokeSuspend has no branch for 5, 11, 17
     * or 18, so those kinds reach the final else branch.
     */
    @JvmField
    val kind: Byte

    /**
     * Captured input, copied unchanged by create into each new instance.
     */
    @JvmField
    val first: Any?

    @JvmField
    var second: Any? = null

    /**
     * Holds the scope passed to create for kinds 1, 3, 7, 10 and 13, the captured value for kinds
     * that copy it, and for kinds 9, 12 and 13 the object kept across the suspension.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Passes 2 and the completion to SuspendBlock and sets all three slots directly.
     */
    constructor(extra: Any?, first: Any?, second: Any?, completion: Resumable?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.extra = extra
        this.first = first
        this.second = second
    }

    /**
     * Leaves extra null; create fills it with the scope value for kinds 1, 3, 7, 10 and 13, while
     * kinds 9 and 12 set it themselves.
     */
    constructor(first: Any?, second: Any?, completion: Resumable?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 0 leaves second and extra null. Its body runs in the built copy (see README).
     */
    constructor(manager: AppOpenAdManager, completion: Resumable?) : super(2, completion) {
        this.kind = 0
        this.first = manager
    }

    /**
     * A fresh instance is built for each call, so started and extra always begin in their
     * first-entry state.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(completion as Resumable?, scope) as CoroutineTaskContinuation).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Kinds 1, 3, 7, 10 and 13 put value into extra of the new instance; kinds 9 and 12 drop
     * extra; the remaining listed kinds copy it from this instance, and any kind not listed is
     * rebuilt with kind 18.
     */
    override fun create(completion: Resumable?, value: Any?): Resumable {
        val captured = first
        when (kind.toInt()) {
            0 -> return CoroutineTaskContinuation(captured as AppOpenAdManager, completion)
            1 -> {
                val task = CoroutineTaskContinuation(captured, second, completion, 1.toByte())
                task.extra = value
                return task
            }
            2 -> return CoroutineTaskContinuation(extra, captured, second, completion, 2.toByte())
            3 -> {
                val task = CoroutineTaskContinuation(captured, second, completion, 3.toByte())
                task.extra = value
                return task
            }
            4 -> return CoroutineTaskContinuation(extra, captured, second, completion, 4.toByte())
            5 -> return CoroutineTaskContinuation(extra, captured, second, completion, 5.toByte())
            6 -> return CoroutineTaskContinuation(extra, captured, second, completion, 6.toByte())
            7 -> {
                val task = CoroutineTaskContinuation(captured, second, completion, 7.toByte())
                task.extra = value
                return task
            }
            8 -> return CoroutineTaskContinuation(extra, captured, second, completion, 8.toByte())
            9 -> return CoroutineTaskContinuation(captured, second, completion, 9.toByte())
            10 -> {
                val task = CoroutineTaskContinuation(captured, second, completion, 10.toByte())
                task.extra = value
                return task
            }
            11 -> return CoroutineTaskContinuation(extra, captured, second, completion, 11.toByte())
            12 -> return CoroutineTaskContinuation(captured, second, completion, 12.toByte())
            13 -> {
                val task = CoroutineTaskContinuation(captured, second, completion, 13.toByte())
                task.extra = value
                return task
            }
            17 -> return CoroutineTaskContinuation(extra, captured, second, completion, 17.toByte())
            else -> return CoroutineTaskContinuation(extra, captured, second, completion, 18.toByte())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> throw UnsupportedOperationException("CoroutineTaskContinuation kind 0 runs in the built copy (see README)")
            1 -> {
                // Starts the producer for a channel flow and forwards everything it sends
                val unit = UnitValue.INSTANCE
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = extra as ScopeHandle
                    val collector = first as ValueCollector
                    val channelFlow = second as DataStoreTransactionContinuation
                    val context = channelFlow.context
                    val capacity = channelFlow.capacity
                    // Only a capacity of -3 is changed, to -2; any other value, such as 64, is
                    // passed on as it is.
                    val bufferCapacity = if (capacity == -3) -2 else capacity
                    val overflow = channelFlow.overflow
                    val start = StartMode.ATOMIC
                    val block = ScopedBlock(1.toByte(), null, channelFlow)
                    val channel = PlatformBridge.newChannel(bufferCapacity, 4, overflow)
                    val combined = ContextTools.combine(scope, context)
                    val producer = ProducerJob(combined, channel)
                    // The producer starts with the block in ATOMIC mode before emitAll, so the
                    // channel already has a sender when collection begins.
                    producer.start(start, producer, block)
                    started = true
                    val emitted = ChannelFlows.emitAll(collector, producer, true, this)
                    // The marker is returned only when emitAll itself returned it; any other
                    // result ends the branch with unit.
                    if ((if (emitted !== marker) unit else emitted) === marker) {
                        return marker
                    }
                }
                return unit
            }
            2 -> {
                // value starts as the marker, so if withContext suspends, that marker is what the
                // method returns.
                var value: Any? = SuspendMarker.COROUTINE_SUSPENDED
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val context = extra as ContextRef
                    val block = ScopedBlock(first as DatabaseHandle, second as TransactionBody, null, 5.toByte())
                    started = true
                    // started is set just before the switch; on resume, whatever the block
                    // produced is returned unchanged as result.
                    val switched = Launcher.withContext(context, block, this)
                    if (switched !== value) {
                        value = switched
                    }
                }
                return value
            }
            3 -> {
                // Queues an update message for the store's actor and waits for its answer
                val store = first as DataStoreImpl
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val scope = extra as ScopeHandle
                // This deferred is sent with the message, and awaiting it below gives back the
                // reply for this update.
                val ack = Deferreds.create()
                val state = store.cache.currentState()
                // A DataState is wrapped as a SnapshotState of its value; any other cache state is
                // sent unchanged.
                val snapshot = if (state is DataState) SnapshotState(state.value) else state
                val message = UpdateMessage(second as TwoArgFunction, ack, snapshot, scope.context())
                val actor = store.actor
                // trySend never suspends: a closed channel throws its cause, or
                // ChannelClosedException when it has none, and a failed send ends in the
                // illegal-state error.
                val sendResult = (actor.messages as BufferedChannel).trySend(message)
                if (sendResult is ClosedResult) {
                    throw sendResult.cause ?: ChannelClosedException("Channel was closed normally")
                }
                if (sendResult !is FailedResult) {
                    // Only the send that finds the counter at 0 launches the actor loop. Example:
                    // at 0 this send launches it and leaves 1, and a second send then sees 1 and
                    // only adds to the count.
                    if (((actor.remaining as AtomicHolder).value as AtomicInteger).getAndIncrement() == 0) {
                        Launcher.launch(actor.scope as LaunchScope, null, null, ActorLoop(1.toByte(), null, actor), 3)
                    }
                    started = true
                    // On resume, started is true and the reply arrives as result, which is
                    // returned as it is.
                    val answer = ack.await(this)
                    if (answer === marker) {
                        return marker
                    }
                    return answer
                } else {
                    Errors.illegalState("Check failed.")
                    return null
                }
            }
            4 -> {
                val host = extra as BaseActivity
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    started = true
                    // Waits 800 ms, and only the lifecycle state at the end of the wait decides
                    // which of the two calls runs.
                    if (AppRuntime.delay(800L, this) === marker) {
                        return marker
                    }
                }
                // States at or after STARTED in LifecycleState order call onReady with the host;
                // any earlier state runs the NoArgFunction from second.
                if (host.lifecycleRegistry.state.compareTo(LifecycleState.STARTED) >= 0) {
                    (first as ActivityCallback).onReady(host)
                } else {
                    (second as NoArgFunction).invoke()
                }
                return UnitValue.INSTANCE
            }
            6 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val lifecycle = extra as LifecycleRef
                    val state = first as LifecycleState
                    val block = second as TwoArgFunction
                    started = true
                    // The branch stays suspended for as long as repeatOnLifecycle does and returns
                    // unit when it finishes.
                    if (LifecycleTools.repeatOnLifecycle(lifecycle, state, block, this) === marker) {
                        return marker
                    }
                }
                return UnitValue.INSTANCE
            }
            7 -> {
                // Runs the block and reports its outcome to the future completer
                val completer = second as FutureCompleter
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                // scope is read only on the first entry; on resume the block has already run and
                // only its result matters.
                var scope: ScopeHandle? = null
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    scope = extra as ScopeHandle
                }
                try {
                    val value: Any?
                    if (!started) {
                        val block = first as TwoArgFunction
                        started = true
                        value = block.invoke(scope, this)
                        if (value === marker) {
                            return marker
                        }
                    } else {
                        // Kept inside the try, so a failure delivered on resume reaches
                        // setException instead of escaping.
                        ResultChecks.throwOnFailure(result)
                        value = result
                    }
                    completer.set(value)
                } catch (e: CancellationException) {
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } catch (e: Throwable) {
                    completer.setException(e)
                }
                // Failures and cancellation are passed to the completer, so this branch itself
                // returns unit in every case that reaches this line.
                return UnitValue.INSTANCE
            }
            8 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val bridge = (extra as MeasurementApi).manager
                    val uri = first as Uri
                    val event = second as InputEvent
                    started = true
                    // started is set first, so a resume skips registration and only checks the
                    // result.
                    if (bridge.registerSource(uri, event, this) === marker) {
                        return marker
                    }
                }
                return UnitValue.INSTANCE
            }
            9 -> {
                // Looks up the address of the current location and shows it
                val holder = second as LocationHolder
                val activity = first as MyLocationActivity
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val value: Any?
                val target: MyLocationActivity
                if (started) {
                    // extra holds the same activity as first, saved before the lookup, so target
                    // and activity are the same object.
                    target = extra as MyLocationActivity
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The lazy value is cast to LocationRepository, and the lookup may suspend,
                    // passing this instance as the continuation.
                    val repository = activity.lazyAddress.value as LocationRepository
                    val latitude = holder.location.latitude
                    val longitude = holder.location.longitude
                    extra = activity
                    started = true
                    value = repository.fetchForecast(latitude, longitude, this)
                    if (value === marker) {
                        return marker
                    }
                    target = activity
                }
                val address = value as GeocodeResult?
                target.address = address?.addressLine
                activity.updateAddressUi()
                return UnitValue.INSTANCE
            }
            10 -> {
                // Watches a network request until the producer is closed
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val producer = extra as ProducerJob
                    val networkRequest = (first as ConstraintSpec).buildRequest()
                    // With no request built, the producer is closed with no cause and no callback
                    // is registered.
                    if (networkRequest == null) {
                        producer.close(null)
                        return UnitValue.INSTANCE
                    }
                    // A child job is launched in the producer with a block over the connectivity
                    // holder; the listener built next is given this job.
                    val job = Launcher.launch(producer, null, null, ScopedBlock(second as ConnectivityHolder, producer, null, 12.toByte()), 3)
                    val listener = ConstraintListener(job, producer, 8.toByte())
                    val release: CallbackReleaser
                    // On SDK 30 and later all listeners share one default network callback.
                    // Example: with an empty map, the first listener is added and the callback is
                    // registered; a second listener is only added to the map.
                    if (Build.VERSION.SDK_INT >= 30) {
                        val shared = SharedNetworkCallback.INSTANCE
                        val connectivityManager = (second as ConnectivityHolder).connectivityManager
                        synchronized(SharedNetworkCallback.lock) {
                            val callbacks = SharedNetworkCallback.callbacks
                            val isEmpty = callbacks.isEmpty()
                            callbacks[listener] = networkRequest
                            if (isEmpty) {
                                WorkLogger.getInstance().debug(NetworkConstraintLog.TAG, "NetworkRequestConstraintController register shared callback")
                                connectivityManager.registerDefaultNetworkCallback(shared)
                            }
                        }
                        release = CallbackReleaser(listener, connectivityManager, shared, 5.toByte())
                    } else {
                        val connectivityManager = (second as ConnectivityHolder).connectivityManager
                        val callback = RequestCallback(listener)
                        // registered stays false when registration fails, and is handed to the
                        // releaser together with the callback.
                        val registered = BooleanHolder()
                        try {
                            WorkLogger.getInstance().debug(NetworkConstraintLog.TAG, "NetworkRequestConstraintController register callback")
                            connectivityManager.registerNetworkCallback(networkRequest, callback)
                            registered.value = true
                        } catch (e: RuntimeException) {
                            // Only exceptions whose class name ends in TooManyRequestsException
                            // are handled; the listener then gets ConstraintState(7), and every
                            // other RuntimeException is rethrown.
                            if (!e.javaClass.name.endsWith("TooManyRequestsException")) throw e
                            WorkLogger.getInstance().error(NetworkConstraintLog.TAG, "NetworkRequestConstraintController couldn't register callback", e)
                            listener.invoke(ConstraintState(7))
                        }
                        release = CallbackReleaser(registered, connectivityManager, callback, 1.toByte())
                    }
                    val dispose = DisposeAction(release, 3.toByte())
                    started = true
                    // awaitClose suspends until the producer closes and then runs the dispose
                    // action, which wraps the releaser built above.
                    if (ProducerTools.awaitClose(producer, dispose, this) === marker) {
                        return marker
                    }
                }
                return UnitValue.INSTANCE
            }
            12 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val value: Any?
                val holder: ValueHolder
                if (started) {
                    holder = extra as ValueHolder
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    holder = first as ValueHolder
                    val supplier = second as SuspendSupplier
                    // The holder is saved in extra because the local is lost when the branch
                    // returns the marker.
                    extra = holder
                    started = true
                    value = supplier.get(this)
                    if (value === marker) {
                        return marker
                    }
                }
                // The supplier's value, from either the direct call or the resume, is written into
                // the holder.
                holder.value = value
                return UnitValue.INSTANCE
            }
            13 -> {
                // Completes the deferred with the block's result or failure
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val value: Any?
                val deferred: DeferredResult
                if (started) {
                    deferred = extra as DeferredResult
                    // On resume, a failed result becomes a FailureResult instead of being thrown,
                    // so the deferred still completes.
                    value = try {
                        ResultChecks.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        FailureResult(e)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = extra as ScopeHandle
                    deferred = first as DeferredResult
                    val block = second as TwoArgFunction
                    value = try {
                        // extra is overwritten with the deferred only after the scope was read
                        // from it, so the resume path can find the deferred.
                        extra = deferred
                        started = true
                        val outcome = block.invoke(scope, this)
                        if (outcome === marker) {
                            return marker
                        }
                        outcome
                    } catch (e: Throwable) {
                        FailureResult(e)
                    }
                }
                // A value holding an error completes the deferred with CompletedFailure(error,
                // false); any other value completes it directly.
                val error = ResultTools.exceptionOf(value)
                if (error == null) {
                    deferred.complete(value)
                } else {
                    deferred.complete(CompletedFailure(error, false))
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // Covers kinds 5, 11, 17, 18 and any other value: it collects the events of the
                // envelope with an EventCollector over the holder in second.
                val event = first as EventEnvelope
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow = (extra as EventSource).eventsFor(event)
                    val collector = EventCollector(second as ViewModelHolder, event, 5.toByte())
                    started = true
                    // The branch stays suspended for as long as the collection does and returns
                    // unit once collect finishes.
                    if (flow.collect(collector, this) === marker) {
                        return marker
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
