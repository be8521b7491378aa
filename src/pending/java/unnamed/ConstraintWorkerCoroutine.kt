/*
 * Packs five suspending jobs into one class, chosen by a variant byte, and invoke casts the
 * untyped tracker, source, target and payload fields to what that variant expects. Variant 0
 * records a reason and cancels a future, and 1 delegates to the worker. Variants 2 and 3 feed a
 * shared collector or run on the main dispatcher, and any other variant runs a block in a context
 * built from the caller's interceptor.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ConstraintWorkerCoroutine private constructor(
    private val variant: Byte,
    private val tracker: e52?,
    private val source: Any?,
    private val target: Any?,
    private val payload: Any?
) : suspend (Any?) -> Any? {

    constructor(tracker: e52, workSpec: zh3, counter: AtomicInteger, future: qj1) :
        this(0, tracker, workSpec, counter, future)

    constructor(worker: ConstraintTrackingWorker, delegate: xj1, tracker: e52, workSpec: zh3) :
        this(1, tracker, workSpec, worker, delegate)

    /**
     * Leaves the tracker null, so it only suits variants 2 and above; passing 0 or 1 makes invoke
     * fail on the tracker cast.
     */
    constructor(source: Any?, target: Any?, payload: Any?, variant: Byte) :
        this(variant, null, source, target, payload)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(arg: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                // Stores the reason once the constraints are no longer met and cancels the future
                val reason = l20.a(tracker as e52, source as zh3)
                (target as AtomicInteger).set(reason)
                (payload as qj1).cancel(true)
                return Unit
            }
            1 -> {
                return (target as ConstraintTrackingWorker).b(payload as xj1, tracker as e52, source as zh3)
            }
            2 -> {
                val shared = target as qs1
                when ((arg as bq2).ordinal) {
                    0 -> (source as Flow<Any?>).collect(shared)
                    1 -> {}
                    2 -> {
                        // Compared by identity, so only that exact instance takes the f() branch;
                        // any other payload, null included, goes to g.
                        if (payload === xp2.a) {
                            shared.f()
                        } else {
                            shared.g(payload)
                        }
                    }
                    else -> {
                        // Ordinals above 2 end here, and invoke yields null instead of Unit.
                        WhenBranches.noMatch()
                        return null
                    }
                }
                return Unit
            }
            3 -> {
                val scope = arg as CoroutineScope
                withContext(
                    Dispatchers.Main.immediate,
                    e20(source as th1, target as jh1, scope, payload as suspend CoroutineScope.() -> Unit, null)
                )
                return Unit
            }
            else -> {
                // Runs the block in a context built from the current dispatcher and resumes the waiting continuation
                val interceptor = (arg as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val database = source as mi2
                val transactionContext = interceptor + y23(interceptor)
                // Layered in order: the interceptor, then y23 built on it, then nz2 built from
                // that pair and the database's i field.
                val context = transactionContext + nz2(transactionContext, database.i)
                val continuation = target as yr
                val result = withContext(context, payload as lk)
                // Runs only after withContext returns, so if the block throws, the continuation is
                // never handed a result.
                continuation.b(result)
                return Unit
            }
        }
    }
}
