/*
 * Runs one task from a shared array as a resumable step, with several instances sharing one
 * remaining counter. Each decrements it once, whether its task finishes or throws, and the
 * instance that brings it to zero calls completion.b(null). Example: three tasks start the counter
 * at 3, and the third to end signals. invoke builds a fresh instance through k and starts it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class SuspendRetryTask(
    val tasks: Array<uq0>,
    val index: Int,
    val remaining: AtomicInteger,
    val completion: qo,
    continuation: j30
) : px2(2, continuation), tv0 {
    /**
     * False on first entry; it is set just before the task runs, so a resumption after suspension
     * takes the second branch.
     */
    var started = false

    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val scope = receiver as o40
        return (k(continuation as j30, scope) as SuspendRetryTask).n(l73.a)
    }

    override fun k(continuation: j30, value: Any?): j30 {
        return SuspendRetryTask(tasks, index, remaining, completion, continuation)
    }

    // Runs the task at [index]; whichever task finishes last signals [completion].
    override fun n(result: Any?): Any? {
        val wasStarted = started
        val counter = remaining
        val target = completion
        if (!wasStarted) {
            nn4.v(result)
            val outcome = try {
                val task = tasks[index]
                val collector = yw(target, index)
                started = true
                task.a(collector, this)
            } catch (e: Throwable) {
                if (counter.decrementAndGet() == 0) {
                    target.b(null)
                }
                throw e
            }
            // A suspended task returns here without counting down, and the count happens when the
            // step resumes.
            if (outcome === p40.COROUTINE_SUSPENDED) {
                return outcome
            }
        } else {
            try {
                nn4.v(result)
            } catch (e: Throwable) {
                if (counter.decrementAndGet() == 0) {
                    target.b(null)
                }
                throw e
            }
        }
        if (counter.decrementAndGet() == 0) {
            target.b(null)
        }
        return l73.a
    }
}
