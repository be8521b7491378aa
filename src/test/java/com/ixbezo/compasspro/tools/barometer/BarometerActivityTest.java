/*
 * Checks the barometer screen end to end: a pressure history file is seeded in the app's files
 * directory, a fake pressure sensor is registered and the activity is built. The activity is then
 * fed one reading and switched to inches of mercury before its readout, unit and trend text are
 * asserted.
 */
package com.ixbezo.compasspro.tools.barometer;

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

import java.io.File;
import java.nio.file.Files;

import unnamed.BarometerBinding;

@RunWith(RobolectricTestRunner.class)
public class BarometerActivityTest {

    /** With 40 minutes of stored history at 1000 hPa, a reading of 1003 hPa shows in inHg, rising. */
    @Test
    public void fedPressureShowsInChosenUnitWithItsTrend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // Each row is "epoch millis,hPa", with offsets of 40, 39 and 38 minutes back (2,400,000 ms
        // = 40 min), which is the span the trend text reports. The file is written before the
        // activity is built, so it already exists when the screen starts.
        Files.writeString(new File(app.getFilesDir(), "pressure_history.csv").toPath(),
                (now - 2_400_000L) + ",1000.00\n" + (now - 2_340_000L) + ",1000.00\n" + (now - 2_280_000L) + ",1000.00\n");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensors).addSensor(barometer);
        BarometerActivity activity = Robolectric.buildActivity(BarometerActivity.class).setup().get();
        // Runs the main looper so anything posted during setup has run before the sensor event is
        // sent.
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(barometer).setValues(new float[]{1003f}).build());
        shadowOf(Looper.getMainLooper()).idle();
        BarometerBinding binding = (BarometerBinding) activity.getBinding();
        binding.segInhg.performClick();

        // 1003 hPa × 0.02953 inHg per hPa ≈ 29.62, shown to two decimals.
        assertEquals("29.62", binding.txtPressure.getText().toString());
        assertEquals("inHg", binding.txtUnit.getText().toString());
        assertEquals(app.getString(R.string.baro_trend_rising, "+0.04", "inHg", "40 min"), binding.txtTrend.getText().toString());
    }
}
