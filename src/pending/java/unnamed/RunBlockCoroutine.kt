/*
 * Wraps a SuspendingCall as a suspend function type and returns its result unchanged.
 */
package unnamed

class RunBlockCoroutine(private val block: SuspendingCall) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return block.invoke()
    }
}
