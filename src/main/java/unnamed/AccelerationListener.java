/*
 * Feeds each accelerometer event through CommonUtils.lowPassFilter together with the shared
 * gravity array, then passes the callback a copy of it. Accuracy changes only update state.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Arrays;

/** Smooths the accelerometer's readings into gravity and sends a copy of it on each reading. */
public final class AccelerationListener implements SensorEventListener {
    public final AccelerationState state;
    public final float[] gravity;
    public final OrientationCallback callback;

    public AccelerationListener(AccelerationState state, float[] gravity, OrientationCallback callback) {
        this.state = state;
        this.gravity = gravity;
        this.callback = callback;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.state.accuracy = accuracy;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        CommonUtils.lowPassFilter(gravity, event.values);
        // The callback gets a fresh three-element copy, so it cannot change the array that the
        // next filter call builds on.
        callback.onReading(Arrays.copyOf(gravity, 3));
    }
}
