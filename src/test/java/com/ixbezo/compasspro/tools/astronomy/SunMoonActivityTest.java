/*
 * Robolectric tests of the sun and moon screen: the day computed after a location fix and the step
 * to the next day, the empty state without permission, counting an open from the digest, and the
 * header buttons. setUp pins the default time zone and the time format, so the values recomputed
 * in assertShows with SunMoonCalculator and TimeFormatting agree with what the screen renders.
 * open builds the activity and drains the main looper; awaitText repeats that until a text view
 * has been filled.
 */
package com.ixbezo.compasspro.tools.astronomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.compasspro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Reflection;
import unnamed.AppPrefs;
import unnamed.LaunchState;
import unnamed.MoonPhaseLabels;
import unnamed.SunMoonCalculator;
import unnamed.SunMoonResult;
import unnamed.TimeFormatting;

@RunWith(RobolectricTestRunner.class)
public class SunMoonActivityTest {
    /**
     * The same coordinates feed the simulated fix and the recomputed values.
     */
    private static final double LAT = 48.137, LON = 11.575;
    private Application app;

    @Before
    public void setUp() {
        // Set before anything reads ZoneId.systemDefault, which follows the JVM default time zone,
        // so the screen and assertShows compute days and times in the same zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        app = RuntimeEnvironment.getApplication();
        AppPrefs.prefs.edit().putInt("TIME_FORMAT", 1).apply();
    }

    /** Opened as the widget opens it; with a fix, the day's sun and moon are those computed for the place, and the next day steps on. */
    @Test
    public void showsTheDayComputedForThePlaceAndStepsToTheNextDay() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SunMoonActivity activity = open(new Intent(app, SunMoonActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setTime(System.currentTimeMillis());
        // The fix arrives only after the activity is open, so the screen must render once the
        // location comes in.
        shadowOf(manager).simulateLocation(fix);
        awaitText(activity.binding().txtSunrise);
        assertEquals(View.VISIBLE, activity.binding().scroll.getVisibility());
        assertShows(activity, 0, "Today");
        // Kept to check that stepping a day changes the date.
        String date = activity.binding().txtDate.getText().toString();

        // The sunrise is cleared so awaitText waits for the next day's render instead of passing
        // on the old text.
        activity.binding().txtSunrise.setText("");
        activity.binding().btnNextDay.performClick();
        awaitText(activity.binding().txtSunrise);
        assertShows(activity, 1, "Tomorrow");
        assertNotEquals(date, activity.binding().txtDate.getText().toString());
    }

    /** Without the location permission the screen shows its empty state, with the allow action. */
    @Test
    public void withoutPermissionShowsTheEmptyState() {
        SunMoonActivity activity = open(new Intent(app, SunMoonActivity.class));
        assertEquals(View.GONE, activity.binding().scroll.getVisibility());
        assertEquals(View.VISIBLE, activity.binding().empty.getVisibility());
        assertEquals("Location needed", text(activity, R.id.txtEmptyTitle));
        assertEquals(app.getString(R.string.sunmoon_location_needed_body), text(activity, R.id.txtEmptyBody));
        assertEquals("Allow location", text(activity, R.id.btnEmptyAction));
        activity.findViewById(R.id.btnEmptyAction).performClick();
        // The tap requests fine location as the first permission.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** Opened from the daily digest, the open is counted once: the kind extra is consumed. */
    @Test
    public void digestOpenIsCountedOnce() {
        SunMoonActivity activity = open(new Intent(app, SunMoonActivity.class).putExtra("daily_digest_kind", "sun"));
        assertFalse(activity.getIntent().hasExtra("daily_digest_kind"));
        // LaunchState is read from Koin's global container, with no qualifier and no parameters.
        LaunchState state = (LaunchState) GlobalContext.INSTANCE.get()
                .get(Reflection.getOrCreateKotlinClass(LaunchState.class), null, null);
        assertTrue(state.openedFromDigest);
    }

    /** The header's info button opens the tool's info sheet; back closes the screen. */
    @Test
    public void headerOpensInfoAndGoesBack() {
        SunMoonActivity activity = open(new Intent(app, SunMoonActivity.class));
        activity.findViewById(R.id.btnInfo).performClick();
        // Idling commits the fragment transaction, so the sheet is added before it is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ToolInfoSheet").isAdded());
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    private void assertShows(SunMoonActivity activity, int offset, String dayLabel) {
        // One instant is taken and reused, so the day and the calculation agree even across
        // midnight; offset 1 gives tomorrow.
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        LocalDate day = now.toLocalDate().plusDays(offset);
        // Same place and zone as the screen, so sunrise, sunset and moon phase should match
        // exactly.
        SunMoonResult expected = SunMoonCalculator.calculate(day, LAT, LON, ZoneId.systemDefault(), now);
        Locale locale = Locale.getDefault();
        assertEquals(dayLabel, activity.binding().txtDayLabel.getText().toString());
        assertEquals(TimeFormatting.INSTANCE.formatTime(expected.sunrise, true, locale), activity.binding().txtSunrise.getText().toString());
        assertEquals(TimeFormatting.INSTANCE.formatTime(expected.sunset, true, locale), activity.binding().txtSunset.getText().toString());
        assertEquals(app.getString(MoonPhaseLabels.INSTANCE.labelRes(expected.moonPhase)), activity.binding().txtMoonPhase.getText().toString());
    }

    private static SunMoonActivity open(Intent intent) {
        SunMoonActivity activity = Robolectric.buildActivity(SunMoonActivity.class, intent).setup().get();
        // Draining the looper runs work posted during setup before the test inspects the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(SunMoonActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the render (computed off the main thread) has filled view. */
    private static void awaitText(TextView view) {
        // At most 200 rounds of idling with 20 ms of real sleep, about 4 s, stopping as soon as
        // the text is non-empty.
        for (int i = 0; i < 200 && view.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The method declares no checked exceptions, so an interruption becomes a test
                // failure.
                throw new AssertionError(e);
            }
        }
        // Fails if the text is still empty after the last round.
        assertTrue(view.getText().length() > 0);
    }
}
