/*
 * A continuation-like callback: resumeWith delivers a result within the exposed coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ResumeCallback<in T> {

    val context: CoroutineContext

    fun resumeWith(result: Any?)
}
