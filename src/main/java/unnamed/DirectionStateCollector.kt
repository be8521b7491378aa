/*
 * Copies flow values into the direction activity's fields and then redraws. Kind 0 unpacks a
 * Triple of heading, fix and target. Any other kind takes the place list and resolves the target
 * again against it.
 */
package unnamed

import com.ixbezo.compasspro.tools.direction.DirectionActivity
import kotlinx.coroutines.flow.FlowCollector

/** Hands the direction screen its state: kind 0 heading, fix and target; kind 1 the saved places. */
class DirectionStateCollector(private val activity: DirectionActivity, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            // The value must be a Triple, or the cast throws ClassCastException.
            val (heading, location, target) = value as Triple<*, *, *>
            activity.heading = heading as HeadingSample?
            activity.currentLocation = location as LocationHolder?
            activity.target = target as Place?
        } else {
            // The target is resolved again here because a saved-place id only matches once the
            // places are loaded.
            @Suppress("UNCHECKED_CAST")
            activity.places = value as List<Place>?
            activity.target = DirectionStateTransform.target(activity, activity.targetId.value as String?, activity.customTarget.value as Pair<*, *>?)
        }
        // Runs after either branch, so the UI always reflects the fields just set.
        activity.updateUi()
    }
}
