/*
 * Registers a fake magnetometer, builds the magnetic screen and sends it one field vector. It then
 * checks the gauge value and fraction, the status text and the three axis readouts.
 */
package com.ixbezo.compasspro.tools.magnetic;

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

import unnamed.MagneticBinding;

@RunWith(RobolectricTestRunner.class)
public class MagneticActivityTest {

    /** A field of (30, 40, 70) µT is 86 µT: elevated, on the gauge at 86/200, with its axes. */
    @Test
    public void fedFieldShowsItsStrengthAndStatus() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(magnetometer);
        MagneticActivity activity = Robolectric.buildActivity(MagneticActivity.class).setup().get();
        // Runs whatever setup posted to the main looper before the field event arrives.
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{30f, -40f, 70f}).build());
        shadowOf(Looper.getMainLooper()).idle();

        MagneticBinding binding = (MagneticBinding) activity.getBinding();
        // The strength is the vector length: √(30² + 40² + 70²) = √7400 ≈ 86.02 µT.
        assertEquals(86.02f, binding.gaugeView.value, 0.01f);
        // 86.02 over a 200 µT full scale gives about 0.430.
        assertEquals(0.43f, binding.gaugeView.fraction, 0.001f);
        assertEquals(app.getString(R.string.magnetic_status_elevated), binding.statusView.getText().toString());
        assertEquals("30 µT", binding.xView.getText().toString());
        // The negative axis is shown as a whole number with the Unicode minus sign (U+2212), not
        // an ASCII hyphen.
        assertEquals("−40 µT", binding.yView.getText().toString());
        assertEquals("70 µT", binding.zView.getText().toString());
    }
}
