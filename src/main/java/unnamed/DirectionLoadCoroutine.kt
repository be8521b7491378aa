package unnamed

import com.ixbezo.compasspro.tools.direction.DirectionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

/**
 * A variant of 0 combines four sources. Any other value follows only the target state, so unknown
 * values never fail.
 */
class DirectionLoadCoroutine(
    private val activity: DirectionActivity,
    completion: Any?,
    private val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    /**
     * Both branches suspend in collect until the collected flows complete or the scope is
     * cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            // Combines the compass, places, target and custom target states and hands every result to the activity
            0 -> combine(
                (activity.compassState.value as SensorViewModel).readings.onStart<Any?> { emit(null) },
                (activity.placesState.value as LocationTracker).locationState,
                activity.targetId,
                activity.customTarget,
                DirectionStateTransform(activity, null, 0)
            ).collect(DirectionStateCollector(activity, 0))
            // Observes the target state for as long as the scope lives
            else -> (activity.targetState.value as PlacesRepository).savedPlaces.collect(DirectionStateCollector(activity, 1))
        }
    }
}
