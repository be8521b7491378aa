/*
 * Passes flow values to a downstream collector in one of two modes, chosen by the constructor
 * used. Mode 0 forwards a value only if it differs from the last forwarded one, which it keeps in
 * the shared stateHolder. Mode 1 forwards every value and stores any exception thrown downstream
 * in stateHolder before rethrowing it.
 */
package unnamed

class CollectorContinuation : FlowCollector<Any?> {
    val downstream: FlowCollector<Any?>
    val stateHolder: SlotState
    val state: Byte

    constructor(owner: DistinctFlow, stateHolder: SlotState, downstream: FlowCollector<Any?>) {
        this.stateHolder = stateHolder
        this.downstream = downstream
        state = 0
    }

    constructor(downstream: FlowCollector<Any?>, stateHolder: SlotState) {
        this.downstream = downstream
        this.stateHolder = stateHolder
        state = 1
    }

    override suspend fun emit(value: Any?) {
        when (state.toInt()) {
            0 -> {
                // Skip a value equal to the previously forwarded one
                val previous = stateHolder.value
                // Symbols.NULL in the holder means nothing has been forwarded yet, so the first
                // value always passes; after that, equality uses equals, so a null following a
                // null is dropped.
                if (previous !== Symbols.NULL && previous == value) {
                    return
                }
                stateHolder.value = value
                downstream.emit(value)
            }
            else -> {
                // Remember the failure before passing it on
                try {
                    downstream.emit(value)
                } catch (t: Throwable) {
                    stateHolder.value = t
                    throw t
                }
            }
        }
    }
}
