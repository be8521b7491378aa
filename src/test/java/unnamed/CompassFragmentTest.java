/*
 * Exercises the compass tab of the main screen with shadow sensors and simulated fixes.
 * Magnetometer and accelerometer readings turn the dial, pressure feeds the barometer, and a
 * location fix feeds the position panel and the declination. start() must run first: it registers
 * the requested sensors, optionally grants location, builds the main activity, and keeps the
 * controller, compass fragment and binding in fields shared by the helpers and tests. Options are
 * changed through the options sheet opened from the tab. Some tests drive the lifecycle through
 * the controller to check when sensor events are taken.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixbezo.compasspro.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassFragmentTest {
    /**
     * These fields are set by start(), and each test calls it once before using them.
     */
    ActivityController<MainActivity> controller;
    MainActivity host;
    SensorManager sensors;
    CompassFragment fragment;
    CompassBinding views;

    /** Starts the main screen on its compass tab, with the given sensors and, if asked, the location permission. */
    void start(boolean permitted, int... sensorTypes) {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Sensors are added before the activity is built, so they are present when the compass
        // looks them up; start(false) with no types leaves none.
        for (int type : sensorTypes) shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        host = controller.get();
        idle();
        // Index 0 of tabFragments holds the compass tab.
        fragment = (CompassFragment) host.tabFragments.get(0);
        views = fragment.getBinding();
    }

    void send(int type, int accuracy, float... values) {
        // The sensor is looked up by its type, so that type must have been passed to start().
        Sensor sensor = sensors.getDefaultSensor(type);
        CalibrationSheetTest.send(sensors, sensor, accuracy, values);
    }

    /** Device lying flat, its top pointing [heading] degrees from magnetic north. */
    void point(double heading) {
        double rad = Math.toRadians(heading);
        // Gravity along +z alone means the device is lying flat, face up.
        send(Sensor.TYPE_ACCELEROMETER, 3, 0f, 0f, 9.81f);
        // A horizontal field of 20 µT is rotated by the heading, with a vertical part of -40 µT.
        // Its strength is √(20² + 40²) ≈ 44.7 µT, shown as "45 µT".
        send(Sensor.TYPE_MAGNETIC_FIELD, 3, (float) (-20 * Math.sin(rad)), (float) (20 * Math.cos(rad)), -40f);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    DialogFragment openOptions() {
        views.getBtnOptions().performClick();
        idle();
        // The options sheet is a child fragment of the compass tab and is found by its TAG.
        return (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(CompassOptionsSheet.TAG);
    }

    static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /** Fed accelerometer and magnetometer values turn the dial; the lock marks the heading and shows the signed delta. */
    @Test
    public void sensorsTurnDialAndLockShowsDelta() {
        start(false, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PRESSURE);
        // 230.4° reads as "230°" and "SW".
        point(230.4);
        assertEquals("230°", text(views.getTxtDegrees()));
        assertEquals("SW", text(views.getTxtCardinal()));
        assertEquals(230.4f, views.getCompassDial().getHeading(), 0.01f);
        assertEquals("45 µT", text(views.getTxtField()));
        // 1013.4 hPa is shown without decimals as "1013".
        send(Sensor.TYPE_PRESSURE, 3, 1013.4f);
        assertEquals("1013", text(views.getTxtPressure()));

        CompassOptionsSheet options = (CompassOptionsSheet) openOptions();
        // Locking takes the current heading as the locked one.
        options.getBinding().getSwitchLock().performClick();
        assertEquals(230.4f, views.getCompassDial().getLockedHeading(), 0.01f);
        assertEquals("+0°", text(views.getTxtLockDelta()));
        // The screen is paused and resumed between readings; the lock still holds and new readings
        // still arrive afterwards.
        controller.pause().resume();
        point(200.4);
        assertEquals("200°", text(views.getTxtDegrees()));
        assertEquals("S", text(views.getTxtCardinal()));
        // 200.4 − 230.4 = −30, shown with its sign.
        assertEquals("-30°", text(views.getTxtLockDelta()));
        options.getBinding().getSwitchLock().performClick();
        assertEquals(View.GONE, views.getTxtLockDelta().getVisibility());
    }

    /** Low accuracy shows the banner after 3 s; calibrating through it to medium hides it and asks for a review. */
    @Test
    public void lowAccuracyShowsBannerUntilCalibrated() {
        start(false, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        // The accuracy reads Low at once, but the banner waits.
        send(Sensor.TYPE_MAGNETIC_FIELD, SensorManager.SENSOR_STATUS_ACCURACY_LOW, 0f, 20f, -40f);
        assertEquals("Low", text(views.getTxtAccuracy()));
        assertEquals(View.GONE, views.getLayBanner().getVisibility());
        // Three virtual seconds must pass before the banner appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, views.getLayBanner().getVisibility());

        views.getLayBanner().performClick();
        idle();
        // Tapping the banner shows the calibration sheet on the activity's fragment manager.
        CalibrationSheet sheet = (CalibrationSheet) host.getSupportFragmentManager().findFragmentByTag("compass_calibration");
        // The medium reading updates the tab's label and also enables the sheet's Done button.
        send(Sensor.TYPE_MAGNETIC_FIELD, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM, 0f, 20f, -40f);
        assertEquals("Medium", text(views.getTxtAccuracy()));
        sheet.getBinding().getBtnCalibAction().performClick();
        idle();
        assertEquals(View.GONE, views.getLayBanner().getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /** Skins other than the first stay locked (PRO badge, first skin drawn) until the app is paid. */
    @Test
    public void lockedSkinStaysLockedUnpaid() {
        start(false, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        ViewGroup swatches = ((CompassOptionsSheet) openOptions()).getBinding().getBloomSkins();
        // The first swatch has one child; a locked swatch has a second child, its badge.
        assertEquals(1, ((ViewGroup) swatches.getChildAt(0)).getChildCount());
        assertEquals(2, ((ViewGroup) swatches.getChildAt(2)).getChildCount());
        swatches.getChildAt(2).performClick();
        idle();
        // An unpaid tap on a locked swatch keeps the first skin and leaves the first swatch
        // selected.
        assertSame(BloomSkins.all.get(0), views.getCompassBloom().skin);
        assertTrue(swatches.getChildAt(0).isSelected());

        // The purchase flag is stored under this key, spelled exactly as here.
        AppPrefs.prefs.edit().putBoolean("isPurcheshOrNot", true).apply();
        swatches.getChildAt(1).performClick();
        idle();
        assertSame(BloomSkins.all.get(1), views.getCompassBloom().skin);
        assertTrue(swatches.getChildAt(1).isSelected());
    }

    /** The bubble option puts the level on the dial in place of the bloom, fed with the accelerometer's tilt while the screen is started. */
    @Test
    public void bubbleReplacesBloom() {
        start(false, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        CompassOptionsSheet options = (CompassOptionsSheet) openOptions();
        options.getBinding().getSwitchBubble().performClick();
        options.dismiss();
        idle();
        assertEquals(View.VISIBLE, views.getCompassBubble().getVisibility());
        assertEquals(View.GONE, views.getCompassBloom().getVisibility());
        // y is 4.9 and z is 8.487 (√(4.9² + 8.487²) ≈ 9.8), giving atan(4.9 / 8.487) ≈ 30° of
        // tilt.
        send(Sensor.TYPE_ACCELEROMETER, 3, 0f, 4.9f, 8.487f);
        assertEquals(30f, views.getCompassBubble().tilt.y, 0.1f);

        // Once the screen is stopped, a flat reading must leave the tilt at 30°, showing that
        // accelerometer events are no longer applied.
        controller.pause().stop();
        send(Sensor.TYPE_ACCELEROMETER, 3, 0f, 0f, 9.81f);
        assertEquals(30f, views.getCompassBubble().tilt.y, 0.1f);
        // After restart and resume, the same flat reading brings the tilt back to 0.
        controller.restart().resume();
        idle();
        send(Sensor.TYPE_ACCELEROMETER, 3, 0f, 0f, 9.81f);
        assertEquals(0f, views.getCompassBubble().tilt.y, 0.1f);
    }

    /** The position panel follows the location in the chosen units; the options' units and theme take effect. */
    @Test
    public void optionsUnitsAndThemeTakeEffect() {
        start(true, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.2);
        fix.setLongitude(11.6);
        fix.setAltitude(100);
        // 10 m/s is 36.0 km/h, and 100 m becomes about 328 ft once imperial units are chosen.
        fix.setSpeed(10f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        assertEquals("100 m", text(views.getTxtAlt()));
        assertEquals("36.0 km/h", text(views.getTxtSpeed()));
        assertTrue(text(views.getTxtLat()).startsWith("48.2"));
        // With the permission and a fix, the location hint stays hidden.
        assertEquals(View.GONE, views.getLayLocationHint().getVisibility());

        CompassOptionsSheet options = (CompassOptionsSheet) openOptions();
        options.getBinding().getSegUnitsImperial().performClick();
        options.getBinding().getSwatchBlack().performClick();
        // Choosing black stores THEME_TYPE 1 and paints the root opaque black at once, before the
        // sheet is dismissed.
        assertEquals(1, AppPrefs.prefs.getInt("THEME_TYPE", 0));
        assertTrue(options.getBinding().getSwatchBlack().isSelected());
        assertEquals(0xFF000000, ((ColorDrawable) host.rootView.getBackground()).getColor());
        // The unit change shows in the panel after the sheet is dismissed.
        options.dismiss();
        idle();
        assertEquals("328 ft", text(views.getTxtAlt()));
        assertEquals("22.3 mph", text(views.getTxtSpeed()));

        // The collapse button toggles the secondary row, hiding it and then showing it again.
        views.getBtnCollapseInfo().performClick();
        assertEquals(View.GONE, views.getRowSecondary().getVisibility());
        views.getBtnCollapseInfo().performClick();
        assertEquals(View.VISIBLE, views.getRowSecondary().getVisibility());
    }

    /** True north (the default) with a fix adds the fix's declination to the azimuth; magnetic north shows the azimuth. */
    @Test
    public void trueNorthAddsTheDeclination() {
        start(true, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // This is a fix at -34.6, -58.4, for which the tracker's declination is asserted to be
        // below -5°.
        fix.setLatitude(-34.6);
        fix.setLongitude(-58.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        point(80);
        // The declination is read back from the tracker, so the test does not hard-code a model
        // value.
        float declination = ((LocationTracker) KoinJavaComponent.get(LocationTracker.class)).locationState.getValue().declination;
        assertTrue(declination < -5f);
        // For an 80° magnetic reading the dial shows 80 + declination, which is below 75°.
        assertEquals(80f + declination, views.getCompassDial().getHeading(), 0.01f);

        CompassOptionsSheet options = (CompassOptionsSheet) openOptions();
        // Choosing magnetic north drops the declination, so the dial shows the raw azimuth.
        options.getBinding().getSegNorthMagnetic().performClick();
        point(80);
        assertEquals(80f, views.getCompassDial().getHeading(), 0.01f);
        assertEquals("80°", text(views.getTxtDegrees()));
    }

    /** Without sensors the no-sensor panel replaces the dial; without permission "Allow location" asks for it. */
    @Test
    public void noSensorsAndNoPermission() {
        // Starts with no sensor types and without the location permission.
        start(false);
        assertEquals(View.VISIBLE, views.getLayNoSensor().getVisibility());
        assertEquals(View.GONE, views.getDialContainer().getVisibility());
        assertEquals("N/A", text(views.getTxtAccuracy()));
        assertEquals(View.VISIBLE, views.getLayLocationHint().getVisibility());
        // The main screen asked at its start; the user declines, then taps "Allow location".
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        views.getBtnAllowLocation().performClick();
        // The tap on "Allow location" starts a new request for a result.
        assertEquals(1000, shadowOf(host).getNextStartedActivityForResult().requestCode);
    }
}
