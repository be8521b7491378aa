/*
 * Turns a request spec into a platform GetTopicsRequest and calls TopicsManager asynchronously. It
 * suspends until the callback resumes, then converts the platform response, and subclasses may
 * override either conversion.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Thin wrapper around the platform [TopicsManager] API.
 */
abstract class TopicsRepository(val topicsManager: TopicsManager) : AdEligibility() {

    open fun buildRequest(params: TopicsRequestSpec): GetTopicsRequest =
        TopicsConversions.toPlatformRequest(params)

    open fun toResponse(response: GetTopicsResponse): TopicsResult =
        TopicsResponses.fromPlatform(response)

    override suspend fun getTopics(params: TopicsRequestSpec): TopicsResult {
        val request = buildRequest(params)
        // Suspends the caller until ContinuationReceiver resumes cont, whose value becomes
        // response.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
            topicsManager.getTopics(
                request,
                TaskExecutor(1),
                ContinuationReceiver(cont)
            )
        }
        return toResponse(response)
    }
}
