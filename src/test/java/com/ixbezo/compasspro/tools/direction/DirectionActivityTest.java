/*
 * Drives the direction-finder screen under Robolectric. A simulated GPS fix, fake accelerometer
 * and magnetometer events, and a saved or map-picked place feed the activity. The tests then read
 * its target name, distance, turn hint and detail text, plus the chooser and result intents it
 * produces. The third test skips sensor and location events: it writes currentLocation, places,
 * target and heading straight into the activity and calls updateUi itself.
 */
package com.ixbezo.compasspro.tools.direction;

import static com.ixbezo.compasspro.TestWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.Collections;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.ActivityDirectionBinding;
import unnamed.AdsLayoutBinding;
import unnamed.AppPrefs;
import unnamed.DirectionIcon;
import unnamed.HeadingSample;
import unnamed.LocationHolder;
import unnamed.MapPickBinding;
import unnamed.Place;
import unnamed.PlacePickerSheet;
import unnamed.PlacesRepository;

@RunWith(RobolectricTestRunner.class)
public class DirectionActivityTest {

    /** A saved place chosen in the picker: 111 m due north of the fix while the phone faces east, so turn left by 90° plus the declination; share sends it. */
    @Test
    public void choosingAPlaceShowsItsBearingAndDistance() throws Exception {
        // Pins US formatting so numbers and degree text match the asserted strings whatever the
        // host locale.
        Locale.setDefault(Locale.US);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Reports a compass on the fake device, alongside the two sensors added below.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.sensor.compass", true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        PlacesRepository repository = KoinJavaComponent.get(PlacesRepository.class);
        // Saves the place through the repository resolved by Koin, blocking on the suspend call.
        // The point 48.001, 11.0 lies 0.001° of latitude north of the fix, about 111 m.
        Place car = (Place) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.savePlace("Car", DirectionIcon.FLAG, 48.001, 11.0, cont));

