/*
 * Picks a trail flow from sourceSig and forwards all of its values to the collector. Kind 0
 * observes points and kind 1 observes waypoints for the query string, taken from trailDao of the
 * AppDatabase in the activity's sensorsState. A null query emits a single empty list. Any other
 * kind throws.
 */
package unnamed

import com.ixbezo.compasspro.data.AppDatabase
import com.ixbezo.compasspro.tools.trail.TrailActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Switches the collector to the flow selected by the latest upstream value
class TrailDataLoader(
    private val sourceSig: Byte,
    private val filter: Any?
) {
    suspend fun load(collector: FlowCollector<Any?>, value: Any?) {
        val source: Flow<Any?> = when (sourceSig) {
            0.toByte() -> {
                // filter must be a TrailActivity whose sensorsState holds an AppDatabase, or these
                // casts throw ClassCastException.
                val query = value as String?
                if (query == null) flowOf(emptyList<Any?>())
                else ((filter as TrailActivity).sensorsState.value as AppDatabase).trailDao().observePoints(query)
            }
            1.toByte() -> {
                val query = value as String?
                if (query == null) flowOf(emptyList<Any?>())
                else ((filter as TrailActivity).sensorsState.value as AppDatabase).trailDao().observeWaypoints(query)
            }
            else -> throw UnsupportedOperationException("TrailDataLoader kind $sourceSig is not in the build (see README)")
        }
        // Suspends while the chosen flow is collected, re-emitting each of its values in order.
        collector.emitAll(source)
    }
}
