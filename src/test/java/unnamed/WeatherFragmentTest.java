/*
 * Shows WeatherFragment in a plain FragmentActivity and checks what it draws against a local
 * WeatherServer, whose Place model gives the expected numbers. showTab grants fine location or
 * not, attaches the fragment, and when granted simulates a GPS fix at the model's place. The first
 * test reads the answer the fragment kept in AppPrefs to learn the timestamp and wind it got. It
 * then checks the current card, the five day rows, the day dialog and unit switching. The other
 * tests cover a missing network with a kept answer, and a missing permission.
 */
package unnamed;

import static com.ixbezo.compasspro.TestWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ixbezo.compasspro.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Map;

import weatherserver.WeatherServer;

/** The weather tab in a plain host, fed a place, against the weather server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {
    /**
     * Model of the server's weather at these coordinates; the fix and every expected value come
     * from it.
     */
    private final WeatherServer.Place place = new WeatherServer.Place(48.137, 11.575);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started only by the test that needs a server and null otherwise, so tearDown skips it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    private WeatherFragment showTab(boolean permitted) {
        // Permission is granted before the fragment is created, so it is already in place when the
        // fragment starts.
        if (permitted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeatherFragment fragment = new WeatherFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        if (permitted) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(place.lat);
            fix.setLongitude(place.lon);
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        }
        return fragment;
    }

    /**
     * Text of the TextView with the given id inside a day row or the empty-state view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Rounds to two decimals, as the shown values are expected to be. For example, 21.456 × 100 =
     * 2145.6, which rounds to 2146 and gives 21.46.
     */
    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    @Test
    public void showsTheServersWeatherForThePlaceFollowsTheUnitsAndOpensADay() throws Exception {
        server = WeatherServer.start(URI.create(System.getProperty("weather.base.url")).getPort());
        WeatherFragment fragment = showTab(true);
        WeatherBinding binding = fragment.getBinding();
        // Waits until the day list has rows and the temperature is set; both follow the server's
        // answers.
        await(() -> binding.layDays.getChildCount() > 0 && binding.txtTemp.length() > 0, 500);

        // The fragment keeps the current answer as JSON under CURRENT_WEATHER. It is read back
        // here to learn the timestamp and wind the fragment used.
        CurrentWeatherResponse current = new Gson().fromJson(AppPrefs.prefs.getString("CURRENT_WEATHER", null), CurrentWeatherResponse.class);
        double temp = current.getMain().getTemp();
        // The kept temperature equals the model's value at that timestamp, rounded to two
        // decimals.
        assertEquals(round2(place.temp(Instant.ofEpochSecond(current.getTimestamp()))), temp, 1e-9);
        assertEquals(WeatherUtils.formatTemperature(temp, true), binding.txtTemp.getText().toString());
        LocalDate today = place.day(Instant.ofEpochSecond(current.getTimestamp()));
        // Condition ids the model can produce, each with its expected label.
        Map<Integer, Integer> names = Map.of(800, R.string.weather_condition_clear, 801, R.string.weather_condition_few_clouds,
                803, R.string.weather_condition_broken_clouds, 804, R.string.weather_condition_cloudy,
                741, R.string.weather_condition_atmosphere, 300, R.string.weather_condition_drizzle,
                500, R.string.weather_condition_rain, 211, R.string.weather_condition_thunderstorm);
        int id = place.conditionId(today);
        // Every id in the 600s is expected to show as snow, so those ids need no entry in the map.
        int name = id / 100 == 6 ? R.string.weather_condition_snow : names.get(id);
        assertEquals(app.getString(name), binding.txtCondition.getText().toString());
        assertEquals(View.VISIBLE, binding.scroll.getVisibility());

        // Five day rows with dividers between them, today first, highs from the server.
        assertEquals(9, binding.layDays.getChildCount());
        // Rows sit at even indexes and dividers at odd ones, so day d is child 2d; five rows and
        // four dividers make nine children.
        assertEquals(app.getString(R.string.weather_today), text(binding.layDays.getChildAt(0), R.id.txtDayName));
        for (int day = 0; day < 5; day++) {
            String high = WeatherUtils.formatTemperature(round2(place.meanTemp(today.plusDays(day)) + 5), true);
            assertEquals(high, text(binding.layDays.getChildAt(2 * day), R.id.txtDayMax));
        }

        // Child 2 is tomorrow's row. Tapping it shows the day dialog, whose message holds that
        // day's low, the mean minus 5.
        binding.layDays.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment detail = (DialogFragment) fragment.getParentFragmentManager().findFragmentByTag(DailyForecastDialog.TAG);
        assertTrue(detail.getDialog().isShowing());
        String message = ((TextView) detail.getDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(WeatherUtils.formatTemperature(round2(place.meanTemp(today.plusDays(1)) - 5), true)));

        // Imperial units and °F redraw the tab at once.
        double wind = current.getWind().getSpeed();
        // The check runs without idling the looper after the commit, so the fragment must react to
        // the preference change directly. Wind in m/s is multiplied by 2.23 to give mph, so 5 m/s
        // shows as 11 mph.
        AppPrefs.prefs.edit().putBoolean("IS_METRIC", false).commit();
        assertEquals(String.format("%.0f mph", wind * 2.23), ((TextView) binding.statWind.valueView).getText().toString());
        AppPrefs.prefs.edit().putBoolean("UNIT_CELSIUS", false).commit();
        // With UNIT_CELSIUS false, the temperature is formatted in Fahrenheit.
        assertEquals(WeatherUtils.formatTemperature(temp, false), binding.txtTemp.getText().toString());
        assertTrue(binding.txtTemp.getText().toString().endsWith("°F"));
    }

    @Test
    public void withTheServerDownShowsNoInternetThenTheKeptWeather() throws Exception {
        // With no active network, the tab is expected to show the no-internet state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WeatherBinding offline = showTab(true).getBinding();
        await(() -> offline.empty.getVisibility() == View.VISIBLE, 500);
        assertEquals(app.getString(R.string.weather_no_internet_title), text(offline.empty, R.id.txtEmptyTitle));
        assertEquals(app.getString(R.string.weather_try_again), text(offline.empty, R.id.btnEmptyAction));

        // An answer kept from before: trying again reaches no server, and the kept weather shows.
        AppPrefs.prefs.edit().putString("CURRENT_WEATHER", "{\"dt\":1,\"name\":\"Kept\",\"main\":{\"temp\":12.3}}").commit();
        // Try again then draws the kept answer, 12.3 rounded to 12°C, with no server running.
        offline.empty.findViewById(R.id.btnEmptyAction).performClick();
        await(() -> offline.scroll.getVisibility() == View.VISIBLE, 500);
        assertEquals("12°C", offline.txtTemp.getText().toString());
        // The empty state is hidden once weather shows.
        assertEquals(View.GONE, offline.empty.getVisibility());
    }

    @Test
    public void withoutPermissionTheEmptyStateAsksForIt() {
        // No permission is granted and no fix is sent, so the tab has no place to show weather
        // for.
        WeatherBinding binding = showTab(false).getBinding();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.empty.getVisibility());
        assertEquals(View.GONE, binding.scroll.getVisibility());
        assertEquals(app.getString(R.string.tool_location_needed_title), text(binding.empty, R.id.txtEmptyTitle));
        assertEquals(app.getString(R.string.weather_location_needed_body), text(binding.empty, R.id.txtEmptyBody));
        assertEquals(app.getString(R.string.tool_allow_location), text(binding.empty, R.id.btnEmptyAction));
    }
}
