/*
 * Runs DailyDigestWork once against a local weather server and a simulated location, then reads
 * back the notification it posts. setUp starts the server on the port of the weather.base.url
 * system property, grants location and notification permissions, simulates a fix at LAT/LON and
 * writes TIME_FORMAT; tearDown stops the server. run builds WorkerParameters from the app's
 * WorkManager and blocks on the worker's future. Expected text is recomputed with
 * WeatherServer.Place, WeatherUtils and SunMoonCalculator for the same place and day.
 */
package com.ixbezo.compasspro.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;
import unnamed.AppPrefs;
import unnamed.MoonPhase;
import unnamed.SunMoonCalculator;
import unnamed.SunMoonResult;
import unnamed.WeatherUtils;
import unnamed.DigestDataKt;
import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class DailyDigestWorkTest {
    /**
     * The same coordinates feed the simulated fix and the expected values, so both describe one
     * place.
     */
    private static final double LAT = 48.137, LON = 11.575;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The port is taken from the base URL property so the app's requests reach this server;
        // the property must be set, or URI.create fails on null.
        server = WeatherServer.start(URI.create(System.getProperty("weather.base.url")).getPort());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(LAT);
        place.setLongitude(LON);
        place.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(place);
        // commit writes synchronously, so the setting is in place before the worker runs; the
        // sunset is later looked for as HH:mm.
        AppPrefs.prefs.edit().putInt("TIME_FORMAT", 1).commit();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once.
        server.stop(0);
    }

    /** The digest carries the day's forecast from the weather service and the sun times computed for the place. */
    @Test
    public void digestIsPostedWithTheDaysValues() throws Exception {
        run();

        // The digest is looked up by its notification id, 7001.
        Notification digest = shadowOf(notifications).getNotification(7001);
        // Title and expanded text are joined so one contains check covers both.
        String text = digest.extras.getCharSequence(Notification.EXTRA_TITLE) + "\n" + digest.extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        LocalDate today = LocalDate.now();
        WeatherServer.Place served = new WeatherServer.Place(LAT, LON);
        // The server's two temperatures for the day are its mean plus and minus 5, formatted here
        // as WeatherUtils formats them.
        assertTrue(text, text.contains(WeatherUtils.formatTemperature(served.meanTemp(today) + 5, true)));
        assertTrue(text, text.contains(WeatherUtils.formatTemperature(served.meanTemp(today) - 5, true)));
        SunMoonResult sun = SunMoonCalculator.calculate(today, LAT, LON, ZoneId.systemDefault(), ZonedDateTime.now());
        // The sunset is only looked for when phaseToday finds no full moon in today's result.
        if (DigestDataKt.phaseToday(sun, MoonPhase.FULL_MOON) == null) {
            assertTrue(text, text.contains(sun.sunset.format(DateTimeFormatter.ofPattern("HH:mm"))));
        }
        assertEquals("daily_digest", digest.getChannelId());
    }

    @Test
    public void nothingIsPostedWhileNotificationsAreBlocked() throws Exception {
        // With notifications blocked, the worker must post nothing under the digest's id.
        shadowOf(notifications).setNotificationsEnabled(false);
        run();
        assertNull(shadowOf(notifications).getNotification(7001));
    }

    private void run() throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        // Random work id, empty input, no tags, run attempt 1, generation 0, and the executors and
        // worker factory of the app's WorkManager; no progress or foreground updater is given.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, work.getConfiguration().getExecutor(),
                work.getWorkTaskExecutor(), work.getConfiguration().getWorkerFactory(), null, null);
        // get waits at most 30 seconds and throws TimeoutException if the work has not finished.
        new DailyDigestWork(app, params).startWork().get(30, TimeUnit.SECONDS);
    }
}
