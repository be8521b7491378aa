package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager

/**
 * With no accelerometer the callback is closed with null and no listener is registered.
 */
internal suspend fun SensorManagerHolder.sampleAccelerometer(callback: OrientationCallback) {
    val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    if (accelerometer == null) {
        callback.close(null)
    } else {
        val rotation = FloatArray(3)
        val accelState = AccelerationState()
        val accelListener = AccelerationListener(accelState, rotation, callback)
        // Uses the faster SENSOR_DELAY_GAME rate, while the compass paths below use
        // SENSOR_DELAY_UI.
        sensorManager.registerListener(accelListener, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        callback.whenCancelled(SwitchAction(this, accelListener, 2))
    }
}
