/*
 * Wraps a downstream collector in one of three modes, chosen by the constructor. Mode 0 drops
 * values while the predicate returns true; the first value it rejects sets the shared flag, and
 * that value and all later ones pass without calling the predicate again. Mode 1 emits the result
 * of ParcelWriter.perform, called with the block and the data source. Mode 2 hands each value, the
 * context, the computed context elements and a lambda that emits to the downstream collector to
 * ContextRunner.runInContext.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ValidatedCollector : FlowCollector<Any?> {
    val target: Any?
    val source: Any?
    val state: Byte
    val function: Function<*>

    constructor(flag: Flag, collector: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) {
        source = flag
        target = collector
        function = predicate
        state = 0
    }

    constructor(collector: FlowCollector<Any?>, dataSource: DataSource, block: (Any?) -> Any?) {
        target = collector
        source = dataSource
        function = block
        state = 1
    }

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        source = context
        // The context elements are computed once here rather than on every emit.
        target = ContextElements.of(context)
        val forward: suspend (Any?) -> Unit = { value -> downstream.emit(value) }
        function = forward
        state = 2
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (state.toInt()) {
            0 -> {
                // The flag is checked first, so once it is set the predicate is never called
                // again, even for values it would have matched.
                if ((source as Flag).value) {
                    (target as FlowCollector<Any?>).emit(value)
                    return
                }
                val isStale = (function as suspend (Any?) -> Boolean)(value)
                if (isStale) {
                    // Values are dropped while the predicate holds
                    return
                }
                (source as Flag).value = true
                (target as FlowCollector<Any?>).emit(value)
            }
            1 -> {
                val mapped = ParcelWriter.perform(function as (Any?) -> Any?, source as DataSource, true, false)
                (target as FlowCollector<Any?>).emit(mapped)
            }
            else -> {
                ContextRunner.runInContext(source as CoroutineContext, value, target, function as suspend (Any?) -> Unit)
            }
        }
    }
}
