/*
 * Checks that a GPS fix simulated on the platform LocationManager reaches the LocationTracker held
 * in Koin. The fix is kept as a LocationHolder in locationState, and its longitude is also written
 * to AppPrefs for the widgets. The test drains the main looper before each check, because delivery
 * of the fix runs through it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    /** A GPS fix fed to the platform reaches the app's tracker (from Koin) through the fused client, and is kept for the widgets. */
    @Test
    public void gpsFixReachesState() {
        Application app = RuntimeEnvironment.getApplication();
        // Location updates from LocationManager require the fine location permission, so it is
        // granted before any fix is fed in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationTracker tracker = (LocationTracker) GlobalContext.INSTANCE.get()
                .get(Reflection.getOrCreateKotlinClass(LocationTracker.class), null, null);
        // After start-up work runs, the state is still null, because no fix has arrived yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tracker.locationState.getValue());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.2);
        fix.setLongitude(11.6);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager hands the fix to registered listeners. The following idle
        // runs those callbacks on the main thread.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48.2, tracker.locationState.getValue().location.getLatitude(), 1e-9);
        // The widget longitude is stored as the raw bits of a double in a long preference;
        // longBitsToDouble turns it back. The default 0L would decode to 0.0, so an unset key
        // fails the check.
        assertEquals(11.6, Double.longBitsToDouble(AppPrefs.prefs.getLong("WIDGET_LNG_BITS", 0L)), 1e-9);
    }
}
