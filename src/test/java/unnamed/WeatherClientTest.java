/*
 * Checks the weather client end to end against a local WeatherServer, whose Place model computes
 * the expected values for the same coordinates. The server starts before each test on the port
 * from the weather.base.url system property, and is stopped afterwards unless a test already did
 * so. Two tests stop it on purpose. They check that answers kept in AppPrefs are handed on, and
 * that nothing is handed on once those answers are cleared or due for a refresh.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherClientTest {
    /**
     * The coordinates as strings, in the form the API takes them; they match place below.
     */
    private static final String LAT = "48.137", LON = "11.575";
    private final WeatherServer.Place place = new WeatherServer.Place(48.137, 11.575);
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Points AppPrefs at the test application's preferences, where the client's kept answers
        // are read and cleared below.
        AppPrefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("VideoPreferences", Context.MODE_PRIVATE);
        startServer();
    }

    @After
    public void tearDown() {
        // Tests that stop the server set it to null, so it is not stopped twice.
        if (server != null) server.stop(0);
    }

    private void startServer() throws Exception {
        // The port is taken from the base URL in the system property, so the server listens where
        // that URL points.
        server = WeatherServer.start(URI.create(System.getProperty("weather.base.url")).getPort());
    }

    @Test
    public void clientReturnsTheValuesTheServerComputedForThePlace() throws Exception {
        WeatherApi api = WeatherRepository.getInstance().api;
        // Today as the server model counts days, so day-based values are compared for the same
        // date.
        LocalDate today = place.day(Instant.now());

        CurrentWeatherResponse current = api.getCurrentWeather("en", "metric", LAT, LON, "json", "any").blockingGet();
        assertEquals(place.sun(today).getRise().toEpochSecond(), current.getSys().getSunrise());
        assertEquals(place.sun(today).getSet().toEpochSecond(), current.getSys().getSunset());
        assertEquals(place.conditionId(today), current.getWeather().get(0).getId());
        // The current temperature depends on the instant, so the expected value uses the answer's
        // own timestamp. The day's high is the mean plus 5.
        assertEquals(place.temp(Instant.ofEpochSecond(current.getTimestamp())), current.getMain().getTemp(), 0.01);
        assertEquals(place.meanTemp(today) + 5, current.getMain().getTempMax(), 0.01);

        // Five days are asked for and five pages come back. The second page is tomorrow, whose low
        // is the mean minus 5.
        DailyForecastResponse daily = api.getDailyForecast("en", "metric", LAT, LON, 5, "any").blockingGet();
        assertEquals(5, daily.getPages().size());
        ForecastDay tomorrow = daily.getPages().get(1);
        assertEquals(today.plusDays(1), place.day(Instant.ofEpochSecond(tomorrow.getDt())));
        assertEquals(place.meanTemp(today.plusDays(1)) - 5, tomorrow.getTemp().getMin(), 0.01);
        assertEquals(place.pop(today.plusDays(1)), tomorrow.getPop(), 0);

        assertEquals(place.uvIndex(today), api.getUvIndex("en", LAT, LON, "json", "any").blockingGet().getValue(), 0);

        AtomicReference<ForecastResponse> hourly = new AtomicReference<>();
        // fetchForecast answers through a callback, so the test polls up to 200 times at 25 ms,
        // about 5 s. It idles the main looper each time so a posted answer can run.
        WeatherRepository.getInstance().fetchForecast(LAT, LON, hourly::set);
        for (int i = 0; i < 200 && hourly.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ForecastEntry third = hourly.get().getList().get(2);
        assertEquals(place.temp(Instant.ofEpochSecond(third.getTime())), third.getMain().getTemp(), 0.01);
    }

    @Test
    public void withTheServerDownTheKeptAnswerIsHandedOnElseNull() throws Exception {
        AtomicReference<CurrentWeatherResponse> result = new AtomicReference<>();
        WeatherApi api = WeatherRepository.getInstance().api;
        // result is read right after subscribe, so the test relies on the answer reaching the
        // observer before subscribe returns.
        api.getCurrentWeather("en", "metric", LAT, LON, "json", "any").subscribe(new WeatherObserver<>(LAT, LON, result::set, (byte) 0));
        long fetchedAt = result.get().getTimestamp();
        // Stopped and cleared so tearDown skips it; later calls find no server.
        server.stop(0);
        server = null;

        result.set(null);
        api.getCurrentWeather("en", "metric", LAT, LON, "json", "any").subscribe(new WeatherObserver<>(LAT, LON, result::set, (byte) 0));
        // The kept answer carries the same timestamp as the one fetched above.
        assertEquals(fetchedAt, result.get().getTimestamp());

        // With the preferences cleared nothing is kept, so the observer is handed null.
        AppPrefs.prefs.edit().clear().commit();
        api.getCurrentWeather("en", "metric", LAT, LON, "json", "any").subscribe(new WeatherObserver<>(LAT, LON, result::set, (byte) 0));
        assertNull(result.get());
    }

    @Test
    public void digestDaySummaryComesFromTheServerThenFromTheKeptForecastAndIsNullWhenDueWithTheServerDown() throws Exception {
        // Tomorrow as the server model counts days, with now given in the Europe/Berlin zone.
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Europe/Berlin"));
        LocalDate day = place.day(now.toInstant()).plusDays(1);
        WeatherLocation location = new WeatherLocation(48.137, 11.575, null, 0L);

        DayWeatherSummary summary = summary(location, day, now);
        assertEquals(place.meanTemp(day) + 5, summary.tempMaxC, 0.01);
        assertEquals(place.meanTemp(day) - 5, summary.tempMinC, 0.01);
        assertEquals(place.conditionId(day), summary.conditionId);
        // precipitationChance is a whole percent, so a pop of 0.37 gives 37.
        assertEquals(Math.round(place.pop(day) * 100), (long) summary.precipitationChance);

        server.stop(0);
        server = null;
        // With the server down, the same summary comes from the forecast kept by the first call.
        assertEquals(summary.tempMaxC, summary(location, day, now).tempMaxC, 0);
        // Setting the multi-day refresh time to 0 makes the kept forecast due for a refresh, and
        // with no server the summary is null.
        AppPrefs.prefs.edit().putLong("KEY_TIME_REFRESH_MULTI_DAY_WEATHER", 0L).commit();
        assertNull(summary(location, day, now));
    }

    private static DayWeatherSummary summary(WeatherLocation location, LocalDate day, ZonedDateTime now) throws Exception {
        // ForecastFetchTask is handed to runBlocking as the coroutine body, and its result is the
        // day's summary.
        return (DayWeatherSummary) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ForecastFetchTask(location, day, now, null));
    }
}
