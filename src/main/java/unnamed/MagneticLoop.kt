package unnamed

import android.hardware.Sensor
import android.os.SystemClock
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.tools.magnetic.MagneticActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The magnetic screen's loops while it is started: kind 0 hands each magnetometer reading to the
 * screen, kind 1 draws the peaks of the last 30 seconds as history bars, once a second.
 */
class MagneticLoop(
    @JvmField val activity: MagneticActivity,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            (activity.lazyInstance.value as SensorManagerHolder).values(Sensor.TYPE_MAGNETIC_FIELD).collect(StateCollector(activity, 5))
        } else {
            val history = (activity.binding as MagneticBinding).history
            history.maxValue = 200f
            history.barPaint.color = activity.getColor(R.color.tool_magnetic)
            while (true) {
                val now = SystemClock.elapsedRealtime() / 1000L
                val window = activity.sensorHelper
                history.values = FloatArray(30) {
                    val second = now - 29 + it
                    val slot = Math.floorMod(second, 30L).toInt()
                    if (window.seconds[slot] == second) window.values[slot] else Float.NaN
                }
                history.invalidate()
                delay(1_000L)
            }
        }
    }
}
