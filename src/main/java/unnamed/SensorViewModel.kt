package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The device's sensor service (a Koin singleton) that SensorSampler's samplers register on. */
class SensorManagerHolder(context: Context) {
    @JvmField val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** A copy of the values of each event of the sensor of [type] while collected; none without that sensor. */
    fun values(type: Int): Flow<FloatArray> = callbackFlow {
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                trySend(event.values.copyOf())
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        }
        sensorManager.getDefaultSensor(type)?.let { sensorManager.registerListener(listener, it, SensorManager.SENSOR_DELAY_UI) }
        awaitClose { sensorManager.unregisterListener(listener) }
    }
}

/** Where a sampler sends its readings: the producer of the flow that runs it. */
class OrientationCallback(private val producer: ProducerScope<Any>) {
    fun onReading(reading: Any) {
        producer.trySend(reading)
    }

    fun close(cause: Throwable?) {
        producer.close(cause)
    }

    suspend fun whenCancelled(action: () -> Unit) = producer.awaitClose(action)
}

/** Sends the magnetometer's accuracy (SensorManager.SENSOR_STATUS_*) each time it changes. */
class OrientationListener(private val state: OrientationState, private val callback: OrientationCallback) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) = onAccuracyChanged(event.sensor, event.accuracy)

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (accuracy != state.value) {
            state.value = accuracy
            callback.onReading(accuracy)
        }
    }
}

/** The compass's sensor readings (a Koin singleton); each sampler listens only while its flow is collected. */
class SensorViewModel(private val holder: SensorManagerHolder) {
    /** The magnetometer's accuracy. */
    val headingState: Flow<Any> get() = sample { holder.sampleOrientation(it) }

    /** HeadingSamples from the accelerometer and the magnetometer. */
    val readings: Flow<Any> get() = sample { holder.sampleBoth(it) }

    private fun sample(sampler: suspend (OrientationCallback) -> Unit) = callbackFlow<Any> { sampler(OrientationCallback(this)) }

    /** The accelerometer's gravity vector, smoothed. */
    val tiltState: Flow<Any> get() = sample { holder.sampleAccelerometer(it) }
}
