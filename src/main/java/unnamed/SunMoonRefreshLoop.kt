package unnamed

import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Kind 0 collects location updates for [activity]; any other kind refreshes it once a minute.
 */
class SunMoonRefreshLoop(
    @JvmField val activity: SunMoonActivity,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    /**
     * Both kinds run until cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                val state = (activity.locationViewModel.value as LocationTracker).locationState
                val collector = StateCollector(activity, 11)
                state.collect(collector)
            }
            else -> {
                while (true) {
                    // 60_000 ms is one minute, so the first refresh comes 60 s after start.
                    delay(60_000L)
                    activity.refreshDetails()
                }
            }
        }
    }
}
