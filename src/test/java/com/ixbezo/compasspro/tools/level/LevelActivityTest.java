/*
 * Checks the level screen. A fake accelerometer is fed gravity tilted by a chosen angle until the
 * readings settle, and the zero button records that tilt as the reference. The X and Y angle
 * readouts and the status text are asserted right after zeroing and again after tilting further.
 */
package com.ixbezo.compasspro.tools.level;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.ixbezo.compasspro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import unnamed.LevelBinding;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {
    /**
     * Assigned in the test before feed runs, since feed sends all its events through these two
     * fields.
     */
    private SensorManager sensors;
    private Sensor accelerometer;

    /** Zero set at a 30° tilt about Y; tilting on to 33° shows 3.0° against it, tilted. */
    @Test
    public void fedTiltShowsItsAnglesAndStatusAgainstSetZero() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        LevelBinding binding = (LevelBinding) activity.getBinding();

        feed(30f);
        binding.btnZero.performClick();
        // Right after zeroing at 30°, both angles read against that zero are 0.0° and the surface
        // counts as level.
        assertEquals("0.0°", binding.txtX.getText().toString());
        assertEquals("0.0°", binding.txtY.getText().toString());
        assertEquals(app.getString(R.string.level_status_level), binding.txtStatus.getText().toString());

        feed(33f);
        assertEquals("0.0°", binding.txtX.getText().toString());
        // 33° against the 30° zero shows 3.0° on Y. X stays at 0.0° because the gravity vector
        // never has an x component.
        assertEquals("3.0°", binding.txtY.getText().toString());
        assertEquals(app.getString(R.string.level_status_tilted_surface), binding.txtStatus.getText().toString());
    }

    /** Gravity tilted by degrees about the device's X axis, held until the smoothed tilt and the readouts settle. */
    private void feed(float degrees) {
        double radians = Math.toRadians(degrees);
        // Splits 9.81 over y and z by the angle; at 30° that is (0, 4.905, 8.496).
        float[] gravity = {0f, (float) (9.81 * Math.sin(radians)), (float) (9.81 * Math.cos(radians))};
        // Sends 500 identical events so the smoothed tilt can converge on this gravity. Only the
        // last pass advances the looper clock, by 60 ms.
        for (int i = 0; i < 500; i++) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(gravity).build());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < 499 ? 0 : 60));
        }
        // One more event after that 60 ms step, then an idle, so the readouts are refreshed from a
        // reading taken after time has moved on.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(gravity).build());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