        DirectionActivity activity = Robolectric.buildActivity(DirectionActivity.class).setup().get();
        ActivityDirectionBinding binding = activity.getBinding();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.0);
        fix.setLongitude(11.0);
        fix.setTime(System.currentTimeMillis());
        // Stamps the fix with the current elapsed-realtime clock, so its age by that clock is near
        // zero.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Waits until both the places list and the fix have reached the activity, because the
        // picker opened next has to list the saved place.
        await(() -> activity.places != null && activity.currentLocation != null);

        binding.empty.findViewById(com.ixbezo.compasspro.R.id.btnEmptyAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PlacePickerSheet picker = (PlacePickerSheet) activity.getSupportFragmentManager().findFragmentByTag("PlacePickerSheet");
        RecyclerView list = (RecyclerView) ((AdsLayoutBinding) picker.getBinding()).getRvPicker();
        // A measure and layout pass makes the RecyclerView create its row views; without it
        // getChildAt(0) would have nothing to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // Gravity lies straight down z and the field's horizontal part lies along −x. By
        // SensorManager's rotation-matrix maths that gives H = (0, 1, 0) and an azimuth of
        // atan2(1, 0) = 90°, which is magnetic east. send idles the looper after every event.
        for (int i = 0; i < 5; i++) {
            send(sensors, accelerometer, 0f, 0f, 9.81f);
            send(sensors, magnetometer, -30f, 0f, -20f);
        }
        await(() -> binding.txtHint.getText().length() > 0);

        // The chosen place is kept in preferences by its id under DIRECTION_TARGET_ID.
        assertEquals(car.id, AppPrefs.prefs.getString("DIRECTION_TARGET_ID", null));
        assertEquals("Car", binding.txtTargetName.getText().toString());
        assertEquals("111 m", binding.txtDistance.getText().toString());
        // True heading is the 90° magnetic azimuth plus the fix's declination. The target bears
        // 0°, so the hint asks for a left turn of that size, rounded to whole degrees.
        int turn = Math.round(90f + activity.currentLocation.declination);
        assertEquals("Turn left " + turn + "°", binding.txtHint.getText().toString());
        assertEquals("Bearing 0° N · heading " + turn + "° E · about 1 min walk", binding.txtDetail.getText().toString());

        binding.btnShare.performClick();
        // The started activity is a chooser, and the actual send intent travels as its
        // EXTRA_INTENT.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Car\n"));
        // The link ends with the target's coordinates written to six decimals.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://maps.google.com/?q=48.001000,11.000000"));
    }

    /** With no saved place, the map picker's point under the cross comes back as the dropped pin. */
    @Test
    public void aPointPickedOnTheMapBecomesTheTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.sensor.compass", true);
        DirectionActivity activity = Robolectric.buildActivity(DirectionActivity.class).setup().get();
        ActivityDirectionBinding binding = activity.getBinding();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.0);
        fix.setLongitude(11.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Only places is awaited here, since no saved place is chosen and the target comes from
        // the map.
        await(() -> activity.places != null);

        binding.empty.findViewById(com.ixbezo.compasspro.R.id.btnEmptyAction).performClick();
        // With no saved place, the empty-state action starts the map picker for a result. Its
        // intent is reused below both to build MapPickActivity and to hand the result back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        MapPickActivity map = Robolectric.buildActivity(MapPickActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Puts the point under the cross 0.002° east of the fix. At latitude 48° that is 0.002 ×
        // 111,320 m × cos 48° ≈ 149 m, the distance asserted below.
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.0, 11.002), 16f));
        ((MapPickBinding) map.getBinding()).btnUse.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // The two activities are built separately, so the result is delivered by hand. The data
        // Intent is null, yet the asserts below still see the picked point.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
        await(() -> binding.txtDistance.getText().length() > 0);

        // A map-picked target is stored under the fixed id "custom" and named "Dropped pin".
        assertEquals("custom", AppPrefs.prefs.getString("DIRECTION_TARGET_ID", null));
        assertEquals("Dropped pin", binding.txtTargetName.getText().toString());
        assertEquals("149 m", binding.txtDistance.getText().toString());
    }

    /** The turn hint: within 15 m arrived whatever the angle, then within 5° ahead, from 150° around, else the side and the degrees. */
    @Test
    public void turnHintFollowsDistanceAndAngle() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.sensor.compass", true);
        DirectionActivity activity = Robolectric.buildActivity(DirectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.0);
        here.setLongitude(11.0);
        // Sets the fix directly instead of simulating a location update, so nothing has to be
        // awaited.
        activity.currentLocation = new LocationHolder(here);
        activity.places = Collections.emptyList();

        // The target bears 0° in every case. With the phone at 3° it lies within 5° of straight
        // ahead; at 180° it is 150° or more away, so the hint says to turn around.
        assertEquals("Straight ahead to Car", hint(activity, 48.001, 3f));
        assertEquals("Turn around", hint(activity, 48.001, 180f));
        // With the phone at 300°, the target at 0° is 60° clockwise, so the hint says turn right
        // 60°.
        assertEquals("Turn right 60°", hint(activity, 48.001, 300f));
        // 48.0001 is only about 11 m north, inside 15 m, so the hint reports arrival even with the
        // target behind.
        assertEquals("You have arrived", hint(activity, 48.0001, 180f));
    }

    /** The hint for a target due north of the fix at latitude, with the phone facing deviceHeading (true north). */
    private static String hint(DirectionActivity activity, double latitude, float deviceHeading) {
        activity.target = new Place("id", "Car", DirectionIcon.HOME, latitude, 11.0, 0L);
        // Subtracting the declination, which the screen adds back to the sample, leaves a true
        // heading of exactly deviceHeading.
        activity.heading = new HeadingSample(deviceHeading - activity.currentLocation.declination, null);
        // Called by hand because these fields were written directly and no sensor or location
        // event follows to trigger a redraw.
        activity.updateUi();
        return activity.getBinding().txtHint.getText().toString();
    }

    /**
     * Sends one event, marked high accuracy, only to listeners of that sensor. It then runs the
     * main looper so the activity has handled the event before the next call.
     */
    private static void send(SensorManager manager, Sensor sensor, float... values) {
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build(), sensor);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
