/*
 * Turns accelerometer and magnetometer events into a compass heading. Each event of either type
 * updates its own stored three-value array through CommonUtils.lowPassFilter. The heading is then
 * recomputed from both arrays and, when defined, handed to the callback as a HeadingSample.
 * Magnetometer accuracy is copied into the shared OrientationState from both the accuracy callback
 * and the data callback. The caller supplies the arrays, which must hold at least three values.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Arrays;

public final class RotationListener implements SensorEventListener {
    public final float[] gravity;
    public final float[] geomagnetic;
    public final OrientationCallback callback;
    public final OrientationState state;

    public RotationListener(OrientationState orientation, float[] gravity, float[] geomagnetic, OrientationCallback callback) {
        this.state = orientation;
        this.gravity = gravity;
        this.geomagnetic = geomagnetic;
        this.callback = callback;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        sensor.getClass();
        // Type 2 is Sensor.TYPE_MAGNETIC_FIELD, so accuracy changes from other sensors are
        // ignored.
        if (sensor.getType() == 2) {
            this.state.accuracy = accuracy;
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        event.getClass();
        int type = event.sensor.getType();
        float[] magnetic = this.geomagnetic;
        float[] gravity = this.gravity;
        // Type 1 is Sensor.TYPE_ACCELEROMETER; any other type returns before the heading math, so
        // no callback fires. The math below reads the stored arrays, not event.values.
        if (type == 1) {
            float[] values = event.values;
            values.getClass();
            CommonUtils.lowPassFilter(gravity, values);
        } else if (type != 2) {
            return;
        } else {
            float[] values2 = event.values;
            values2.getClass();
            CommonUtils.lowPassFilter(magnetic, values2);
            int accuracy = event.accuracy;
            this.state.accuracy = accuracy;
        }
        float gx = gravity[0];
        float gy = gravity[1];
        float gz = gravity[2];
        float mx = magnetic[0];
        float my = magnetic[1];
        float mz = magnetic[2];
        // Horizontal vector: magnetic field crossed with gravity
        float hx = (my * gz) - (mz * gy);
        float hy = (mz * gx) - (mx * gz);
        float hz = (mx * gy) - (my * gx);
        float normH = (float) Math.sqrt((hz * hz) + ((hy * hy) + (hx * hx)));
        Float heading = null;
        // Too weak a horizontal field (free fall or near a pole) gives no heading
        if (!(normH < 0.1f)) {
            float invH = 1.0f / normH;
            float hxN = hx * invH;
            float hyN = hy * invH;
            float hzN = hz * invH;
            float normG = (float) Math.sqrt((gz * gz) + ((gy * gy) + (gx * gx)));
            if (normG != 0.0f) {
                float invG = 1.0f / normG;
                // The second argument combines normalized gravity with the normalized horizontal
                // vector. A gravity length of zero leaves heading null and skips the callback.
                float angle = (float) Math.atan2(hyN, (gz * invG * hxN) - ((gx * invG) * hzN));
                // Wraps degrees into the range 0 up to 360: -90 gives (-90 % 360 + 360) % 360 =
                // 270, and 450 gives 90.
                heading = Float.valueOf(((((float) Math.toDegrees(angle)) % 360.0f) + 360.0f) % 360.0f);
            }
        }
        if (heading != null) {
            float floatValue = heading.floatValue();
            // Gravity is copied so that later updates to the shared array do not change a sample
            // already handed out.
            HeadingSample magneticReading = new HeadingSample(floatValue, Arrays.copyOf(gravity, 3));
            this.callback.onReading(magneticReading);
        }
    }
}
