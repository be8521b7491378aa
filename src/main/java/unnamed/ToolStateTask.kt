package unnamed

import android.hardware.Sensor
import com.ixbezo.compasspro.data.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation
import kotlin.math.sqrt

/**
 * Feeds one card of the tools tab until cancelled: [kind] 0 pressure, 1 altitude, 2 sun times,
 * 3 tilt, 4 location, 5 saved places, 6 direction, 7 trail count, 8 magnetic field.
 */
class ToolStateTask(@JvmField val fragment: ToolsFragment, completion: Continuation<*>?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sensors = fragment.sensorsLazy.value as SensorManagerHolder
        val location = (fragment.locationLazy.value as LocationTracker).locationState
        val source: Flow<Any?> = when (kind.toInt()) {
            0 -> sensors.values(Sensor.TYPE_PRESSURE).map { it[0] }
            3 -> sensors.values(Sensor.TYPE_ACCELEROMETER)
            5 -> (fragment.placesLazy.value as PlacesRepository).savedPlaces
            6 -> combine((fragment.placesLazy.value as PlacesRepository).savedPlaces, location, ::Pair)
            7 -> (fragment.databaseLazy.value as AppDatabase).trailDao().observeFinishedCount()
            8 -> sensors.values(Sensor.TYPE_MAGNETIC_FIELD).map { sqrt(it[0] * it[0] + it[1] * it[1] + it[2] * it[2]) }
            else -> location
        }
        // ReadingViewUpdater numbers its cards sun 0, pressure 1, altitude 2, the others as here.
        source.collect(ReadingViewUpdater(fragment, byteArrayOf(1, 2, 0, 3, 4, 5, 6, 7, 8)[kind.toInt()]))
    }
}
