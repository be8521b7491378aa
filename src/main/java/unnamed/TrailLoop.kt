package unnamed

import com.ixbezo.compasspro.tools.trail.TrailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * The trail screen's collectors while it is started: the recorder's state (kind 1), the points (2)
 * and checkpoints (3) of the trail being recorded, and the location source's fixes (4).
 */
class TrailLoop(@JvmField val activity: TrailActivity, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = activity.getRecorder().state
        when (kind.toInt()) {
            1 -> state.collect(TrailActivityHandler(activity, 0))
            2, 3 -> state.map { it.trailId }.distinctUntilChanged()
                .transformLatest<String?, Any?> { TrailDataLoader((kind - 2).toByte(), activity).load(this, it) }
                .collect(TrailActivityHandler(activity, (kind - 1).toByte()))
            else -> (activity.locationSource.value as LocationTracker).locationState.collect(TrailActivityHandler(activity, 3))
        }
    }
}
