/*
 * Starts MainActivity once per test and turns to tabs with its bottom navigation. It then checks
 * each settings row's stored preference and its effect on other parts of the app. Those effects
 * include the weather tab's units, the window background and keep-screen-on flag, the daily_digest
 * work, started activities, and the location warning. show() fills the views field, which the
 * tests and chooseUtm read afterwards. fix() feeds the platform LocationManager, the same path the
 * tracker test uses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ixbezo.compasspro.ChangeLanguageActivity;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.appwidget.WidgetsActivity;
import com.ixbezo.compasspro.start.PaywallActivity;

import java.net.URI;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import weatherserver.WeatherServer;

/** The settings tab on the main screen: each row's setting, and where the rows lead. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * JUnit makes a new instance for each test, so controller, host and views start out null in
     * every test.
     */
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity host;
    SettingsBinding views;

    /** Starts the main screen once and turns to the tab of [item] with the bottom navigation. */
    Fragment tab(int item) {
        // Only the first call builds the activity; later calls reuse host and only change the
        // selected tab.
        if (host == null) host = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        ((MainBinding) host.getBinding()).bottomNavigationView.setSelectedItemId(item);
        // The tab switch commits a fragment transaction, so the looper is drained before
        // currentFragment is read.
        idle();
        return host.currentFragment;
    }

    /**
     * Must run before anything uses views, which stays null until then.
     */
    SettingsFragment show() {
        SettingsFragment settings = (SettingsFragment) tab(R.id.action_settings);
        views = settings.getBinding();
        return settings;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Gives the fix the current time and passes it through the shadow LocationManager. The idle
     * lets the tracker receive it.
     */
    void fix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    @Test
    public void unitRowsRedrawTheWeatherTab() throws Exception {
        WeatherServer.Place place = new WeatherServer.Place(48.137, 11.575);
        // The local weather server listens on the port taken from the weather.base.url system
        // property. stop(0) in the finally block shuts it down even when an assertion fails.
        var server = WeatherServer.start(URI.create(System.getProperty("weather.base.url")).getPort());
        try {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // The weather tab is opened before the fix, so its binding is taken from a fragment
            // already on screen.
            WeatherFragment weather = (WeatherFragment) tab(R.id.action_weather);
            fix(place.lat, place.lon);
            WeatherBinding shown = weather.getBinding();
            // The forecast arrives asynchronously. The loop waits up to 400 × 25 ms, about ten
            // seconds, for the temperature text.
            for (int i = 0; i < 400 && shown.txtTemp.length() == 0; i++) {
                Thread.sleep(25);
                idle();
            }
            assertTrue(text(shown.txtTemp).endsWith("°C"));
            show();
            assertTrue(views.getSegUnitsMetric().isSelected());

            // After the three taps, the weather binding captured earlier already shows °F, mph and
            // the inHg pressure label.
            views.getSegTempF().performClick();
            views.getSegUnitsImperial().performClick();
            views.getSegPressureInhg().performClick();
            assertFalse(AppPrefs.prefs.getBoolean("UNIT_CELSIUS", true));
            assertTrue(views.getSegTempF().isSelected() && views.getSegUnitsImperial().isSelected() && views.getSegPressureInhg().isSelected());
            assertTrue(text(shown.txtTemp).endsWith("°F"));
            assertTrue(text(shown.statWind.valueView).endsWith("mph"));
            assertEquals(app.getString(R.string.pressure_unit_inhg), text(shown.statPressure.labelView));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void themeAndKeepScreenOnAreStoredAndTheWindowFollows() {
        show();
        // The green swatch stores 2 under THEME_TYPE, deselects blue and sets the host root's
        // background colour.
        views.getSwatchGreen().performClick();
        assertEquals(2, AppPrefs.prefs.getInt("THEME_TYPE", 0));
        assertTrue(views.getSwatchGreen().isSelected() && !views.getSwatchBlue().isSelected());
        assertEquals(Color.parseColor("#1a422c"), ((ColorDrawable) host.rootView.getBackground()).getColor());

        // Keep-screen-on starts checked, and tapping its row turns it off.
        assertTrue(views.getSwitchKeepScreenOn().isChecked());
        views.getRowKeepScreenOn().performClick();
        assertFalse(AppPrefs.prefs.getBoolean("KEEP_SCREEN_ON", true));
        // The window flag is checked after pausing and resuming the activity.
        controller.pause().resume();
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Lists the state of each work item under the unique name daily_digest; get() blocks until
     * WorkManager answers.
     */
    List<WorkInfo.State> digestWork() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily_digest").get().stream()
                .map(WorkInfo::getState).collect(Collectors.toList());
    }

    @Test
    public void digestSwitchCancelsAndEnqueuesItsWork() throws Exception {
        show();
        // Starting the main screen has already enqueued the digest work; each tap on the row
        // cancels it or enqueues it again.
        assertEquals(List.of(WorkInfo.State.ENQUEUED), digestWork());
        views.getRowDailyDigest().performClick();
        idle();
        assertFalse(AppPrefs.prefs.getBoolean("DAILY_DIGEST_ON", true));
        assertEquals(List.of(WorkInfo.State.CANCELLED), digestWork());
        views.getRowDailyDigest().performClick();
        idle();
        assertEquals(List.of(WorkInfo.State.ENQUEUED), digestWork());
    }

    @Test
    public void rowsOpenTheirScreensAndPages() {
        SettingsFragment settings = show();
        // The version row shows the version name followed by the version code in brackets.
        assertEquals("Version 3.1.7 (58)", text(views.getTxtVersion()));
        chooseUtm(settings);
        assertEquals(5, AppPrefs.prefs.getInt("CORDTYPE", 0));
        assertEquals(app.getString(R.string.settings_fmt_utm), text(views.getTxtCoordFormat()));

        ShadowActivity shadow = shadowOf(host);
        // Opening the language screen from settings sets extra_from_settings to true.
        views.getRowLanguage().performClick();
        Intent language = shadow.getNextStartedActivity();
        assertEquals(ChangeLanguageActivity.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("extra_from_settings", false));
        views.getRowWidgets().performClick();
        assertEquals(WidgetsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Unpaid: the Pro card and the restore row show, and Pro opens the paywall on its own.
        assertEquals(View.VISIBLE, views.getBtnGoPro().getVisibility());
        assertEquals(View.GONE, views.getLayProStatus().getVisibility());
        assertEquals(View.VISIBLE, views.getRowRestore().getVisibility());
        views.getBtnGoPro().performClick();
        Intent paywall = shadow.getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), paywall.getComponent().getClassName());
        // standalone is set to true on the paywall intent.
        assertTrue(paywall.getBooleanExtra("standalone", false));

        views.getRowRate().performClick();
        // Rate opens a market details URI. Share wraps an ACTION_SEND whose text ends with the
        // same id. Terms opens AppConfig.TERMS_URL.
        assertEquals("market://details?id=com.ixbezo.compasspro", shadow.getNextStartedActivity().getDataString());
        views.getRowShare().performClick();
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.ixbezo.compasspro"));
        views.getRowTerms().performClick();
        assertEquals(AppConfig.TERMS_URL, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void locationWarningAsksForThePermissionThenShowsTheDeclination() {
        SettingsFragment settings = show();
        // Without permission, the warning is visible and the declination cannot be known yet.
        assertEquals(View.VISIBLE, views.getLayLocationOff().getVisibility());
        assertEquals(app.getString(R.string.settings_declination_unknown), text(views.getTxtDeclination()));
        // The main screen asked for the location at its start; the user declines.
        shadowOf(host).receiveResult(shadowOf(host).peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The result array needs one GRANTED entry for each requested permission, and two are
        // requested here. The grant is recorded on the application before the activity's callback
        // runs.
        views.getBtnAllowLocation().performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(View.GONE, views.getLayLocationOff().getVisibility());

        fix(48.137, 11.575);
        // The expected text uses the declination that the tracker computed for the fix, to one
        // decimal and followed by "° E".
        float declination = ((LocationTracker) KoinJavaComponent.get(LocationTracker.class)).locationState.getValue().declination;
        assertEquals(app.getString(R.string.settings_declination, String.format(Locale.US, "%.1f° E", declination)), text(views.getTxtDeclination()));
        CoordinateFormat example = MiscUtils.formatCoordinates(48.137, 11.575, 0);
        // Format 0 joins both values with two spaces.
        assertEquals(example.firstValue + "  " + example.secondValue, text(views.getTxtCoordExample()));
        // UTM has one value only, shown alone.
        chooseUtm(settings);
        assertEquals(MiscUtils.formatCoordinates(48.137, 11.575, 5).firstValue, text(views.getTxtCoordExample()));
    }

    /** Opens the coordinates row's sheet and picks its UTM row. */
    private void chooseUtm(SettingsFragment settings) {
        // The sheet is the settings fragment's first child fragment. Its child at index 5 is the
        // UTM row, which stores 5 under CORDTYPE.
        views.getRowCoordinates().performClick();
        idle();
        CoordinateFormatSheet sheet = (CoordinateFormatSheet) settings.getChildFragmentManager().getFragments().get(0);
        ((ViewGroup) sheet.binding.innerAd).getChildAt(5).performClick();
        idle();
    }
}
