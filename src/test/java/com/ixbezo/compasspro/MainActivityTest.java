/*
 * Drives MainActivity through Robolectric with three helpers: start builds and sets up the
 * activity with an optional intent and then drains the main looper, so posted work such as tab
 * changes and permission requests has run before any assertion. The tests cover the first-open
 * flag and ad session, the five bottom items and the pager, the open_tab extra on create and on
 * new intents, the location permission flow, the missing-magnetometer message, and the theme and
 * torch across pause and stop. They read the effects from AppPrefs, Koin objects and static
 * fields.
 */
package com.ixbezo.compasspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import unnamed.AdManager;
import unnamed.AppPrefs;
import unnamed.CompassFragment;
import unnamed.CompassOptionsSheet;
import unnamed.LaunchState;
import unnamed.LocationHolder;
import unnamed.LocationTracker;
import unnamed.MainBinding;
import unnamed.MapFragment;
import unnamed.WeatherFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The bottom navigation ids in pager order, so index i is both the item and the page expected
     * after selecting it.
     */
    static final int[] ITEMS = {R.id.action_compass, R.id.action_map, R.id.action_weather, R.id.action_tools, R.id.action_settings};

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each type adds one shadow sensor to the app's SensorManager; this is how each test decides
     * whether a magnetometer exists.
     */
    static void sensors(int... types) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int type : types) shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
    }

    static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** On the first open the main screen ends it: FIRST_OPEN_APP goes false and the onboarding's ad session closes. */
    @Test
    public void firstOpenEndsOnTheMainScreen() {
        // A session named main is opened beforehand, so its closing by the main screen can be
        // observed.
        AdManager.createAdSession(RuntimeEnvironment.getApplication(), "main", true);
        start(null);
        assertFalse(AppPrefs.prefs.getBoolean("FIRST_OPEN_APP", true));
        assertNull(AdManager.adSession);
    }

    /** Each bottom item turns the pager to its tab, which alone is resumed; swiping is locked. */
    @Test
    public void eachBottomItemShowsItsTab() {
        MainActivity activity = start(null).get();
        MainBinding binding = (MainBinding) activity.getBinding();
        assertTrue(binding.tabPager.swipeLocked);
        // Going from the last item back to the first makes the loop end by selecting the compass
        // item, which the assertion after the loop relies on.
        for (int i = ITEMS.length - 1; i >= 0; i--) {
            binding.bottomNavigationView.setSelectedItemId(ITEMS[i]);
            idle();
            assertEquals(i, binding.tabPager.getCurrentItem());
            // tabFragments is indexed like the pager, so the fragment at i is the one the activity
            // must report as currentFragment.
            Fragment tab = (Fragment) activity.tabFragments.get(i);
            assertSame(tab, activity.currentFragment);
            assertTrue(tab.isResumed());
        }
        assertTrue(activity.currentFragment instanceof CompassFragment);
    }

    /** The digest's notification (open_tab 2) opens the weather tab and counts the open; "show on map" (open_tab 1) the map. */
    @Test
    public void intentsOpenTheirTab() {
        // The digest notification's intent carries both the tab and a digest kind; after start,
        // the LaunchState from Koin must have openedFromDigest set.
        Intent digest = new Intent().putExtra("open_tab", 2).putExtra("daily_digest_kind", "rain");
        ActivityController<MainActivity> controller = start(digest);
        MainBinding binding = (MainBinding) controller.get().getBinding();
        assertEquals(2, binding.tabPager.getCurrentItem());
        assertTrue(((LaunchState) KoinJavaComponent.get(LaunchState.class)).openedFromDigest);

        // New intents reach the running activity: repeating tab 2 keeps the page, and tab 1 then
        // switches to the map.
        controller.newIntent(new Intent().putExtra("open_tab", 2));
        idle();
        assertEquals(2, binding.tabPager.getCurrentItem());
        controller.newIntent(new Intent().putExtra("open_tab", 1));
        idle();
        assertEquals(1, binding.tabPager.getCurrentItem());
    }

    /** Without location permission it is asked for; refused for good, the app's settings are offered, and a grant there starts the updates. */
    @Test
    public void locationPermissionIsAskedFor() {
        // Both sensors are present, so the location permission is the only thing missing at start.
        sensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        MainActivity activity = start(null).get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        // -1 is PackageManager.PERMISSION_DENIED, so every requested permission comes back
        // refused, and the screen then starts the app-settings holder activity for a result.
        activity.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{-1, -1});
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(16061, settings.requestCode);

        // The grant is made before the settings screen returns, so when its result arrives the
        // permission check passes and updates start; a cancelled result is enough.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.137);
        fix.setTime(System.currentTimeMillis());
        // The simulated GPS fix has to travel through the updates just started into
        // LocationTracker's locationState; only latitude is set because only latitude is checked.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        assertEquals(48.137, ((LocationTracker) KoinJavaComponent.get(LocationTracker.class)).locationState.getValue().location.getLatitude(), 1e-6);
    }

    /** The map and weather tabs ask for the location through the main screen; open_tab 1 centres the map on the fix again. */
    @Test
    public void mapTabAsksAndCentresThroughTheMainScreen() {
        sensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        // The permission request made at start is answered first, so the next for-result intent
        // the test reads is the one the map tab causes.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        MapFragment map = (MapFragment) activity.tabFragments.get(1);
        // The map tab's empty-view action asks for the location permission through the activity,
        // which shows as a request with code 1000.
        map.getBinding().emptyView.findViewById(R.id.btnEmptyAction).performClick();
        ShadowActivity.IntentForResult mapRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, mapRequest.requestCode);
        shadowOf(activity).receiveResult(mapRequest.intent, Activity.RESULT_CANCELED, null);
        ((MainBinding) activity.getBinding()).bottomNavigationView.setSelectedItemId(R.id.action_weather);
        idle();
        ((WeatherFragment) activity.tabFragments.get(2)).getBinding().empty.findViewById(R.id.btnEmptyAction).performClick();
        assertEquals(1000, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.137);
        fix.setLongitude(11.575);
        ((LocationTracker) KoinJavaComponent.get(LocationTracker.class)).locationState.setValue(new LocationHolder(fix));
        // The camera is first moved to 0,0, so the expected latitude can only come from the
        // open_tab 1 intent recentring the map.
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
        controller.newIntent(new Intent().putExtra("open_tab", 1));
        idle();
        assertEquals(48.137, map.googleMap.getCameraPosition().target.latitude, 1e-6);
    }

    /** With the permission but without a magnetometer, the device is told unsupported. */
    @Test
    public void missingSensorShowsTheMessage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only an accelerometer is registered, so the magnetometer is the missing sensor that the
        // dialog reports.
        sensors(Sensor.TYPE_ACCELEROMETER);
        MainActivity activity = start(null).get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.lbl_device_unsupport), message.getText().toString());
    }

    /** Resuming applies the theme's background and keep-screen-on; the torch, lit from the compass options, goes off on stop. */
    @Test
    public void frameAppliesThemeAndTurnsTheTorchOff() {
        // With THEME_TYPE 1 the root background is expected to be opaque black (0xFF000000), and
        // KEEP_SCREEN_ON true must set FLAG_KEEP_SCREEN_ON on the window.
        AppPrefs.prefs.edit().putInt("THEME_TYPE", 1).putBoolean("KEEP_SCREEN_ON", true).apply();
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // A camera with id 0 is added, so the torch switch has a device; the torch mode is later
        // read by that id.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        sensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        assertEquals(0xFF000000, ((ColorDrawable) activity.rootView.getBackground()).getColor());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        CompassFragment compass = (CompassFragment) activity.tabFragments.get(0);
        compass.getBinding().getBtnOptions().performClick();
        idle();
        // The options sheet is a child of the compass fragment; it is found by its TAG once the
        // looper has shown it.
        CompassOptionsSheet options = (CompassOptionsSheet) compass.getChildFragmentManager().findFragmentByTag(CompassOptionsSheet.TAG);
        options.getBinding().getSwitchTorch().performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Only pause and stop are driven, so the torch must already be off at stop, and the static
        // MainActivity.torchEnabled, which outlives the activity, must be cleared too.
        controller.pause().stop();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse(MainActivity.torchEnabled);
    }
}
