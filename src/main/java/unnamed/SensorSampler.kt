/*
 * Three suspend extensions on SensorManagerHolder start sensor sampling for an
 * OrientationCallback. Each one looks up the default sensor or sensors and closes the callback
 * with null when a required sensor is absent. Otherwise it allocates fresh state, registers a
 * listener that holds that state with the callback, and passes a SwitchAction built from this
 * holder and the listener to the callback's whenCancelled.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager

internal suspend fun SensorManagerHolder.sampleAccelerometer(callback: OrientationCallback) {
    val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    if (accelerometer == null) {
        callback.close(null)
    } else {
        val rotation = FloatArray(3)
        val accelState = AccelerationState()
        val accelListener = AccelerationListener(accelState, rotation, callback)
        // The accelerometer-only sampler registers at SENSOR_DELAY_GAME, a faster rate than the
        // SENSOR_DELAY_UI used by the other two samplers.
        sensorManager.registerListener(accelListener, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        callback.whenCancelled(SwitchAction(this, accelListener, 2))
    }
}

internal suspend fun SensorManagerHolder.sampleOrientation(callback: OrientationCallback) {
    val compass = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    if (compass == null) {
        callback.close(null)
    } else {
        val orientationState = OrientationState()
        // This sampler sets the state to Int.MIN_VALUE before the listener is registered;
        // sampleBoth leaves its OrientationState unset.
        orientationState.value = Int.MIN_VALUE
        val compassListener = OrientationListener(orientationState, callback)
        sensorManager.registerListener(compassListener, compass, SensorManager.SENSOR_DELAY_UI)
        callback.whenCancelled(SwitchAction(this, compassListener, 3))
    }
}

internal suspend fun SensorManagerHolder.sampleBoth(callback: OrientationCallback) {
    val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    val compass = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    // Both sensors are required here; if either is missing, no listener is registered and the
    // callback is closed with null.
    if (accelerometer != null && compass != null) {
        val rotation = FloatArray(3)
        val rotationMatrix = FloatArray(3)
        val orientation = OrientationState()
        val compassListener = RotationListener(orientation, rotation, rotationMatrix, callback)
        // One RotationListener is registered for both sensors, so it receives accelerometer and
        // magnetic-field events alike.
        sensorManager.registerListener(compassListener, accelerometer, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(compassListener, compass, SensorManager.SENSOR_DELAY_UI)
        callback.whenCancelled(SwitchAction(this, compassListener, 4))
    } else {
        callback.close(null)
    }
}
