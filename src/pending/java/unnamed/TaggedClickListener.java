package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ixbezo.compasspro.ChangeLanguageActivity;
import com.ixbezo.compasspro.weather.HourlyActivity;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * kind 0 handles a language row, kind 1 opens a tool screen, and any other value opens the hourly
 * view for a forecast day.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public TaggedClickListener(BindingFragment wrapper, Object type, Object list, byte flag) {
        kind = flag;
        owner = wrapper;
        payload = type;
        extra = list;
    }

    /**
     * flag is ignored, and this constructor always sets kind 0.
     */
    public TaggedClickListener(LanguageRow wrapper, Object payload, int flag, LanguageAdapter adapter) {
        kind = 0;
        owner = wrapper;
        this.payload = payload;
        extra = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                LanguageRow fragment = (LanguageRow) owner;
                LanguageAdapter adapter = (LanguageAdapter) extra;
                String str = (String) payload;
                // Throws NullPointerException if the row has no language string.
                str.getClass();
                // The whole range is notified so the previously selected row redraws too.
                // Re-tapping the current language skips the refresh.
                if (!str.equals(fragment.adapter.selectedLanguage)) {
                    fragment.adapter.selectedLanguage = str;
                    int count = fragment.adapter.getItemCount();
                    fragment.adapter.itemObservable.notifyRangeChanged(null, 0, count);
                }
                ActivityCallback item = adapter.listener;
                if (item != null) {
                    String language = (String) payload;
                    language.getClass();
                    ChangeLanguageActivity activity = (ChangeLanguageActivity) item.target;
                    int marker = ChangeLanguageActivity.initMarker;
                    ((ChangeLanguageBinding) activity.getBinding()).loadingView.setVisibility(0);
                    activity.applyLanguage(language);
                    HashSet placements = activity.loadedPlacements;
                    // Show the second language ad only once the bottom one has loaded and enough time has passed
                    if (activity.nativeAdsEnabled && placements.contains("language_bottom") && !placements.contains("language_2")) {
                        NativeAd ad = (NativeAd) CollectionUtils.firstOrNull(activity.nativeAds);
                        // The first cached ad must still be valid, and at least 10000 ms must have
                        // passed since the last ad was shown.
                        if (ad != null && AdCache.validAds.contains(ad) && SystemClock.elapsedRealtime() - activity.lastAdShownAt >= 10000L) {
                            AdUnit unit = AdCache.languageAdUnit;
                            if (unit != null) {
                                activity.showNativeAd(unit, "language_2");
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                ToolsFragment toolsFragment = (ToolsFragment) owner;
                Context context = (Context) payload;
                Class<?> onlyTestClass = (Class<?>) extra;
                Intent intent = new Intent(context,
                        onlyTestClass);
                toolsFragment.openTool(intent);
                return;
            }
            default: {
                WeatherFragment weatherFragment = (WeatherFragment) owner;
                ForecastDay forecastDay = (ForecastDay) payload;
                DaylightPeriods daylightPeriods = (DaylightPeriods) extra;
                double day = daylightPeriods.getDay();
                double min = daylightPeriods.getMin();
                double max = daylightPeriods.getMax();

                Calendar calendar = Calendar.getInstance();
                // The timestamp is in seconds. Widening to long before multiplying avoids int
                // overflow: 1700000000 * 1000 does not fit in an int.
                calendar.setTimeInMillis(((long) forecastDay.getTimestamp()) * 1000L);
                int valueOf = forecastDay.getTimestamp();
                List<WeatherCondition> weatherIcons = forecastDay.getConditions();
                // Icon code 0 is used when there are no conditions or the first one is null.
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
                    // The double cast happens before the division, so a chance of 40 becomes 0.4
                    // rather than 0. It stays null when no chance is known either.
                    probOfRain = rain != null ? (double) rain.intValue() / 100 : null;
                }
                long dayEndEpochMillis = TimeUtils.endOfDay(calendar);
                long dayStartEpochMillis = TimeUtils.startOfDay(calendar);
                DailyItem dailyItem = new DailyItem(valueOf, day, min, max, valueOf2, probOfRain, dayEndEpochMillis, dayStartEpochMillis);
                weatherFragment.launchIntent(new Intent(weatherFragment.getHostContext(), HourlyActivity.class).putExtra("five-day-weather-item", dailyItem));
            }
        }
    }
}
