/*
 * Builds a CollectResult from a holder's fetched data after replaying the decoder's queued actions
 * against a collector that shares a lock, a guard flag and a slot. The result carries the slot
 * value's hash and the view buffer's count.
 */
package unnamed

suspend fun collect(holder: ViewModelHolder, decoder: PgsDecoder): CollectResult {
    val mutex = ScopeFactory.create()
    val guard = GuardFlag()
    val slot = SlotState()
    slot.value = (holder.fetch(true) as CollectResult).data
    val collector = CollectCollector(mutex, guard, slot, holder)
    val pending = decoder.pendingActions
    if (pending != null) {
        for (action in pending) {
            action.invoke(collector)
        }
    }

    // Clearing pendingActions after the replay keeps the same actions from running again on a
    // later call.
    decoder.pendingActions = null
    mutex.lock()
    try {
        guard.value = true
    } finally {
        mutex.unlock(null)
    }
    val value = slot.value
    // A null slot value gives a hash of 0.
    val hash = value?.hashCode() ?: 0
    val buffer: ViewBuffer = holder.viewBuffer()
    val count = buffer.getCount()
    return CollectResult(hash, count, value)
}
