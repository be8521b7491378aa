/*
 * Bundles many small suspending bodies into one class built on BaseSuspendLambda, with the variant
 * byte choosing the body. invoke builds a fresh instance through create, which binds the call's
 * value as receiver for some variants and copies receiver and captured for others, and then starts
 * it with invokeSuspend. invokeSuspend runs the chosen body up to its one suspending call and sets
 * resumed just before that call, so a later entry carrying the result takes the resumed branch.
 * The bodies cover constraint tracking, flow collection, database connections, preference
 * snapshots, location updates, place lookup, session lifecycle messages and imports.
 */
package unnamed

import android.app.NotificationManager
import android.content.SharedPreferences
import android.net.Uri
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.maps.model.LatLng
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity

import java.io.IOException
import java.util.Locale

/**
 * Several coroutine bodies share this class: [variant] selects the body that
 * [invokeSuspend] runs, [receiver] holds the lambda's receiver and [captured]
 * the value it closes over.
 */
class ResumableLambda(variant: Byte, completion: Completion?, receiver: Any?) :
    BaseSuspendLambda(2, completion), BinaryFunction {

    /**
     * create keeps the same code on the new instance, except that any code it does not list
     * becomes 28.
     */
    val variant: Byte = variant

    /**
     * This starts as null because the primary constructor stores its third argument in captured,
     * not here. receiver is filled only by the four-argument constructor, by create, or by a body
     * that keeps state across its suspension.
     */
    var receiver: Any? = null
    val captured: Any? = receiver

    /**
     * Set just before a body's suspending call. A second entry into invokeSuspend then checks the
     * result instead of restarting the body.
     */
    var resumed = false

    /**
     * Reorders the arguments into the primary constructor so that captured gets its value, then
     * sets receiver.
     */
    constructor(receiver: Any?, captured: Any?, completion: Completion?, variant: Byte) :
        this(variant, completion, captured) {
        this.receiver = receiver
    }

    /**
     * Each branch creates a fresh instance for this completion and runs it once with
     * UnitValue.INSTANCE. Variant 20 is the only one that behaves differently: it discards the
     * body's return and always reports COROUTINE_SUSPENDED.
     */
    override fun invoke(
        value: Any?,
        completion: Any?,
    ): Any? = when(variant) {
        10.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        20.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE).let {
            SuspensionMarker.COROUTINE_SUSPENDED
        }

        0.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        1.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        6.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        2.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        8.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        9.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        7.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        3.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        4.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        5.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        22.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        14.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        17.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        18.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        12.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        16.toByte() -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)

        else -> (create(completion as Completion, value) as ResumableLambda).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Variants such as 0, 1, 2 and 28 take the invoke argument as their receiver, while others
     * such as 3, 5 and 10 copy this instance's receiver and captured. Variant 18 copies only
     * captured and leaves receiver null, which its body fills in itself. Any unlisted code becomes
     * 28 with the argument as receiver.
     */
    override fun create(completion: Completion, value: Any?): Completion = when(variant) {
        5.toByte() -> ResumableLambda(receiver, captured, completion, 5.toByte())

        16.toByte() -> ResumableLambda(receiver, captured, completion, 16.toByte())

        14.toByte() -> ResumableLambda(receiver, captured, completion, 14.toByte())

        2.toByte() -> ResumableLambda(2.toByte(), completion, captured).also {
            it.receiver = value
        }

        22.toByte() -> ResumableLambda(22.toByte(), completion, captured).also {
            it.receiver = value
        }

        18.toByte() -> ResumableLambda(18.toByte(), completion, captured)

        17.toByte() -> ResumableLambda(receiver, captured, completion, 17.toByte())

        4.toByte() -> ResumableLambda(receiver, captured, completion, 4.toByte())

        12.toByte() -> ResumableLambda(receiver, captured, completion, 12.toByte())

        8.toByte() -> ResumableLambda(8.toByte(), completion, captured).also {
            it.receiver = value
        }

        11.toByte() -> ResumableLambda(receiver, captured, completion, 11.toByte())


        6.toByte() -> ResumableLambda(6.toByte(), completion, captured).also {
            it.receiver = value
        }

        1.toByte() -> ResumableLambda(1.toByte(), completion, captured).also {
            it.receiver = value
        }

        9.toByte() -> ResumableLambda(9.toByte(), completion, captured).also {
            it.receiver = value
        }

        20.toByte() -> ResumableLambda(20.toByte(), completion, captured).also {
            it.receiver = value
        }

        7.toByte() -> ResumableLambda(receiver, captured, completion, 7.toByte())

        0.toByte() -> ResumableLambda(0.toByte(), completion, captured).also {
            it.receiver = value
        }

        3.toByte() -> ResumableLambda(receiver, captured, completion, 3.toByte())

        28.toByte() -> ResumableLambda(28.toByte(), completion, captured).also {
            it.receiver = value
        }

        13.toByte() -> ResumableLambda(receiver, captured, completion, 13.toByte())

        15.toByte() -> ResumableLambda(15.toByte(), completion, captured).also {
            it.receiver = value
        }

        10.toByte() -> ResumableLambda(receiver, captured, completion, 10.toByte())

        23.toByte() -> ResumableLambda(receiver, captured, completion, 23.toByte())

        else -> ResumableLambda(28.toByte(), completion, captured).also {
            it.receiver = value
        }
    }

    /**
     * The bodies have two shapes. Those that end in return hand back the callee's answer as-is, so
     * a suspension marker or a finished value passes straight to the caller, and on resumption
     * they return result unchanged. The others return the marker only when their call suspends,
     * and otherwise fall through to UnitValue.INSTANCE at the end, whether they finished on the
     * first entry or after resumption.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspensionMarker.COROUTINE_SUSPENDED
        when(variant) {
            1.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                } else {
                    CoreHelpers.throwOnFailure(result)
                    val scope = receiver as SendScope
                    val source = captured as ChannelSource
                    resumed = true
                    // Reaching the end of the method from here means collectInto has finished
                    // feeding the scope.
                    if (source.collectInto(scope, this) === suspended) {
                        return suspended
                    }
                }
            }

            5.toByte() -> {
                val database = receiver as Database
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                    return result
                }
                CoreHelpers.throwOnFailure(result)
                // For example, an open database inside a transaction gives false. A closed
                // database, or an open one with no active transaction, gives true, and
                // ConnectionBlock receives that value as its first argument.
                val freshConnection = !database.isOpen() || !database.isInTransaction()
                val action = captured as ConnectionAction
                val block = ConnectionBlock(freshConnection, database, null, action)
                resumed = true
                return database.useConnection(false, block, this)
            }

            0.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                } else {
                    CoreHelpers.throwOnFailure(result)
                    val scope = receiver as SendScope
                    val controller = captured as ConstraintController
                    val listener = ConstraintListener(controller, scope)
                    val tracker = controller.tracker
                    // The tracker's lock guards its listener set. Adding a listener and starting
                    // the tracker for the first listener therefore happen as one step.
                    synchronized(tracker.lock) {
                        if (tracker.listeners.add(listener)) {
                            // The first listener starts the tracker with a fresh reading.
                            if (tracker.listeners.size == 1) {
                                tracker.currentState = tracker.readSystemState()
                                Logger.get().debug(
                                    ConstraintTrackerTag.TAG,
                                    tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                                )
                                tracker.startTracking()
                            }
                            val state: ConstraintsState = if (controller.isConstrained(tracker.currentState)) {
                                ConstraintsNotMet(controller.reason())
                            } else {
                                ConstraintsMet.INSTANCE
                            }
                            // Each new subscriber receives a value right away, built from the
                            // tracker's current state.
                            scope.trySend(state)
                        }
                    }
                    val cleanup = TrackerCleanupLambda(controller, listener, 1.toByte())
                    resumed = true
                    // The cleanup lambda is built from the controller and this listener. The
                    // branch waits in ChannelAwait.awaitClose until the scope closes.
                    if (ChannelAwait.awaitClose(scope, cleanup, this) === suspended) {
                        return suspended
                    }
                }
            }

            2.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                } else {
                    CoreHelpers.throwOnFailure(result)
                    val collector = receiver as DataCollector
                    val source = captured as FlowSource
                    resumed = true
                    if (source.collectTo(collector, this) === suspended) {
                        return suspended
                    }
                }
            }

            3.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                    return result
                }
                CoreHelpers.throwOnFailure(result)
                val block = receiver as BinaryFunction
                resumed = true
                // Variants 3 and 13 run the same body: the stored BinaryFunction is called with
                // captured and this instance as its continuation.
                return block.invoke(captured, this)
            }

            4.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                    return result
                }
                CoreHelpers.throwOnFailure(result)
                val block = receiver as BinaryFunction
                val element = (captured as ObjectHolder).element
                resumed = true
                // Same as variant 3, except that the ObjectHolder's element is passed instead of
                // captured itself.
                return block.invoke(element, this)
            }

            6.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                } else {
                    CoreHelpers.throwOnFailure(result)
                    val scope = receiver as HandlerScope
                    val handler = SharedHandlers.handler
                    val items = captured as List<*>
                    resumed = true
                    if (handler.handle(items, scope, this) === suspended) {
                        return suspended
                    }
                }
            }

            7.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                    return result
                }
                CoreHelpers.throwOnFailure(result)
                val block = receiver as BinaryFunction
                val pending = (captured as PendingValue).value
                resumed = true
                return block.invoke(pending, this)
            }

            8.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                } else {
                    CoreHelpers.throwOnFailure(result)
                    val input = receiver as ProcessInput
                    val processor = captured as Processor
                    resumed = true
                    if (processor.process(input, this) === suspended) {
                        return suspended
                    }
                }
            }

            18.toByte() -> {
                val store: PreferencesStore
                val snapshotResult: Any?
                if (resumed) {
                    store = receiver as PreferencesStore
                    CoreHelpers.throwOnFailure(result)
                    snapshotResult = result
                } else {
                    CoreHelpers.throwOnFailure(result)
                    store = captured as PreferencesStore
                    val data = store.dataStore.data
                    // The store is kept in receiver so that the resumed entry, which skips this
                    // branch, can still reach it after first suspends.
                    receiver = store
                    resumed = true
                    // Takes the first snapshot the data flow emits. If that suspends, the snapshot
                    // arrives later as result.
                    snapshotResult = FlowFirst.first(data, this)
                    if (snapshotResult === suspended) {
                        return suspended
                    }
                }
                val values = (snapshotResult as PreferencesSnapshot).asMap()
                // LinkedHashMap keeps the iteration order of the map returned by asMap.
                val copy = LinkedHashMap(values)
                store.setPreferences(PreferencesSnapshot(copy, true))
            }

            9.toByte() -> {
                val repository = captured as LocationRepository
                val client = repository.client
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                } else {
                    CoreHelpers.throwOnFailure(result)
                    val scope = receiver as SendScope
                    val latest = MutableRef()
                    val callback = LocationUpdateCallback(latest, scope, repository)
                    // Only a SecurityException from these calls is caught and logged. The body
                    // still goes on to wait for the close, so the cleanup is registered even when
                    // no updates were started.
                    try {
                        val builder = ApiCallSpec.builder()
                        builder.features = FeatureSets.location
                        builder.methodKey = 2414
                        // The last known location is read first. Its success handler shares latest
                        // with the update callback, so both paths feed the same scope.
                        val task = client.doRead(0, builder.build())
                        val handler = LastLocationHandler(latest, scope, repository)
                        val listener = SuccessListenerAdapter(handler, 15.toByte())
                        task.addOnSuccessListener(TaskExecutors.executor, listener)
                        // Updates are requested every 10000 ms, no more often than every 5000 ms,
                        // with no minimum distance, and are delivered on the main looper.
                        val request = LocationRequestBuilder(100, 10000L)
                        request.setMinUpdateIntervalMillis(5000L)
                        request.setMinUpdateDistanceMeters(0.0f)
                        client.requestLocationUpdates(request.build(), callback, Looper.getMainLooper())
                    } catch (e: SecurityException) {
                        Log.e(
                            "LocationRepository",
                            "Missing location permission, no updates will arrive until retry()",
                            e
                        )
                    }

                    val cleanup = RemoveUpdatesAction(repository, callback, 1.toByte())
                    // receiver is cleared before suspending, because the resumed entry reads only
                    // captured.
                    receiver = null
                    resumed = true
                    if (ChannelAwait.awaitClose(scope, cleanup, this) === suspended) {
                        return suspended
                    }
                }
            }

            10.toByte() -> {
                val fragment = receiver as LocationDetailsFragment
                val placeResult: Any?
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                    placeResult = result
                } else {
                    CoreHelpers.throwOnFailure(result)
                    val resolver = fragment.placeResolver.value as PlaceResolver
                    val latLng = captured as LatLng
                    val latitude = latLng.latitude
                    val longitude = latLng.longitude
                    resumed = true
                    // resolve receives this instance as its continuation, so a lookup that
                    // suspends re-enters this branch with the place as result.
                    placeResult = resolver.resolve(latitude, longitude, this)
                    if (placeResult === suspended) {
                        return suspended
                    }
                }

                val place = placeResult as ResolvedPlace?
                val label = place?.preferredName ?: place?.displayName
                fragment.placeName = label
                (fragment.requireBinding() as LocationDetailsBinding).placeContainer.visibility =
                    if (label != null && !StringChecks.isBlank(label)) View.VISIBLE else View.GONE
                val text = (fragment.requireBinding() as LocationDetailsBinding).placeText
                text.text = label ?: ""
            }

            17.toByte() -> {
                val messages = captured as ArrayList<Message>
                val client = receiver as SessionLifecycleClient
                val subscribersResult: Any?
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                    subscribersResult = result
                } else {
                    CoreHelpers.throwOnFailure(result)
                    val dependencies = SessionsDependencies.INSTANCE
                    resumed = true
                    subscribersResult = dependencies.getRegisteredSubscribers(this)
                    if (subscribersResult === suspended) {
                        return suspended
                    }
                }
                val subscribers = subscribersResult as Map<*, *>
                // With no registered subscribers, the messages are neither sent nor queued.
                if (subscribers.isEmpty()) {
                    Log.d(
                        "SessionLifecycleClient",
                        "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent."
                    )
                } else {
                    val entries = subscribers.values
                    if (entries.any { (it as SubscriberEntry).subscriber.isDataCollectionEnabled() }) {
                        // At most two messages are taken: the results of latestMessage for the two
                        // codes, with nulls removed, ordered by ComparatorLambda(17) before
                        // sending.
                        val pending = CollectionsHelper.sortedWith(
                            CollectionsHelper.filterNotNull(
                                ArraysHelper.toList(
                                    arrayOf(
                                        SessionLifecycleClient.latestMessage(2, messages),
                                        SessionLifecycleClient.latestMessage(1, messages),
                                    )
                                )
                            ),
                            ComparatorLambda(17.toByte())
                        ) as List<Message>
                        for (message in pending) {
                            // A message that cannot go out now, because there is no messenger or
                            // because send throws RemoteException, is handed to queueMessage
                            // instead of being dropped.
                            if (client.serviceMessenger != null) {
                                try {
                                    Log.d("SessionLifecycleClient", "Sending lifecycle " + message.what + " to service")
                                    val messenger = client.serviceMessenger as Messenger?
                                    messenger?.send(message)
                                } catch (e: RemoteException) {
                                    Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e)
                                    client.queueMessage(message)
                                }
                            } else {
                                client.queueMessage(message)
                            }
                        }
                        // Reached after every pending message was sent or queued. If no subscriber
                        // has collection enabled, the code below logs and the body still ends with
                        // UnitValue.INSTANCE.
                        return UnitValue.INSTANCE
                    }
                    Log.d(
                        "SessionLifecycleClient",
                        "Data Collection is disabled for all subscribers. Skipping this Event"
                    )
                }
            }

            23.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                    return result
                }
                CoreHelpers.throwOnFailure(result)
                val executor = (receiver as RequestRunner).executor
                val request = captured as RequestSpec
                resumed = true
                return executor.execute(request, this)
            }

            11.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                } else {
                    CoreHelpers.throwOnFailure(result)
                    val importer = (receiver as ImportTask).importer
                    val uri = captured as Uri
                    resumed = true
                    if (importer.importFrom(uri, this) === suspended) {
                        return suspended
                    }
                }
            }

            15.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                    return result
                }
                CoreHelpers.throwOnFailure(result)
                // The block runs only in a coroutine whose context holds a TransactionElement. It
                // gets this instance as its continuation, so its result becomes this branch's
                // result.
                if ((receiver as TaskScope).coroutineContext.get(TransactionElement.KEY) != null) {
                    val block = captured as SuspendBlock
                    resumed = true
                    return block.invoke(this)
                }
                // If Errors.illegalState returns, the body yields null.
                Errors.illegalState("Expected a TransactionElement in the CoroutineContext but none was found.")
                return null
            }

            12.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                } else {
                    CoreHelpers.throwOnFailure(result)
                    resumed = true
                    // This branch checks no callback state. After the wait it always sends
                    // ConstraintsNotMet(7) to the captured scope.
                    if (CoroutineDelay.delay(1000L, this) === suspended) {
                        return suspended
                    }
                }

                Logger.get().debug(
                    NetworkConstraintTag.TAG,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (captured as SendScope).trySend(ConstraintsNotMet(7))
            }

            13.toByte() -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                    return result
                }
                CoreHelpers.throwOnFailure(result)
                val block = receiver as BinaryFunction
                resumed = true
                return block.invoke(captured, this)
            }

            20.toByte() -> {
                if (resumed) {
                    // Collection is started with the forwarder, and the method then reports
                    // suspension in every case. Any resumption is therefore passed to
                    // ResumeErrors.unexpectedResume and thrown.
                    throw ResumeErrors.unexpectedResume(result)
                }
                CoreHelpers.throwOnFailure(result)
                val collector = receiver as DataCollector
                val latest = MutableRef()
                val source = captured as SharedFlowSource
                val forwarder = CollectorLambda(latest, collector, 3.toByte())
                resumed = true
                source.collect(forwarder, this)
                return suspended
            }


            16.toByte() -> {
                if (resumed) {
                    // An IOException is logged on both paths, whether it is thrown during the
                    // first entry or arrives as the failed result on resumption, and the body then
                    // ends with UnitValue.INSTANCE. Other failures propagate.
                    try {
                        CoreHelpers.throwOnFailure(result)
                    } catch (e: IOException) {
                        Log.w("FirebaseSessionsRepo", "Failed to update session Id: $e")
                    }
                } else {
                    CoreHelpers.throwOnFailure(result)
                    try {
                        val dataStore = (receiver as SessionsRepository).dataStore
                        val sessionId = captured as String
                        // The session id is captured in ValueLambda and reaches updateData wrapped
                        // in UpdateTransform.
                        val update = ValueLambda(12.toByte(), null, sessionId)
                        resumed = true
                        if (dataStore.updateData(UpdateTransform(update, null, 1.toByte()), this) === suspended) {
                            return suspended
                        }
                    } catch (e: IOException) {
                        Log.w("FirebaseSessionsRepo", "Failed to update session Id: $e")
                    }
                }
            }

            else -> {
                if (resumed) {
                    CoreHelpers.throwOnFailure(result)
                    return result
                }
                CoreHelpers.throwOnFailure(result)
                // This body serves every variant without its own branch, 28 among them.
                val input = receiver as SnapshotInput
                val handler = captured as SnapshotHandler
                resumed = true
                return handler.process(input, this)
            }
        }

        // Reached by bodies that finished without an earlier return, including resumed entries of
        // the bodies that return Unit.
        return UnitValue.INSTANCE
    }
}
