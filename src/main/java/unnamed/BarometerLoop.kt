package unnamed

import android.hardware.Sensor
import com.ixbezo.compasspro.tools.barometer.BarometerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The barometer's loops while it is started: kind 0 shows and records each pressure reading,
 * kind 1 redraws the chart and trend each minute, kind 2 follows the location for the altitude.
 */
class BarometerLoop(
    @JvmField val activity: BarometerActivity,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> (activity.sensorLazy.value as SensorManagerHolder).values(Sensor.TYPE_PRESSURE).collect {
                activity.pressure = it[0]
                activity.updatePressureText()
                PressureHistoryStore.record(activity.historyLazy.value as PressureHistoryStore, it[0])
            }
            1 -> while (true) {
                activity.updateTrend()
                delay(60_000L)
            }
            else -> (activity.formatterLazy.value as LocationTracker).locationState.collect {
                activity.location = it
                activity.updateAltitude()
            }
        }
    }
}
