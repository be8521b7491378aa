/*
 * Drives the saved-places screen under Robolectric with simulated GPS fixes. Places are saved
 * either directly through the repository or through the screen's edit sheet, and the list is then
 * read back from laid-out rows. Each test seeds its places before opening the screen, pushes fixes
 * into the shadow location manager, and polls with await until the asynchronous list, adapter or
 * sheet reaches the expected state. The helpers share the application set in setUp. rows and
 * rowText read only the first row and count a hidden list as empty, so contents are only asserted
 * while the list container is visible.
 */
package com.ixbezo.compasspro.tools.places;

import static com.ixbezo.compasspro.TestWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.compasspro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.ActivitySavedPlacesBinding;
import unnamed.AppPrefs;
import unnamed.DirectionIcon;
import unnamed.Place;
import unnamed.PlaceEditSheet;
import unnamed.PlacesRepository;

@RunWith(RobolectricTestRunner.class)
public class SavedPlacesActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // The US locale keeps the formatted distances and the other asserted strings independent
        // of the machine's locale.
        Locale.setDefault(Locale.US);
        app = RuntimeEnvironment.getApplication();
        // Fine location is granted by default; the permission test revokes it again before it
        // opens the screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** "Save here" opens the sheet at the fix; the saved place is listed with its distance and bearing from the next fix. */
    @Test
    public void savingHereListsThePlaceWithItsDistance() {
        SavedPlacesActivity activity = open();
        ActivitySavedPlacesBinding binding = (ActivitySavedPlacesBinding) activity.getBinding();
        feedFix(48.0, 11.0);
        // Waiting on the adapter gives the screen time to take in the fix before "save here" is
        // tapped.
        await(() -> activity.placeAdapter != null);
        binding.btnSaveHere.performClick();
        PlaceEditSheet sheet = sheet(activity);
        sheet.getBinding().edtName.setText("Car");
        sheet.getBinding().btnSave.performClick();
        // Ten virtual seconds let the save finish, and any delayed work on the main looper run,
        // before the next fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // This fix is 0.001° of latitude north of the saved point, about 111.2 m along the
        // meridian, which the row shows rounded as "111 m". The saved place then lies due south of
        // the fix, hence "180° S".
        feedFix(48.001, 11.0);
        await(() -> rows(binding) == 1 && "111 m".equals(rowText(binding, R.id.txtDistance)));
        assertEquals("Car", rowText(binding, R.id.txtName));
        assertEquals("180° S", rowText(binding, R.id.txtBearing));
    }

    /** Without the permission "save here" asks for it; the granted answer starts the updates, and the next fix is used. */
    @Test
    public void saveHereAsksForLocationAndUsesTheFixOnceGranted() {
        // Revoking the default grant makes the first tap request the permission instead of opening
        // the sheet.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SavedPlacesActivity activity = open();
        ActivitySavedPlacesBinding binding = (ActivitySavedPlacesBinding) activity.getBinding();
        binding.btnSaveHere.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission is granted first and the request is then answered with two granted
        // results, so the screen finds the permission held when it handles the answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        feedFix(48.0, 11.0);
        await(() -> activity.placeAdapter != null);
        // Only this second tap, made after a fix arrived, is expected to open the sheet; sheet()
        // looks it up and waits for its Save button.
        binding.btnSaveHere.performClick();
        sheet(activity);
    }

    /** Tapping a row opens its sheet: a new name and icon replace the old ones, and delete empties the list; UTM rows and sheets show one value. */
    @Test
    public void renamingAndDeletingChangeTheList() {
        // The coordinate-format preference is written before the screen opens. The assertions
        // below expect the UTM form of 48.0, 11.0 in both the row and the sheet.
        AppPrefs.prefs.edit().putInt("CORDTYPE", 5).apply();
        // The place is seeded through the repository before opening, so the list shows it on its
        // first load.
        save(repository(), "Home", DirectionIcon.HOME);
        SavedPlacesActivity activity = open();
        ActivitySavedPlacesBinding binding = (ActivitySavedPlacesBinding) activity.getBinding();
        await(() -> rows(binding) == 1);
        assertEquals("32 N 649187E 5318235N", rowText(binding, R.id.txtCoords));

        tapRow(binding);
        PlaceEditSheet sheet = sheet(activity);
        assertEquals("32 N 649187E 5318235N", sheet.getBinding().txtCoords.getText().toString());
        assertEquals("Home", sheet.getBinding().edtName.getText().toString());
        sheet.getBinding().edtName.setText("Office");
        // Icon buttons are picked by the enum's ordinal, so the order of the layIcons children
        // must follow DirectionIcon.
        sheet.getBinding().layIcons.getChildAt(DirectionIcon.FOOD.ordinal()).performClick();
        sheet.getBinding().btnSave.performClick();
        await(() -> "Office".equals(rowText(binding, R.id.txtName)));
        // The repository's current list is read directly, so the stored icon is checked and not
        // just the displayed row.
        assertEquals(DirectionIcon.FOOD, ((List<Place>) repository().getSavedPlaces().getValue()).get(0).icon);

        tapRow(binding);
        // Deleting the only place must switch to the empty view and hide the list container.
        sheet(activity).getBinding().btnDelete.performClick();
        await(() -> binding.empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.layList.getVisibility());
    }

    /** Without premium, "save here" with ten places opens no sheet and logs the limit. */
    @Test
    public void eleventhPlaceWithoutPremiumIsRefused() {
        PlacesRepository repository = repository();
        // Ten places fill the free quota, so the next "save here" is the one that is refused.
        for (int i = 0; i < 10; i++) save(repository, "P" + i, DirectionIcon.HOME);
        SavedPlacesActivity activity = open();
        ActivitySavedPlacesBinding binding = (ActivitySavedPlacesBinding) activity.getBinding();
        feedFix(48.0, 11.0);
        await(() -> rows(binding) == 10 && activity.placeAdapter != null);
        binding.btnSaveHere.performClick();
        // Idling first means any sheet would already be committed before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PlaceEditSheet"));
        // ShadowLog captures the analytics events logged under this tag, and the refusal logs one
        // starting with place_limit.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("place_limit")));
    }

    /** A chip keeps its category only, the search matches names ignoring case, and no match shows the hint. */
    @Test
    public void filterChipsAndSearchNarrowTheList() {
        PlacesRepository repository = repository();
        save(repository, "Home", DirectionIcon.HOME);
        save(repository, "Pizza", DirectionIcon.FOOD);
        SavedPlacesActivity activity = open();
        ActivitySavedPlacesBinding binding = (ActivitySavedPlacesBinding) activity.getBinding();
        await(() -> rows(binding) == 2);

        // Child 3 of the filter row leaves only Pizza, the one place saved with the FOOD icon.
        binding.layFilters.getChildAt(3).performClick();
        await(() -> rows(binding) == 1 && "Pizza".equals(rowText(binding, R.id.txtName)));
        assertTrue(binding.layFilters.getChildAt(3).isSelected());

        // Child 0 lifts the category filter, so only the search decides what is shown; the padded,
        // mixed-case query must still match Home.
        binding.layFilters.getChildAt(0).performClick();
        binding.edtSearch.setText(" hOME ");
        await(() -> rows(binding) == 1 && "Home".equals(rowText(binding, R.id.txtName)));
        assertEquals(View.GONE, binding.txtNoMatch.getVisibility());

        binding.edtSearch.setText("xyz");
        // The adapter is read directly here, because rows() would also return 0 if the list were
        // merely hidden.
        await(() -> binding.rvPlaces.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, binding.txtNoMatch.getVisibility());
    }

    /**
     * setup() runs create, start and resume; the idle then runs the work they posted to the main
     * looper.
     */
    private SavedPlacesActivity open() {
        SavedPlacesActivity activity = Robolectric.buildActivity(SavedPlacesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Places saved through this repository before open() are already stored when the screen first
     * reads them.
     */
    private static PlacesRepository repository() {
        return KoinJavaComponent.get(PlacesRepository.class);
    }

    private static void save(PlacesRepository repository, String name, DirectionIcon icon) {
        try {
            // runBlocking drives the suspend savePlace from Java and returns once it completes.
            // Every seeded place sits at 48.0, 11.0.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.savePlace(name, icon, 48.0, 11.0, cont));
        } catch (InterruptedException e) {
            // runBlocking declares InterruptedException, and rethrowing it as an AssertionError
            // fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * Stamps the fix with the current wall-clock and elapsed-realtime times, then hands it to the
     * shadow location manager, which passes it to the registered listeners.
     */
    private void feedFix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private static PlaceEditSheet sheet(SavedPlacesActivity activity) {
        // Idling commits the pending fragment transaction before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        PlaceEditSheet sheet = (PlaceEditSheet) activity.getSupportFragmentManager().findFragmentByTag("PlaceEditSheet");
        // Returns only once Save is enabled, so callers can edit and save straight away; if no
        // sheet was added, this lambda throws.
        await(() -> sheet.getBinding().btnSave.isEnabled());
        return sheet;
    }

    private static void tapRow(ActivitySavedPlacesBinding binding) {
        // Clicks the first row, which exists only after a layout such as the one rowText performs.
        binding.rvPlaces.getChildAt(0).performClick();
    }

    private static int rows(ActivitySavedPlacesBinding binding) {
        RecyclerView.Adapter adapter = binding.rvPlaces.getAdapter();
        // A hidden list counts as zero rows even if its adapter still holds items, so waiting on a
        // count also means the list is showing.
        return binding.layList.getVisibility() == View.VISIBLE ? adapter.getItemCount() : 0;
    }

    private static String rowText(ActivitySavedPlacesBinding binding, int id) {
        // An explicit measure and layout at a fixed 1080 by 1920 makes the RecyclerView bind its
        // visible rows before the first child is read.
        binding.rvPlaces.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        binding.rvPlaces.layout(0, 0, 1080, 1920);
        View row = binding.rvPlaces.getChildAt(0);
        // Only the first row is read, and null is returned when the list has no child.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
