/*
 * Tests the my-location screen. A simulated GPS fix, or a hand-set LocationHolder, feeds the
 * activity. The tests check the coordinate text in the chosen format, the accuracy chip's text and
 * colour, the weak-signal banner, the clipboard, the share chooser and the hand-off to
 * MainActivity. The second test bypasses location updates: it writes locationState and calls
 * updateLocationUi directly for each accuracy.
 */
package com.ixbezo.compasspro.tools.mylocation;

import static com.ixbezo.compasspro.TestWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.ixbezo.compasspro.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import unnamed.ActivityMyLocationBinding;
import unnamed.AppPrefs;
import unnamed.LocationHolder;

@RunWith(RobolectricTestRunner.class)
public class MyLocationActivityTest {

    /** A 75 m fix: fair chip and weak banner; a chip picks the format; copy and share carry the coordinates; map goes back to the main screen's map tab. */
    @Test
    public void fedFixShowsInChosenFormatAndIsCopiedAndShared() throws Exception {
        // US locale keeps "." as the decimal mark in the coordinate text.
        Locale.setDefault(Locale.US);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MyLocationActivity activity = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        ActivityMyLocationBinding binding = (ActivityMyLocationBinding) activity.getBinding();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.137154);
        fix.setLongitude(11.576124);
        fix.setAccuracy(75f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Waits until the simulated fix has reached the activity.
        await(() -> activity.locationState != null);

        // The fourth chip stores format index 3 under CORDTYPE and marks itself selected. The
        // asserts below show this format is degrees, minutes and seconds with three decimals.
        binding.layChips.getChildAt(3).performClick();
        assertEquals(3, AppPrefs.prefs.getInt("CORDTYPE", -1));
        assertTrue(binding.layChips.getChildAt(3).isSelected());
        assertEquals(View.VISIBLE, binding.scroll.getVisibility());
        // For 48.137154°: 0.137154 × 60 = 8.22924′, giving 8′, then 0.22924 × 60 ≈ 13.754″.
        // Longitude 11.576124° likewise gives 34′ 34.046″. The seconds mark is written as two
        // apostrophes.
        assertEquals("48°8'13.754''N", binding.txtFirst.getText().toString());
        assertEquals("11°34'34.046''E", binding.txtSecond.getText().toString());
        // 75 m falls in the fair band (over 20, up to 100), so the chip uses the warning colour;
        // being over 50 m, it also shows the weak banner.
        assertEquals("\u00b175 m", binding.chipAccuracy.getText().toString());
        assertEquals(activity.getColor(com.ixbezo.compasspro.R.color.compass_warn), binding.chipAccuracy.getCurrentTextColor());
        assertEquals(View.VISIBLE, binding.layWeak.getVisibility());

        binding.btnCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts both coordinate lines on the clipboard, joined by ", ".
        assertEquals("48°8'13.754''N, 11°34'34.046''E", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        binding.btnShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the copied pair, a newline, then a map link with the raw decimal
        // coordinates to six places.
        assertEquals("48°8'13.754''N, 11°34'34.046''E\nhttps://maps.google.com/?q=48.137154,11.576124", send.getStringExtra(Intent.EXTRA_TEXT));

        binding.btnMap.performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The map button opens MainActivity with open_tab 1 and finishes this screen.
        assertEquals(1, main.getIntExtra("open_tab", 0));
        assertTrue(activity.isFinishing());
    }

    /** The chip grades up to 20 m good, up to 100 m fair, beyond poor; the banner shows over 50 m; no accuracy is neutral. */
    @Test
    public void accuracyGradesTheChipAndWeakBanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MyLocationActivity activity = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        ActivityMyLocationBinding binding = (ActivityMyLocationBinding) activity.getBinding();
        // 20 m is still good, shown in the accent colour with no banner. 60 m is fair, with the
        // banner. 150 m is poor, in the north colour.
        assertGrade(activity, 20f, com.ixbezo.compasspro.R.color.compass_accent, View.GONE);
        assertGrade(activity, 60f, com.ixbezo.compasspro.R.color.compass_warn, View.VISIBLE);
        assertGrade(activity, 150f, com.ixbezo.compasspro.R.color.compass_north, View.VISIBLE);
        // A Location never given an accuracy reports none. The chip then turns neutral and shows
        // an em dash, and the banner stays hidden.
        assertGrade(activity, null, com.ixbezo.compasspro.R.color.compass_text_secondary, View.GONE);
        assertEquals("\u2014", binding.chipAccuracy.getText().toString());
    }

    /**
     * Builds a fix with only the given accuracy, or none when null, and pushes it in through
     * locationState and updateLocationUi. It then checks the chip's text colour and the banner's
     * visibility.
     */
    private static void assertGrade(MyLocationActivity activity, Float accuracy, int color, int banner) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        if (accuracy != null) fix.setAccuracy(accuracy);
        activity.locationState = new LocationHolder(fix);
        activity.updateLocationUi();
        ActivityMyLocationBinding binding = (ActivityMyLocationBinding) activity.getBinding();
        assertEquals(activity.getColor(color), binding.chipAccuracy.getCurrentTextColor());
        assertEquals(banner, binding.layWeak.getVisibility());
    }
}
