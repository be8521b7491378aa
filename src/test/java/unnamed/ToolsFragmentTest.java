/*
 * Drives the tools tab inside a bare activity under Robolectric. start registers shadow pressure,
 * accelerometer and magnetic sensors, grants fine location, then attaches ToolsFragment and keeps
 * its binding. Tests push readings through send, a simulated GPS fix and a saved target place,
 * then read back each card's text, or tap cards and check which activity was started. State shared
 * with the fragment is the Koin-provided places repository and trail recorder, plus AppPrefs,
 * which the first test fills before start.
 */
package unnamed;

import static com.ixbezo.compasspro.TestWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;
import com.ixbezo.compasspro.tools.barometer.BarometerActivity;
import com.ixbezo.compasspro.tools.direction.DirectionActivity;
import com.ixbezo.compasspro.tools.level.LevelActivity;
import com.ixbezo.compasspro.tools.magnetic.MagneticActivity;
import com.ixbezo.compasspro.tools.measure.MeasureActivity;
import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;
import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.tools.trail.TrailListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The tools tab in a plain host, fed sensor readings and a fix. */
@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest {
    /**
     * A concrete activity class for Robolectric.buildActivity to launch as the fragment's host.
     */
    public static class Host extends HostActivity {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private SensorManager sensors;
    private Host host;
    /**
     * Binding of the attached fragment, set by start and null until it runs.
     */
    private ToolsBinding views;

    /**
     * The sensors and the location permission are set up before the fragment is attached, so they
     * are in place when it starts listening.
     */
    private void start() {
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        for (int type : new int[]{Sensor.TYPE_PRESSURE, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        host = Robolectric.buildActivity(Host.class).setup().get();
        ToolsFragment fragment = new ToolsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs work the fragment posted to the main looper while starting, before its binding is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        views = fragment.getBinding();
    }

    private void send(int type, float... values) {
        // Every reading is sent with high accuracy through CalibrationSheetTest's helper; values
        // go in the order the sensor type defines, such as x, y, z.
        CalibrationSheetTest.send(sensors, sensors.getDefaultSensor(type), SensorManager.SENSOR_STATUS_ACCURACY_HIGH, values);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void cardsShowTheFedReadingsTheFixAndTheTarget() throws Exception {
        // The place is saved through the real repository from Koin by blocking on the suspend
        // call. Its id is stored as the direction target before start, so the fragment can read it
        // when it first draws.
        PlacesRepository places = KoinJavaComponent.get(PlacesRepository.class);
        Place hut = (Place) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> places.savePlace("Hut", DirectionIcon.FLAG, -33.8598, 151.2093, cont));
        AppPrefs.prefs.edit().putString("DIRECTION_TARGET_ID", hut.id).apply();
        start();
        send(Sensor.TYPE_PRESSURE, 1013.4f);
        send(Sensor.TYPE_ACCELEROMETER, 0f, 4.9f, 8.5f);
        send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 20f, -40f);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-33.8688);
        fix.setLongitude(151.2093);
        fix.setAccuracy(35f);
        fix.setAltitude(100.0);
        fix.setTime(System.currentTimeMillis());
        // Wall time and elapsed-realtime are both set to the present, so the fix is current.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The sun and direction cards fill later than the others, so the test waits for both
        // before asserting anything.
        await(() -> views.cardSun.value.length() > 0 && views.cardDirection.value.length() > 0);

        // 1013.4 hPa shows as 1013, and the caption takes its altitude from the fix's 100 m.
        assertEquals("1013", text(views.cardBaro.value));
        assertEquals(app.getString(R.string.tools_baro_altitude_format, "100 m"), text(views.cardBaro.caption));
        // Gravity of (0, 4.9, 8.5) leans on one axis by atan(4.9 / 8.5) ≈ 29.97°, shown as 30.0°,
        // and by 0.0° on the other.
        assertEquals(app.getString(R.string.tools_tilt_format, "0.0° / 30.0°"), text(views.cardLevel.value));
        // A negative latitude shows without its sign and with S.
        assertEquals("33.8688° S", text(views.cardLocation.value));
        assertEquals(app.getString(R.string.tools_location_accuracy_format, "±35 m"), text(views.cardLocation.caption));
        // The field (0, 20, -40) has length √2000 ≈ 44.7, shown rounded as 45 µT and treated as a
        // normal field.
        assertEquals("45 µT", text(views.cardMagnetic.value));
        assertEquals(app.getString(R.string.tools_field_normal), text(views.cardMagnetic.caption));
        // Whether sunrise or sunset shows depends on the time of day the test runs, so only the
        // text's shape is checked.
        assertTrue(text(views.cardSun.value), text(views.cardSun.value).matches("(Sunrise|Sunset) \\d{1,2}:\\d\\d.*"));
        assertTrue(text(views.cardSun.caption), text(views.cardSun.caption).matches("Moon \\d+% lit, (waxing|waning)"));
        assertEquals(app.getString(R.string.places_count_one), text(views.cardPlaces.value));
        assertEquals("Hut", text(views.cardPlaces.caption));
        // The target lies 0.009° of latitude north of the fix on the same longitude. That is about
        // 0.009 × 111 km ≈ 1.0 km away, at bearing 0, N.
        assertEquals("Hut · 1.0 km", text(views.cardDirection.value));
        assertEquals(app.getString(R.string.tools_direction_bearing_format, app.getString(R.string.places_bearing_format, 0, "N")),
                text(views.cardDirection.caption));
    }

    @Test
    public void tappingACardLogsItAndOpensItsTool() {
        start();
        // Nine cards are paired with the activity each opens. Map.of gives no fixed order, which
        // does not matter because each tap is checked on its own.
        Map<ToolCardBinding, Class<?>> tools = Map.of(views.cardSun, SunMoonActivity.class, views.cardLevel, LevelActivity.class,
                views.cardLocation, MyLocationActivity.class, views.cardPlaces, SavedPlacesActivity.class,
                views.cardDirection, DirectionActivity.class, views.cardMeasure, MeasureActivity.class,
                views.cardMagnetic, MagneticActivity.class, views.cardBaro, BarometerActivity.class,
                views.cardTrail, TrailListActivity.class);
        for (Map.Entry<ToolCardBinding, Class<?>> tool : tools.entrySet()) {
            tool.getKey().body.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, so each check sees only the activity
            // started by the tap just made.
            assertEquals(tool.getValue().getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        // With the recorder idle, the trail card shows its idle text and opens the trail list, as
        // the loop above checked.
        assertEquals(app.getString(R.string.tools_trail_value_idle), text(views.cardTrail.value));
        // The RECORDING state takes the current elapsed-realtime as its clock reading. Idling the
        // looper for one second then advances that clock, so the card reads one second and 0 m.
        KoinJavaComponent.<TrailRecorder>get(TrailRecorder.class).state.setValue(new TrailState(RecordingState.RECORDING, "t", 0L,
                SystemClock.elapsedRealtime(), new TrailStats(), 0.0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:00:01 · 0 m", text(views.cardTrail.value));
        views.cardTrail.body.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While recording, the same card opens the trail screen instead of the list.
        assertEquals(TrailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Taps are logged as tool_opened events, and the sun and moon card is checked as logged
        // under tool=sunmoon.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.equals("tool_opened Bundle[{tool=sunmoon}]")));
    }
}
