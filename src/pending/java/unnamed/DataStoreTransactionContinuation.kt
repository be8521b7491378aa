/*
 * Holds the resumable state of three suspending blocks in one class, selected by variant. Variant
 * 0 applies an update to a store, variant 1 pulls elements from a channel and passes each one to a
 * consumer, and variant 2 runs a block on a connection. invoke builds a fresh instance through k
 * and starts it by calling n with the unit value. n is the state machine: label records which
 * suspension point a resume returns to, and outer keeps whatever must survive the suspension. When
 * a callee returns the suspended marker, n returns it too, and the next n call with the callee's
 * result continues from label.
 */
package unnamed

import android.database.SQLException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Coroutine body shared by three suspending blocks: a DataStore update (variant 0),
 * a channel consumer loop (variant 1) and a database transaction (variant 2).
 */
class DataStoreTransactionContinuation : px2, tv0 {

    /**
     * This is the resume point within n, with 0 meaning not started; a label the variant does not
     * use ends in the "call to 'resume' before 'invoke'" path.
     */
    @JvmField
    var label: Byte = 0

    @JvmField
    val variant: Byte

    /**
     * This payload is fixed at construction: the update for variant 0, the actor for variant 1,
     * and the value handed to the transaction block for variant 2.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var outer: Any? = null

    constructor(store: q90, update: qq1, completion: j30?) : super(2, completion) {
        variant = 0
        outer = store
        captured = update
    }

    /**
     * This constructor serves variants 1 and 2; outer starts null, and for variant 2 k sets it to
     * the connection afterwards.
     */
    constructor(variant: Byte, completion: j30?, captured: Any?) : super(2, completion) {
        this.variant = variant
        this.captured = captured
    }

    /**
     * Each variant casts the scope to its own type and runs a new instance from k, so each
     * invocation gets its own label and outer.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val unit = l73.a
        return when (variant.toInt()) {
            0 -> {
                val coroutineScope = scope as o40
                (k(continuation as j30, coroutineScope) as DataStoreTransactionContinuation).n(unit)
            }

            1 -> {
                val coroutineScope = scope as o40
                (k(continuation as j30, coroutineScope) as DataStoreTransactionContinuation).n(unit)
            }

            else -> {
                val connection = scope as a33
                (k(continuation as j30, connection) as DataStoreTransactionContinuation).n(unit)
            }
        }
    }

    /**
     * k copies the captured state into a new instance bound to completion; only variant 2 keeps
     * value, storing it in outer, where n reads the connection at label 0.
     */
    override fun k(completion: j30?, value: Any?): j30 {
        return when (variant.toInt()) {
            0 -> DataStoreTransactionContinuation(outer as q90, captured as qq1, completion)
            1 -> DataStoreTransactionContinuation(1, completion, captured as fy2)
            else -> {
                val continuation = DataStoreTransactionContinuation(2, completion, captured as h43)
                continuation.outer = value
                continuation
            }
        }
    }

