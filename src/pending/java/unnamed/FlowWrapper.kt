/*
 * Implements five flow operators in one class, picked by a variant byte: a start action, error
 * handling, retry, collection that stops quietly on an abort, and forwarding through an emit
 * handler. The secondary and primary fields take different roles in each variant. The public
 * constructor fixes variant 1, with the error handler as secondary.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowWrapper(
    private val secondary: Any?,
    private val primary: Any?,
    private val variant: Byte
) : Flow<Any?> {

    constructor(primary: Flow<Any?>, secondary: FlowErrorHandler) : this(secondary, primary, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (variant.toInt()) {
            0 -> {
                // Runs the start action on a safe collector, then collects upstream
                val safeCollector = tj2(collector, coroutineContext)
                try {
                    (secondary as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Sits in finally, so o() runs on the safe collector even when the start
                    // action throws, before upstream collection starts.
                    safeCollector.o()
                }
                (primary as Flow<Any?>).collect(collector)
            }
            1 -> {
                // Hands an upstream failure to the error handler
                val cause = fz.b(primary as Flow<Any?>, collector)
                if (cause != null) {
                    (secondary as FlowErrorHandler).handle(collector, cause)
                }
            }
            2 -> {
                // Collects upstream again for as long as the predicate allows another attempt
                var attempt = 0L
                while (true) {
                    // A null cause ends collection normally, and attempt starts at 0, so the
                    // predicate sees 0, 1, 2 on successive failures.
                    val cause = fz.b(secondary as Flow<Any?>, collector) ?: return
                    val retry = (primary as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean)
                        .invoke(collector, cause, attempt)
                    if (!retry) throw cause
                    attempt += 1
                }
            }
            3 -> {
                // An abort raised by this collector ends the collection quietly
                val abortingCollector = AbortingCollector(primary as CollectCondition, collector, 0)
                try {
                    (secondary as FlowWrapper).collect(abortingCollector)
                } catch (abort: h) {
                    // Only an abort whose w field is this exact collector is swallowed; aborts
                    // raised by other collectors propagate.
                    if (abort.w !== abortingCollector) throw abort
                }
            }
            else -> {
                (secondary as FlowWrapper).collect(ForwardingCollector(collector, primary as EmitHandler))
            }
        }
    }
}
