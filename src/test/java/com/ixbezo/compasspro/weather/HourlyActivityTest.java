/*
 * Checks that the hourly screen, handed one day's summary, fetches the forecast from a local
 * weather server and builds one bar per 3-hour step of that day. A simulated fix supplies the
 * location first; the screen is then polled in real time while its network call completes, and the
 * server is stopped before the views are checked.
 */
package com.ixbezo.compasspro.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.LocalDate;
import java.time.ZoneId;

import unnamed.DailyItem;
import unnamed.HourlyBinding;
import unnamed.LocationTracker;
import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class HourlyActivityTest {

    /** A day handed to the screen shows its header and the server's eight 3-hour steps of that day. */
    @Test
    public void showsTheDaysThreeHourSteps() throws Exception {
        // The local server listens on the port taken from the weather.base.url system property.
        HttpServer server = WeatherServer.start(URI.create(System.getProperty("weather.base.url")).getPort());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fetching the tracker from Koin creates it first, so it already exists when the fix is
        // simulated.
        KoinJavaComponent.get(LocationTracker.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.137);
        fix.setLongitude(11.575);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // This is the start of tomorrow in local time. The first field below is that day's noon in
        // seconds (start / 1000 + 43 200), and start + 86 399 999 ms is the day's last
        // millisecond.
        long start = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        DailyItem day = new DailyItem((int) (start / 1000 + 43200), 3, -2, 4, 500, 0.4, start + 86399999L, start);
        Intent intent = new Intent(app, HourlyActivity.class).putExtra("five-day-weather-item", day);
        HourlyBinding binding = (HourlyBinding) Robolectric.buildActivity(HourlyActivity.class, intent).setup().get().getBinding();
        // The HTTP call runs on real threads, so the loop sleeps for up to 400 × 25 ms = 10 s and
        // idles the main looper on each pass, letting the results posted there be applied.
        for (int i = 0; i < 400 && binding.layBars.getChildCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);

        assertEquals("Rain", binding.txtCondition.getText().toString());
        assertEquals("Rain 40%", binding.txtRain.getText().toString());
        // 24 hours in 3-hour steps give 8 bars.
        assertEquals(8, binding.layBars.getChildCount());
        assertEquals(15, binding.layRows.getChildCount());
    }
}