    override fun n(result: Any?): Any? {
        val suspended: Any = p40.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val update = captured as qq1
                val store = outer as q90
                val state = label.toInt()
                // Labels 1 and 3 mean a store call has finished, so its result is returned as is.
                // Label 2 means store.f has finished, and execution falls through to the second
                // store call below.
                if (state != 0) {
                    if (state == 1) {
                        nn4.v(result)
                        return result
                    }
                    if (state != 2) {
                        if (state != 3) {
                            f.n("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        nn4.v(result)
                        return result
                    }
                    nn4.v(result)
                } else {
                    nn4.v(result)
                    // The store's current state decides the path: i80 goes straight to the store
                    // call, lb2 or b73 continue below, so0 rethrows its held error, and any other
                    // type ends after a failure call.
                    val current = store.h.l()
                    if (current is i80) {
                        val transform = update.a
                        val context = update.d
                        label = 1
                        val outcome = store.c().b(n90(store, context, transform, null), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        return outcome
                    }
                    if (current !is lb2 && current !is b73) {
                        if (current is so0) {
                            throw current.b
                        }
                        if (current is gv1) {
                            f.n("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        } else {
                            bp0.i()
                        }
                        return null
                    }
                    // Only the very object held in update.c proceeds to store.f; any other state
                    // has its held error thrown.
                    if (current !== update.c) {
                        throw (current as lb2).b
                    }
                    // label is set to 2 before calling store.f, so a suspended call resumes into
                    // the shared second store call.
                    label = 2
                    if (store.f(this) === suspended) {
                        return suspended
                    }
                }
                val transform = update.a
                val context = update.d
                // Both store calls wrap the same transform and context in n90, and label 3 makes a
                // resume simply return the outcome.
                label = 3
                val outcome = store.c().b(n90(store, context, transform, null), this)
                if (outcome !== suspended) {
                    return outcome
                }
                return suspended
            }

            1 -> {
                val actor = captured as fy2
                val state = label.toInt()
                // Label 1 resumes with a received element and hands it to the consumer that outer
                // held, and label 2 resumes after the consumer has finished. Both then decrement
                // the counter and return unit when it reaches zero.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            f.n("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        nn4.v(result)
                    } else {
                        val consumer: tv0 = outer as lk
                        nn4.v(result)
                        outer = null
                        label = 2
                        if (consumer.invoke(result, this) === suspended) {
                            return suspended
                        }
                    }
                    // Each consumer call decrements the shared counter, and receiving repeats
                    // until it reaches zero, so a count of 3 lets three elements through before
                    // unit is returned.
                    if (((actor.A as rd5).x as AtomicInteger).decrementAndGet() == 0) {
                        return l73.a
                    }
                } else {
                    nn4.v(result)
                    // On first entry the counter must already be positive; zero or less leads to
                    // the "Check failed." call.
                    if (((actor.A as rd5).x as AtomicInteger).get() <= 0) {
                        f.n("Check failed.")
                        return null
                    }
                }
                // Inlined channel receive: take the next element, then hand it to the consumer.
                receive@ while (true) {
                    aj3.g((actor.x as h30).w)
                    val consumer: tv0 = actor.y as lk
                    val channel = actor.z as qo
                    // outer and label 1 are set before receiving, so a suspended receive resumes
                    // in the label-1 branch with the consumer available.
                    outer = consumer
                    label = 1
                    val receivers = qo.y
                    val unsafe = vd.a
                    val offset = qo.H
                    var segment = unsafe.getObjectVolatile(channel, offset) as wt
                    while (!channel.w()) {
                        // Each attempt claims a fresh index: index k maps to segment k / so.b and
                        // slot k % so.b. A segment with another id is looked up through channel.l,
                        // and a null result retries with a new index.
                        val index = receivers.getAndIncrement(channel)
                        val segmentId = index / so.b
                        val position = (index % so.b).toInt()
                        if (segment.d != segmentId) {
                            segment = channel.l(segmentId, segment) ?: continue
                        }
                        // The slot is read without a waiter first. so.o skips the slot and
                        // retries, so.n switches to the waiting path, so.m ends in the unexpected
                        // call, and any other object is the element.
                        var element: Any? = channel.I(segment, position, index, null)
                        if (element !== so.m) {
                            if (element === so.o) {
                                if (index < channel.s()) {
                                    segment.a()
                                }
                                continue
                            }
                            if (element === so.n) {
                                // The waiting path wraps this continuation and retries the same
                                // slot with it; the element is then taken from cont.t(), which may
                                // be the suspended marker.
                                val cont = w34.o(xw1.q(this))
                                try {
                                    val first = channel.I(segment, position, index, cont)
                                    if (first === so.m) {
                                        cont.c(segment, position)
                                    } else if (first === so.o) {
                                        if (index < channel.s()) {
                                            segment.a()
                                        }
                                        // After a skipped slot, new indices are claimed with the
                                        // waiter attached. This continues until a slot registers
                                        // it, a value is passed to cont.j, or channel.w() is true,
                                        // in which case cont gets a failure built from
                                        // channel.p().
                                        var retrySegment = vd.a.getObjectVolatile(channel, offset) as wt
                                        while (true) {
                                            if (channel.w()) {
                                                val error = channel.p()
                                                cont.b(lh2(error))
                                                break
                                            }
                                            val retryIndex = receivers.getAndIncrement(channel)
                                            val retryId = retryIndex / so.b
                                            val retryPosition = (retryIndex % so.b).toInt()
                                            val current = if (retrySegment.d != retryId) {
                                                channel.l(retryId, retrySegment) ?: continue
                                            } else {
                                                retrySegment
                                            }
                                            val value = channel.I(current, retryPosition, retryIndex, cont)
                                            if (value === so.m) {
                                                cont.c(current, retryPosition)
                                                break
                                            }
                                            if (value === so.o) {
                                                if (retryIndex < channel.s()) {
                                                    current.a()
                                                }
                                                retrySegment = current
                                                continue
                                            }
                                            if (value === so.n) {
                                                throw IllegalStateException("unexpected")
                                            }
                                            current.a()
                                            cont.j(value, null)
                                            break
                                        }
                                    } else {
                                        segment.a()
                                        cont.j(first, null)
                                    }
                                } catch (e: Throwable) {
                                    cont.C()
                                    throw e
                                }
                                element = cont.t()
                            } else {
                                segment.a()
                            }
                            if (element === suspended) {
                                return suspended
                            }
                            outer = null
                            label = 2
                            if (consumer.invoke(element, this) === suspended) {
                                return suspended
                            }
                            if (((actor.A as rd5).x as AtomicInteger).decrementAndGet() == 0) {
                                return l73.a
                            }
                            continue@receive
                        }
                        f.n("unexpected")
                        return null
                    }
                    // When channel.w() turns true, the inner loop exits and the value from
                    // channel.p() is thrown.
                    throw channel.p()
                }
            }

            else -> {
                // Label 0 asks the connection through b whether a transaction is already open,
                // label 1 resumes with that answer, and label 2 resumes with the block's outcome.
                val state = label.toInt()
                var outcome: Any? = null
                if (state == 2) {
                    try {
                        nn4.v(result)
                    } catch (e: SQLException) {
                        // An SQLException raised while unpacking the resumed result yields jk0.w
                        // instead of propagating.
                        return jk0.w
                    }
                    outcome = result
                } else {
                    val connection: a33
                    val inTransaction: Any?
                    if (state != 0) {
                        if (state != 1) {
                            f.n("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        connection = outer as a33
                        nn4.v(result)
                        inTransaction = result
                    } else {
                        nn4.v(result)
                        connection = outer as a33
                        outer = connection
                        label = 1
                        inTransaction = connection.b(this)
                        if (inTransaction === suspended) {
                            return suspended
                        }
                    }
                    // A true answer skips the block entirely and returns jk0.w.
                    if (inTransaction as Boolean) {
                        return jk0.w
                    }
                    try {
                        // The block runs as an IMMEDIATE transaction, and outer is cleared first
                        // because the label-2 resume no longer reads the connection.
                        val type = z23.IMMEDIATE
                        val block = lk(28.toByte(), null, captured as h43)
                        outer = null
                        label = 2
                        outcome = connection.a(type, block, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: SQLException) {
                        return jk0.w
                    }
                }
                // The outcome from either the direct call or the label-2 resume is returned cast
                // to a nullable Set.
                return try {
                    outcome as Set<*>?
                } catch (e: SQLException) {
                    jk0.w
                }
            }
        }
    }
}
