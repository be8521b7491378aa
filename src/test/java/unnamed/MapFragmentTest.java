/*
 * Hosts MapFragment in a plain FragmentActivity after storing a fix at 48.137, 11.575 in the Koin
 * LocationTracker. The tests then drive the map through fragment.googleMap and the view binding.
 * They check camera centring and zoom, the coordinate rows, the distance chip, reverse-geocoded
 * address text, the zoom, north and grid controls, the style sheet, the share intent, and the
 * empty state shown without permission. Every test goes through showTab, which sets the fix before
 * the fragment is added, so the fragment sees it on creation.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.ixbezo.compasspro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Locale;

/** The map tab in a plain host, fed a fix through the app's location source, on the map stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    /**
     * Robolectric's application; the tests use it for permissions, strings, colours and activities
     * started through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A geocoder that knows every place: its address is its position. */
    @Implements(Geocoder.class)
    public static class PositionGeocoder {
        /**
         * Replaces Geocoder.getFromLocation so the address is the queried position printed to
         * three decimals. The address text can then be predicted from the camera centre.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, String.format(Locale.US, "%.3f, %.3f", latitude, longitude));
            return List.of(address);
        }
    }

    /**
     * Builds the tab with or without fine location, after the fix has already been stored in the
     * tracker.
     */
    private MapFragment showTab(boolean permitted) {
        if (permitted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.137);
        fix.setLongitude(11.575);
        // Stamping the fix with the current elapsed-realtime clock makes its age zero when the
        // fragment reads it.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        KoinJavaComponent.<LocationTracker>get(LocationTracker.class).locationState.setValue(new LocationHolder(fix));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapFragment fragment = new MapFragment();
        // commitNow attaches the fragment synchronously; the idle then runs work it posted, such
        // as map readiness.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    @Config(shadows = PositionGeocoder.class)
    public void aFreshFixCentresTheMapAndMovingItUpdatesTheRowsTheDistanceAndTheAddress() throws Exception {
        // commit writes the preference synchronously before the fragment reads CORDTYPE, so the
        // rows use format 1.
        AppPrefs.prefs.edit().putInt("CORDTYPE", 1).commit();
        MapFragment fragment = showTab(true);
        MapBinding binding = fragment.getBinding();
        CameraPosition camera = fragment.googleMap.getCameraPosition();
        assertEquals(48.137, camera.target.latitude, 1e-9);
        assertEquals(11.575, camera.target.longitude, 1e-9);
        assertEquals(16f, camera.zoom, 0f);
        assertEquals(app.getString(R.string.map_lat), text(binding.firstLabel));
        assertEquals("48.137000N", text(binding.firstValue));
        assertEquals("11.575000E", text(binding.secondValue));
        // The camera sits on the fix, so the distance between them is zero.
        assertEquals("0 m", text(binding.distanceValue));

        // The user drags the map a hundredth of a degree north: the fix now lies below the centre.
        fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(48.147, 11.575)));
        assertEquals("48.147000N", text(binding.firstValue));
        // 0.01° of latitude is about 111.2 km × 0.01 ≈ 1.11 km, shown as "1.1 km".
        assertEquals("1.1 km", text(binding.distanceValue));
        assertEquals(View.VISIBLE, binding.chipDistance.getVisibility());
        // Screen y grows downward, so a centre point below half the grid height means the fix is
        // south of the camera.
        assertTrue(binding.gridView.centerPoint.y > binding.gridView.getHeight() / 2f);
        // The address comes back off the main thread. The loop polls up to 200 × 10 ms, draining
        // the looper each time, until the text appears.
        for (int i = 0; i < 200 && !text(binding.addressText).equals("48.147, 11.575"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("48.147, 11.575", text(binding.addressText));
        // Tapping the address row expands it to three lines and turns the expand icon by 180°.
        binding.layAddress.performClick();
        assertEquals(3, binding.addressText.getMaxLines());
        assertEquals(180f, binding.expandIcon.getRotation(), 0f);

        // UTM chosen: one value on the first row; the format row goes on to MGRS, and UTM moves to the third row.
        AppPrefs.prefs.edit().putInt("CORDTYPE", 5).commit();
        // Called directly so the rows are redrawn with the new CORDTYPE of 5.
        fragment.updateAddressDisplay();
        assertEquals("UTM", text(binding.firstLabel));
        assertEquals(MiscUtils.formatCoordinates(48.147, 11.575, 5).firstValue, text(binding.firstValue));
        // UTM has a single value, so the second row is hidden.
        assertEquals(View.GONE, binding.rowSecond.getVisibility());
        assertEquals("MGRS", text(binding.thirdLabel));
        // A tap on the format row swaps the main and third rows: MGRS moves to the top and UTM
        // drops to the third row with its value.
        binding.rowFormat.performClick();
        assertEquals("MGRS", text(binding.firstLabel));
        assertEquals("UTM", text(binding.thirdLabel));
        assertEquals(MiscUtils.formatCoordinates(48.147, 11.575, 5).firstValue, text(binding.thirdValue));
    }

    @Test
    public void controlsZoomTurnNorthAndToggleTheGrid() {
        MapFragment fragment = showTab(true);
        MapBinding binding = fragment.getBinding();
        GoogleMap map = fragment.googleMap;
        // Zoom steps by one level from 16: in to 17, then twice out to 15.
        binding.btnZoomIn.performClick();
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        binding.btnZoomOut.performClick();
        binding.btnZoomOut.performClick();
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
        // The CameraPosition arguments are target, zoom, tilt and bearing, so this sets a tilt of
        // 30 and a bearing of 90.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(map.getCameraPosition().target, 15f, 30f, 90f)));
        // North resets bearing and tilt to 0 and leaves the zoom as it was.
        binding.btnNorth.performClick();
        assertEquals(0f, map.getCameraPosition().bearing, 0f);
        assertEquals(0f, map.getCameraPosition().tilt, 0f);
        assertEquals(15f, map.getCameraPosition().zoom, 0f);

        binding.btnGrid.performClick();
        // The default true in getBoolean means the check fails unless the toggle wrote false.
        assertFalse(AppPrefs.prefs.getBoolean("MAP_GRID", true));
        // In its off state the grid button is tinted with the primary text colour.
        assertEquals(app.getColor(R.color.compass_text_primary), binding.btnGrid.getImageTintList().getDefaultColor());
    }

    @Test
    public void theStyleSheetSetsTheMapTypeTheGridAndTheDistance() {
        MapFragment fragment = showTab(true);
        MapBinding binding = fragment.getBinding();
        binding.btnLayers.performClick();
        // btnLayers adds MapStyleSheet under that tag as a child fragment; the idle commits it so
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        MapStyleSheet sheet = (MapStyleSheet) fragment.getChildFragmentManager().findFragmentByTag("MapStyleSheet");
        sheet.getBinding().getTileSatellite().root.performClick();
        // 2 is GoogleMap.MAP_TYPE_SATELLITE. The tile's check image follows the selection.
        assertEquals(2, fragment.googleMap.getMapType());
        assertEquals(View.VISIBLE, sheet.getBinding().getTileSatellite().imageView.getVisibility());
        assertEquals(View.GONE, sheet.getBinding().getTileNormal().imageView.getVisibility());

        sheet.getBinding().getSwitchGrid().setChecked(false);
        assertEquals(app.getColor(R.color.compass_text_primary), binding.btnGrid.getImageTintList().getDefaultColor());
        // Turning the distance switch off hides the distance chip.
        sheet.getBinding().getSwitchDistance().setChecked(false);
        assertEquals(View.GONE, binding.chipDistance.getVisibility());
    }

    @Test
    public void shareSendsEveryFormatAndAMapsLink() {
        MapFragment fragment = showTab(true);
        fragment.getBinding().btnShare.performClick();
        // Share starts a chooser that wraps a text/plain ACTION_SEND in EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String[] lines = send.getStringExtra(Intent.EXTRA_TEXT).split("\n");
        // The shared text has 22 lines. Each format's label is followed by its value, values are
        // joined by three spaces, and a maps link with six-decimal coordinates comes last.
        assertEquals(22, lines.length);
        assertEquals(app.getString(R.string.settings_fmt_dec_degs_micro), lines[3]);
        assertEquals("48.137000N   11.575000E", lines[4]);
        assertEquals(app.getString(R.string.settings_fmt_utm), lines[15]);
        assertEquals(app.getString(R.string.settings_fmt_mgrs), lines[18]);
        assertEquals("https://maps.google.com/?q=48.137000,11.575000", lines[21]);
    }

    @Test
    public void withoutPermissionTheEmptyStateShowsUntilTheUserBrowses() {
        // The fix is stored, but fine location is not granted, so the no-location layout shows
        // over the map.
        MapBinding binding = showTab(false).getBinding();
        assertEquals(View.VISIBLE, binding.layNoLocation.getVisibility());
        assertEquals(app.getString(R.string.map_location_off_title), text(binding.emptyView.findViewById(R.id.txtEmptyTitle)));
        assertEquals(app.getString(R.string.tool_allow_location), text(binding.emptyView.findViewById(R.id.btnEmptyAction)));
        // Browse dismisses the empty state without granting anything.
        binding.btnBrowse.performClick();
        assertEquals(View.GONE, binding.layNoLocation.getVisibility());
    }
}
