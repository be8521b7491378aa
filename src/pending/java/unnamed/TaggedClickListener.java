/*
 * Click handler whose every kind opens the hourly forecast. It builds a DailyItem from a
 * ForecastDay and its DaylightPeriods, filling in icon and rain chance when they are missing, and
 * launches HourlyActivity through WeatherFragment. Owner, payload and extra must be a
 * WeatherFragment, a ForecastDay and a DaylightPeriods, or the casts fail.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ixbezo.compasspro.ChangeLanguageActivity;
import com.ixbezo.compasspro.weather.HourlyActivity;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public final class TaggedClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public TaggedClickListener(byte kind, Object owner, Object payload, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default: {
                WeatherFragment weatherFragment = (WeatherFragment) owner;
                ForecastDay forecastDay = (ForecastDay) payload;
                DaylightPeriods daylightPeriods = (DaylightPeriods) extra;
                double day = daylightPeriods.getDay();
                double min = daylightPeriods.getMin();
                double max = daylightPeriods.getMax();

                Calendar calendar = Calendar.getInstance();
                // The timestamp is in seconds and is widened to long before multiplying, so 86400
                // s becomes 86400000 ms without int overflow.
                calendar.setTimeInMillis(((long) forecastDay.getTimestamp()) * 1000L);
                int valueOf = forecastDay.getTimestamp();
                List<WeatherCondition> weatherIcons = forecastDay.getConditions();
                // The icon code stays 0 when there are no conditions or the first condition is
                // null.
                Integer valueOf2 = 0;
                if (weatherIcons != null) {
                    WeatherCondition weatherCondition = (WeatherCondition) CollectionUtils.firstOrNull(weatherIcons);
                    if (weatherCondition != null) {
                        valueOf2 = weatherCondition.getIconCode();
                    }
                }
                Double probOfRain = forecastDay.getRainProbability();
                if (probOfRain == null) {
                    Number rain = weatherFragment.getRainChance(forecastDay.getTimestamp());
                    // The fragment's percentage is scaled to a fraction, so 40 becomes 0.4;
                    // intValue truncates first, so 40.7 also gives 0.4. The value stays null when
                    // neither source has it.
                    probOfRain = rain != null ? (double) rain.intValue() / 100 : null;
                }
                // Day bounds come from the Calendar, which uses the device's default time zone.
                long dayEndEpochMillis = TimeUtils.endOfDay(calendar);
                long dayStartEpochMillis = TimeUtils.startOfDay(calendar);
                DailyItem dailyItem = new DailyItem(valueOf, day, min, max, valueOf2, probOfRain, dayEndEpochMillis, dayStartEpochMillis);
                // The item travels under the extra key "five-day-weather-item", so any reader must
                // use that same key.
                weatherFragment.launchIntent(new Intent(weatherFragment.getHostContext(), HourlyActivity.class).putExtra("five-day-weather-item", dailyItem));
            }
        }
    }
}
