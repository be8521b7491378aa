package unnamed

/**
 * Receives the result of a suspended step, which may carry a failure.
 */
interface ResumeCallback<in T> {

    val context: ExecutionContext

    fun resumeWith(result: Any?)
}
