package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.hardware.Sensor
import android.os.SystemClock
import com.ixbezo.compasspro.R
import kotlin.math.asin
import kotlin.math.sqrt
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

/** The compass sensor's accuracy, in the order of SensorManager's SENSOR_STATUS_UNRELIABLE..ACCURACY_HIGH. */
enum class CompassAccuracy(val labelRes: Int) {
    UNRELIABLE(R.string.compass_accuracy_unreliable),
    LOW(R.string.compass_accuracy_low),
    MEDIUM(R.string.compass_accuracy_medium),
    HIGH(R.string.compass_accuracy_high),
}

/** The eight compass points, 45° apart from north clockwise. */
enum class CardinalDirection(val labelRes: Int) {
    N(R.string.cardinal_n), NE(R.string.cardinal_ne), E(R.string.cardinal_e), SE(R.string.cardinal_se),
    S(R.string.cardinal_s), SW(R.string.cardinal_sw), W(R.string.cardinal_w), NW(R.string.cardinal_nw),
}

fun Resources.cardinalLabel(labelRes: Int): String = getString(labelRes)

/**
 * Whether the compass holds its calibration ("locked": accuracy medium or high), and since when
 * (elapsed realtime, ms) that last changed; null before the first accuracy. A Koin singleton.
 */
class CalibrationLockState {
    var lockedAt: Long? = null
    var isLocked = false

    fun update(accuracy: CompassAccuracy) {
        val locked = accuracy >= CompassAccuracy.MEDIUM
        if (lockedAt == null || locked != isLocked) {
            isLocked = locked
            lockedAt = SystemClock.elapsedRealtime()
        }
    }
}

object CompassItem {
    /** The calibration result's flag: the compass is calibrated. */
    const val CALIBRATION_RESULT_APPLY = "calibration_apply"
}

object SubscribeViewModel {
    const val BLOOM_SKIN_KEY = "COMPASS_BLOOM_SKIN"
}

/**
 * The live values the compass collects by key (a Koin singleton): its heading and accuracy from
 * the sensors, each sampler running while collected, and a setting's values as they are stored.
 * With true north on and a fix known, the heading is the azimuth plus the fix's declination.
 */
class LocalStorage(sensors: SensorViewModel, lockState: CalibrationLockState, tracker: LocationTracker) {
    private val sources = mapOf(
        "compass_heading" to sensors.readings.map {
            val azimuth = (it as HeadingSample).azimuth
            val fix = tracker.locationState.value
            if (fix == null || !AppPrefs.prefs.getBoolean("IS_TRUE_NORTH", true)) azimuth else ((azimuth + fix.declination) % 360f + 360f) % 360f
        },
        "compass_accuracy" to sensors.headingState.map { status ->
            (CompassAccuracy.entries.getOrNull(status as Int) ?: CompassAccuracy.UNRELIABLE).also(lockState::update)
        },
    )

    fun <T : Any> state(type: KClass<T>, initial: T?, key: String): Flow<T> =
        sources.getValue(key).filterIsInstance(type).onStart { if (initial != null) emit(initial) }

    fun state(key: String): Flow<Any?> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
            if (changed == key) trySend(prefs.all[key])
        }
        AppPrefs.prefs.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { AppPrefs.prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}

/** The device's tilt from the accelerometer, in degrees about the screen's x and y axes. */
object TiltSensor {
    fun tilt(context: Context): Flow<Tilt> = SensorManagerHolder(context).values(Sensor.TYPE_ACCELEROMETER).mapNotNull { acc ->
        val norm = sqrt(acc[0] * acc[0] + acc[1] * acc[1] + acc[2] * acc[2])
        if (norm == 0f) null else Tilt(Math.toDegrees(asin(acc[0] / norm).toDouble()).toFloat(), Math.toDegrees(asin(acc[1] / norm).toDouble()).toFloat())
    }
}
