/*
 * Exercises the three home-screen widget providers and the widget gallery, with Robolectric's
 * AppWidgetManager shadow acting as the launcher. setUp fixes the time zone and the stored
 * formats, and each test computes its expected text for the same place with the app's own helpers:
 * MiscUtils.formatCoordinates, SunMoonCalculator and TimeFormatting. placeAndUpdate binds widget
 * id 2, stores the place and sends an update to one provider; text and tap read a placed widget's
 * views and the intent its tap starts. Paid and unpaid runs are chosen through isPurcheshOrNot.
 */
package com.ixbezo.compasspro.appwidget;

import static com.ixbezo.compasspro.TestWait.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.location.LocationManager;
import android.widget.TextView;

import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.start.PaywallActivity;
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Reflection;
import unnamed.AppPrefs;
import unnamed.CoordinateFormat;
import unnamed.LocationTracker;
import unnamed.MiscUtils;
import unnamed.MoonPhaseLabels;
import unnamed.SunMoonCalculator;
import unnamed.SunMoonResult;
import unnamed.TimeFormatting;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Used both as the simulated fix and as the place kept for the widgets, so the shown values
     * and the expected values come from the same input.
     */
    private static final double LAT = 48.137, LON = 11.575;
    private Application app;
    private AppWidgetManager manager;
    private ShadowAppWidgetManager host;

    @Before
    public void setUp() {
        // A fixed zone makes the computed sunrise, sunset and moon values independent of the
        // machine running the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        host = shadowOf(manager);
        // CORDTYPE 1 matches the format argument 1 given to MiscUtils.formatCoordinates below.
        AppPrefs.prefs.edit().putInt("TIME_FORMAT", 1).putInt("CORDTYPE", 1).apply();
    }

    /** A fix of the app's location source is kept for the widgets and updates the placed location widget; a tap opens the app. */
    @Test
    public void locationWidgetShowsTheFixInTheChosenFormat() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Binding id 1 to LocationWidgetProvider stands for the launcher placing the widget, so a
        // later update has a view to fill.
        host.bindAppWidgetId(1, new ComponentName(app, LocationWidgetProvider.class));
        // Only the creation matters and the result is unused: the tracker has to exist to receive
        // the simulated fix.
        GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(LocationTracker.class), null, null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        CoordinateFormat expected = MiscUtils.formatCoordinates(LAT, LON, 1);
        // The fix reaches the widget asynchronously, so the wait covers both the view appearing
        // and its first line matching; 300 tries of 20 ms allow up to 6 s.
        await(() -> host.getViewFor(1) != null && text(1, R.id.txtFirst).equals(expected.firstValue), 300);
        assertEquals(expected.secondValue, text(1, R.id.txtSecond));
        // The latitude is kept as raw long bits under WIDGET_LAT_BITS, and longBitsToDouble turns
        // them back into the double.
        assertEquals(LAT, Double.longBitsToDouble(AppPrefs.prefs.getLong("WIDGET_LAT_BITS", 0L)), 1e-9);
        assertEquals(MainActivity.class.getName(), tap(1).getComponent().getClassName());
    }

    /** Paid, the moon widget shows the phase computed for the kept place; a tap opens Sun & Moon. */
    @Test
    public void moonWidgetShowsTheComputedPhase() {
        AppPrefs.prefs.edit().putBoolean("isPurcheshOrNot", true).apply();
        SunMoonResult expected = placeAndUpdate(MoonWidgetProvider.class);
        // The phase label and the illumination text are built from the same resources the widget
        // uses, so the check does not depend on the locale's wording.
        assertEquals(app.getString(MoonPhaseLabels.INSTANCE.labelRes(expected.moonPhase)), text(2, R.id.txtPhase));
        assertEquals(app.getString(R.string.sunmoon_illuminated_format, expected.illuminationPercent()), text(2, R.id.txtLit));
        assertEquals(SunMoonActivity.class.getName(), tap(2).getComponent().getClassName());
    }

    /** Paid, the sun widget shows the day's sunrise and sunset for the kept place. */
    @Test
    public void sunWidgetShowsTheComputedSunriseAndSunset() {
        AppPrefs.prefs.edit().putBoolean("isPurcheshOrNot", true).apply();
        SunMoonResult expected = placeAndUpdate(SunWidgetProvider.class);
        assertEquals("↑ " + TimeFormatting.INSTANCE.formatTime(expected.sunrise, true, Locale.getDefault()), text(2, R.id.txtRise));
        assertEquals("↓ " + TimeFormatting.INSTANCE.formatTime(expected.sunset, true, Locale.getDefault()), text(2, R.id.txtSet));
        assertEquals(TimeFormatting.INSTANCE.formatDuration(expected.dayLength), text(2, R.id.txtDaylight));
    }

    /** Unpaid, a premium widget shows the locked text and its tap opens the purchase screen from "widget". */
    @Test
    public void unpaidPremiumWidgetIsLocked() {
        // isPurcheshOrNot is left unset here, and that alone is what makes the premium widget
        // locked.
        placeAndUpdate(MoonWidgetProvider.class);
        assertEquals(app.getString(R.string.widget_locked), text(2, R.id.widgetEmpty));
        Intent intent = tap(2);
        assertEquals(PaywallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("widget", intent.getStringExtra("source"));
    }

    /** The gallery lists the three widgets with previews; unpaid, the premium ones offer unlock, the free one is pinned through the launcher. */
    @Test
    public void galleryPinsTheFreeWidgetAndLocksThePremiumOnes() {
        // Pin requests are enabled on the shadow manager, so the location card's add button can
        // place a widget directly.
        host.setRequestPinAppWidgetSupported(true);
        WidgetsActivity activity = Robolectric.buildActivity(WidgetsActivity.class).setup().get();
        // Each card's preview is inflated later, so the wait ends once every container holds
        // exactly one child.
        await(() -> activity.cards.values().stream().allMatch(card -> card.container.getChildCount() == 1), 300);
        assertEquals(app.getString(R.string.widget_no_location),
                ((TextView) activity.cards.get(unnamed.WidgetType.LOCATION).container.findViewById(R.id.widgetEmpty)).getText().toString());
        assertEquals(app.getString(R.string.widgets_unlock), activity.cards.get(unnamed.WidgetType.SUN).btnAdd.getText().toString());

        activity.cards.get(unnamed.WidgetType.LOCATION).btnAdd.performClick();
        // The pin request shows up at once as a placed LocationWidgetProvider id in the shadow
        // manager.
        assertEquals(1, manager.getAppWidgetIds(new ComponentName(app, LocationWidgetProvider.class)).length);
        activity.cards.get(unnamed.WidgetType.MOON).btnAdd.performClick();
        assertEquals(PaywallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, manager.getAppWidgetIds(new ComponentName(app, MoonWidgetProvider.class)).length);
    }

    /** Places widget 2 of provider at the kept place (no permission: the cached place) and lets the launcher ask for its update. */
    private SunMoonResult placeAndUpdate(Class<?> provider) {
        // The place is stored as the raw long bits of each double, the same form that
        // WIDGET_LAT_BITS is read back in above.
        AppPrefs.prefs.edit().putLong("WIDGET_LAT_BITS", Double.doubleToRawLongBits(LAT))
                .putLong("WIDGET_LNG_BITS", Double.doubleToRawLongBits(LON)).apply();
        ComponentName component = new ComponentName(app, provider);
        host.bindAppWidgetId(2, component);
        // The data keeps Robolectric from handing the explicit broadcast to the other providers as well.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, Uri.parse("widget:2")).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{2}));
        await(() -> host.getViewFor(2) != null, 300);
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        // The expected values come from SunMoonCalculator for today's date in the default zone at
        // the current instant.
        return SunMoonCalculator.calculate(now.toLocalDate(), LAT, LON, ZoneId.systemDefault(), now);
    }

    private String text(int id, int view) {
        return ((TextView) host.getViewFor(id).findViewById(view)).getText().toString();
    }

    private Intent tap(int id) {
        // widgetRoot carries the click intent; the started activity is read from the application's
        // shadow because a widget launches outside any activity.
        host.getViewFor(id).findViewById(R.id.widgetRoot).performClick();
        return shadowOf(app).getNextStartedActivity();
    }
}
