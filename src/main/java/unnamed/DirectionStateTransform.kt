package unnamed

import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.tools.direction.DirectionActivity

/**
 * Kind 0: the direction screen's heading, fix and target from the compass, the location, the
 * chosen target id and the dropped pin.
 */
class DirectionStateTransform(private val activity: DirectionActivity, completion: Any?, private val kind: Int) :
    suspend (Any?, LocationHolder?, Any?, Any?) -> Triple<HeadingSample?, LocationHolder?, Place?> {

    override suspend fun invoke(heading: Any?, location: LocationHolder?, targetId: Any?, custom: Any?) =
        Triple(heading as HeadingSample?, location, target(activity, targetId as String?, custom as Pair<*, *>?))

    companion object {
        /** "custom" is the dropped pin; another id names a saved place, none while the places are not loaded. */
        @JvmStatic
        fun target(activity: DirectionActivity, targetId: String?, custom: Pair<*, *>?): Place? =
            if (targetId == "custom") custom?.let {
                Place("custom", activity.getString(R.string.direction_dropped_pin), DirectionIcon.FLAG, it.first as Double, it.second as Double, 0L)
            } else activity.places?.firstOrNull { it.id == targetId }
    }
}
