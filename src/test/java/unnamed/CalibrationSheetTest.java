/*
 * Checks the calibration sheet against a shadow magnetometer. Accuracy events update the sheet's
 * meter label and enable its action button from medium accuracy upward, and tapping the button
 * posts a fragment result to the host. The static send helper is also used by the compass fragment
 * tests to push their sensor events.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CalibrationSheetTest {

    /** The sheet follows the magnetometer's accuracy; Done is enabled from medium up and reports the calibration. */
    @Test
    public void doneEnablesFromMediumAccuracy() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // The magnetometer is added before the sheet is shown, so it is present when the sheet
        // looks for it.
        shadowOf(manager).addSensor(magnetometer);
        // A one-element array lets the listener lambda store the bundle it receives.
        Bundle[] result = {null};
        // The listener sits on the activity's fragment manager with the activity as its lifecycle
        // owner; the result key must match the one the sheet sets.
        activity.getSupportFragmentManager().setFragmentResultListener("compass_calibration_result", activity, (key, bundle) -> result[0] = bundle);
        CalibrationSheet sheet = new CalibrationSheet();
        sheet.show(activity.getSupportFragmentManager(), "compass_calibration");
        shadowOf(Looper.getMainLooper()).idle();

        send(manager, magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        SheetCalibrationBinding views = sheet.getBinding();
        assertEquals("Low", views.getTxtMeterValue().getText().toString());
        assertFalse(views.getBtnCalibAction().isEnabled());

        send(manager, magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM);
        assertEquals("Medium", views.getTxtMeterValue().getText().toString());
        assertTrue(views.getBtnCalibAction().isEnabled());
        assertEquals("Done", views.getBtnCalibAction().getText().toString());

        views.getBtnCalibAction().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result[0].getBoolean(CompassItem.CALIBRATION_RESULT_APPLY));
        // After Done, the sheet is either being removed or already gone.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }

    /**
     * Sends one event with the given accuracy, using three zeros when no values are given; the
     * idle then runs whatever the listeners posted to the main looper.
     */
    static void send(SensorManager manager, Sensor sensor, int accuracy, float... values) {
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values.length > 0 ? values : new float[3]).setAccuracy(accuracy).build(), sensor);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
