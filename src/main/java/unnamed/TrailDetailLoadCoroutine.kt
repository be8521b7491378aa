/*
 * Renames a trail: variant 1 runs a variant-0 copy on the IO dispatcher to rename it in the
 * database, then updates the activity's current trail and rebinds it.
 */
package unnamed

import com.ixbezo.compasspro.tools.trail.TrailDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrailDetailLoadCoroutine(
    private val activity: TrailDetailActivity,
    private val trail: TrailItem,
    private val name: String,
    private val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> {
                val binding = activity.binding.value
                val sink = binding.database
                sink.trailDao().rename(name, trail.id)
            }
            else -> {
                withContext(Dispatchers.IO, TrailDetailLoadCoroutine(activity, trail, name, 0))
                // Copies every field of the old trail except the name, so the activity shows the
                // new name without reading the database again.
                activity.currentTrail = TrailItem(trail.id, name, trail.startedAt, trail.endedAt, trail.distanceM, trail.durationMs, trail.elevationGainM, trail.maxAltitudeM, trail.minAltitudeM, trail.maxSpeedMps)
                activity.bindTrail(activity.currentTrail)
            }
        }
    }
}
