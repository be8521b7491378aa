package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex

/** Wraps a Mutex with convenience helpers for critical sections. */
class MutexHolder(s: String) {

    /** Mutual exclusion ensuring only one coroutine enters critical sections. */
    val mutex: Mutex = Mutex()

    /** Holds the atomic counter read by [count]. */
    val counter = RenderDataSource(3)

    /** Flow built from [FlowBlock]. */
    val scope = DecoderWrapper(FlowBlock(2, null), 4)

    /** Current value of the counter. */
    val count: Int get() = (counter.value as AtomicInteger).get()

    /** Acquire the mutex, invoke the block, and release the lock. */
    suspend fun <T> withLock(block: suspend () -> T): T {
        mutex.lock()
        try {
            return block()
        } finally {
            // Unlocking in finally frees the mutex even when the block throws or is cancelled;
            // otherwise every later withLock would wait forever.
            mutex.unlock()
        }
    }

    /** Attempt to acquire the mutex, run the block, and release if acquired. */
    suspend fun <T> tryWithLock(block: suspend (acquired: Boolean) -> T): T {
        val acquired = mutex.tryLock()
        try {
            return block(acquired)
        } finally {
            // Unlock only when this call took the lock, since tryLock returns false at once when
            // the mutex is held elsewhere.
            if (acquired) {
                mutex.unlock()
            }
        }
    }
}
