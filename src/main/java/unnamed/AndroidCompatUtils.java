/*
 * Builds and posts the once-a-day digest notification and records when the user opens the app from
 * it. showDailyDigest first checks areDigestNotificationsEnabled and ensures the "daily_digest"
 * channel. It then turns the sun, moon and weather data into text lines in the user's time format
 * and temperature unit, picks a title and body by digest kind, and posts under id 7001. The tap
 * target comes from createLaunchIntent, which puts the kind key in the "daily_digest_kind" extra.
 * handleDigestOpen later reads that extra in the opened activity, clears it, marks the Koin
 * LaunchState and logs an analytics event.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public abstract class AndroidCompatUtils {
    public static Context cachedAppContext;
    public static Boolean cachedInstantApp;

    /**
     * Returns true only when the activity's intent carries a digest kind from a fresh launch,
     * after setting LaunchState.openedFromDigest and logging "daily_digest_open" with that kind;
     * returns false for no intent, no extra, or a relaunch from recents.
     */
    public static boolean handleDigestOpen(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            String kind = intent.getStringExtra("daily_digest_kind");
            if (kind != null) {
                // The extra is removed before any other check, so a second call on the same intent
                // returns false and one tap is counted once.
                intent.removeExtra("daily_digest_kind");
                // 0x100000 = FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY: a relaunch from recents is not a digest open
                if ((intent.getFlags() & 0x100000) != 0) {
                    // Dropping "open_tab" too keeps a recents relaunch from reopening the tab the
                    // digest chose.
                    intent.removeExtra("open_tab");
                    return false;
                }
                KoinApplication koinApp = GlobalContext.INSTANCE.getKoinApplicationOrNull();
                if (koinApp != null) {
                    ((LaunchState) koinApp.getKoin().getScopeRegistry().getRootScope()
                            .get(Reflection.getOrCreateKotlinClass(LaunchState.class), null, null)).openedFromDigest = true;
                    // Double-checked lock: the shared WeatherUtils.analytics instance is created
                    // at most once even if several threads reach this point together.
                    if (WeatherUtils.analytics == null) {
                        synchronized (WeatherUtils.analyticsLock) {
                            if (WeatherUtils.analytics == null) {
                                FirebaseApp firebaseApp = FirebaseApp.getInstance();
                                WeatherUtils.analytics = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                            }
                        }
                    }
                    FirebaseAnalytics analytics = WeatherUtils.analytics;
                    Bundle bundle = new Bundle();
                    bundle.putString("kind", kind);
                    analytics.logEvent("daily_digest_open", bundle);
                    return true;
                }
                // Reached only when Koin has not been started; the extra is already gone, so the
                // open is neither recorded nor logged.
                throw new IllegalStateException("KoinApplication has not been started");
            }
        }
        return false;
    }

    /**
     * Returns false and posts nothing when notifications are off; otherwise posts the digest and
     * returns true. A later call replaces the earlier notification because the id 7001 stays the
     * same.
     */
    public static boolean showDailyDigest(Context context, DigestData data) {
        if (!areDigestNotificationsEnabled(context)) return false;

        NotificationManagerCompat mgr = NotificationManagerCompat.from(context);

        if (Build.VERSION.SDK_INT >= 26) {
            String channelName = context.getString(R.string.daily_digest_channel_name);
            // Creating a channel that already exists keeps the user's own settings, so this runs
            // on every call; the channel is quiet, with no sound, lights or vibration.
            NotificationChannel channel = new NotificationChannel("daily_digest", channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        SunMoonData sun = data.sunMoon;
        DayWeatherSummary weather = data.weather;
        // 0 = follow the system, 1 = 24-hour, 2 = 12-hour
        int timeFormat = AppPrefs.prefs.getInt("TIME_FORMAT", 0);
        // Example: system set to 24-hour but TIME_FORMAT 2 gives use24 false, so 18:05 prints as
        // "6:05 PM" (am/pm text depends on the locale). Any other stored value keeps the system
        // choice.
        boolean use24 = DateFormat.is24HourFormat(context);
        if (timeFormat == 1) {
            use24 = true;
        } else if (timeFormat == 2) {
            use24 = false;
        }
        Locale locale = Locale.getDefault();

        String set = "—";
        ZonedDateTime sunsetTime = sun.sunset;
        // Ordinal 0 shows sunrise and sunset times, with a dash for a missing one; ordinals 1 and
        // 2 use fixed titles without times.
        int polarOrdinal = sun.polarState.ordinal();
        String sunTitle;
        if (polarOrdinal == 0) {
            ZonedDateTime sunriseTime = sun.sunrise;
            String rise;
            if (sunriseTime == null) {
                rise = "—";
            } else {
                rise = DateTimeFormatter.ofPattern(use24 ? "HH:mm" : "h:mm a", locale).format(sunriseTime);
            }
            if (sunsetTime != null) {
                set = DateTimeFormatter.ofPattern(use24 ? "HH:mm" : "h:mm a", locale).format(sunsetTime);
            }
            sunTitle = context.getString(R.string.daily_digest_sun_title, rise, set);
        } else if (polarOrdinal == 1) {
            sunTitle = context.getString(R.string.sunmoon_midnight_sun_title);
        } else if (polarOrdinal == 2) {
            sunTitle = context.getString(R.string.sunmoon_polar_night_title);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        String daylight = Geo.formatDuration(sun.daylightSeconds);
        long deltaMin = sun.daylightDeltaMinutes;
        String daylightLine;
        // The sign of the day-to-day daylight change picks the wording; e.g. -3 gives the shorter
        // form with 3 minutes, and 0 gives the same-length form with no number.
        if (deltaMin > 0L)
            daylightLine = context.getString(R.string.daily_digest_daylight_longer, daylight, (int) Math.abs(deltaMin));
        else if (deltaMin < 0L)
            daylightLine = context.getString(R.string.daily_digest_daylight_shorter, daylight, (int) Math.abs(deltaMin));
        else
            daylightLine = context.getString(R.string.daily_digest_daylight_same, daylight);

        String weatherLine;
        // With no weather the line stays null, and joinLines later drops it from every body.
        if (weather != null) {
            boolean celsius = AppPrefs.prefs.getBoolean("UNIT_CELSIUS", true);
            String low = WeatherUtils.formatTemperature(weather.tempMinC, celsius);
            String high = WeatherUtils.formatTemperature(weather.tempMaxC, celsius);
            int conditionId = weather.conditionId;
            // The hundreds digit of the condition code gives its group
            int group = conditionId / 100;
            int conditionRes;
            if (group == 2) {
                conditionRes = R.string.weather_condition_thunderstorm;
            } else if (group == 3) {
                conditionRes = R.string.weather_condition_drizzle;
            } else if (group == 5) {
                conditionRes = R.string.weather_condition_rain;
            } else if (group == 6) {
                conditionRes = R.string.weather_condition_snow;
            } else if (group != 7) {
                if (conditionId == 800) {
                    conditionRes = R.string.weather_condition_clear;
                } else if (conditionId == 801) {
                    conditionRes = R.string.weather_condition_few_clouds;
                } else if (conditionId == 803) {
                    conditionRes = R.string.weather_condition_broken_clouds;
                } else if (group == 8) {
                    conditionRes = R.string.weather_condition_cloudy;
                } else {
                    conditionRes = R.string.weather_condition_atmosphere;
                }
            } else {
                conditionRes = R.string.weather_condition_atmosphere;
            }
            weatherLine = context.getString(R.string.daily_digest_weather_line, low, high, context.getString(conditionRes));
        } else {
            weatherLine = null;
        }

        // Each kind picks a title and a body of up to two lines; the body lines are joined with
        // joinLines, so null parts vanish.
        int kindOrdinal = data.kind.ordinal();
        Pair content;
        if (kindOrdinal == 0) {
            String fullMoonTitle = context.getString(R.string.daily_digest_full_moon_title);
            ZonedDateTime fullMoon = sun.fullMoon;
            // Without a full-moon time, only the illumination percentage is shown.
            String fullMoonText = fullMoon == null
                    ? context.getString(R.string.sunmoon_illuminated_format, sun.illuminatedPercent())
                    : context.getString(R.string.daily_digest_full_moon_text,
                    Geo.formatTimeAt(fullMoon, sun.timeZone, use24, locale), sun.illuminatedPercent());
            content = new Pair(fullMoonTitle, joinLines(fullMoonText, weatherLine));
        } else if (kindOrdinal == 1) {
            String newMoonTitle = context.getString(R.string.daily_digest_new_moon_title);
            // On an ordinary day the sun title is swapped for new-moon text with the sunset time;
            // in polar states the polar title stays.
            if (sun.polarState == PolarState.NONE) {
                sunTitle = context.getString(R.string.daily_digest_new_moon_text,
                        Geo.formatTime(sunsetTime, use24, locale));
            }
            content = new Pair(newMoonTitle, joinLines(sunTitle, weatherLine));
        } else if (kindOrdinal == 2) {
            int chance;
            Integer precipitation;
            // Missing weather or a missing chance shows 0 in the rain title.
            if (weather != null && (precipitation = weather.precipitationChance) != null) {
                chance = precipitation;
            } else {
                chance = 0;
            }
            String rainTitle = context.getString(R.string.daily_digest_rain_title, chance);
            content = new Pair(rainTitle, joinLines(weatherLine, sunTitle));
        } else if (kindOrdinal == 3) {
            String weatherTitle;
            // With no weather, the channel name serves as the title.
            if (weather == null) {
                weatherTitle = context.getString(R.string.daily_digest_channel_name);
            } else {
                boolean celsius = AppPrefs.prefs.getBoolean("UNIT_CELSIUS", true);
                String low = WeatherUtils.formatTemperature(weather.tempMinC, celsius);
                String high = WeatherUtils.formatTemperature(weather.tempMaxC, celsius);
                int conditionId = weather.conditionId;
                // Same condition-group mapping as the weather line above, used here for the title.
                int group = conditionId / 100;
                int conditionRes;
                if (group == 2) {
                    conditionRes = R.string.weather_condition_thunderstorm;
                } else if (group == 3) {
                    conditionRes = R.string.weather_condition_drizzle;
                } else if (group == 5) {
                    conditionRes = R.string.weather_condition_rain;
                } else if (group == 6) {
                    conditionRes = R.string.weather_condition_snow;
                } else if (group != 7) {
                    if (conditionId == 800) {
                        conditionRes = R.string.weather_condition_clear;
                    } else if (conditionId == 801) {
                        conditionRes = R.string.weather_condition_few_clouds;
                    } else if (conditionId == 803) {
                        conditionRes = R.string.weather_condition_broken_clouds;
                    } else if (group == 8) {
                        conditionRes = R.string.weather_condition_cloudy;
                    } else {
                        conditionRes = R.string.weather_condition_atmosphere;
                    }
                } else {
                    conditionRes = R.string.weather_condition_atmosphere;
                }
                weatherTitle = context.getString(R.string.daily_digest_weather_title, low, high,
                        context.getString(conditionRes));
            }
            content = new Pair(weatherTitle, joinLines(sunTitle, daylightLine));
        } else if (kindOrdinal == 4) {
            content = new Pair(sunTitle, joinLines(daylightLine, weatherLine));
        } else {
            throw new NoWhenBranchMatchedException();
        }

        String title = (String) content.getFirst();
        String text = (String) content.getSecond();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "daily_digest");
        builder.setSmallIcon(R.drawable.ic_lucide_compass);
        builder.setColor(context.getColor(R.color.colorAccent));
        builder.setContentTitle(title);
        // The collapsed view shows only the first line, while the expanded style shows the whole
        // body; a body with no newline is used as is.
        builder.setContentText(StringsKt.substringBefore(text, '\n', text));
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        builder.setAutoCancel(true);
        // Example: at 21:30 local time the timeout is 2 h 30 min, 9,000,000 ms; taking the start
        // of day in the current zone keeps the length right when the clocks change that night.
        ZonedDateTime now = ZonedDateTime.now();
        // The digest expires at the next local midnight
        builder.setTimeoutAfter(Duration.between(now, now.toLocalDate().plusDays(1L).atStartOfDay(now.getZone())).toMillis());
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setContentIntent(createLaunchIntent(context, data.kind));
        Notification notification = builder.build();
        mgr.notify(7001, notification);
        return true;
    }

    /**
     * Kinds 2 and 3 open MainActivity on tab 2; every other kind opens SunMoonActivity above
     * MainActivity. Either way the kind key rides in "daily_digest_kind" for handleDigestOpen.
     */
    private static PendingIntent createLaunchIntent(Context context, DigestKind kind) {
        Intent launchIntent = new Intent(context, MainActivity.class);
        int kindOrdinal = kind.ordinal();
        String kindKey = kind.key;
        PendingIntent pendingIntent;
        if (kindOrdinal != 2 && kindOrdinal != 3) {
            // The extra goes on the top intent only, so SunMoonActivity is the one that sees it.
            Intent sunMoonIntent = new Intent(context, SunMoonActivity.class).putExtra("daily_digest_kind", kindKey);
            ArrayList<Intent> intents = new ArrayList<>();
            intents.add(launchIntent);
            intents.add(sunMoonIntent);
            if (intents.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
            }
            Intent[] intentArray = intents.toArray(new Intent[0]);
            // The bottom intent is copied before flags are added; those flags start a fresh task
            // on top of home, so Back from SunMoonActivity goes to MainActivity and then home.
            intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            pendingIntent = PendingIntent.getActivities(context, 7001, intentArray, 201326592, null);
        } else {
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and delivers the new intent
            // to it instead of stacking another copy.
            launchIntent.putExtra("open_tab", 2).putExtra("daily_digest_kind", kindKey).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(context, 7001, launchIntent, 201326592);
        }
        return pendingIntent;
    }

    /**
     * True only when app notifications are on, the POST_NOTIFICATIONS permission is granted on API
     * 33 and above, and the digest channel is not set to importance 0. A channel not yet created
     * passes, so the first digest can be posted before the channel exists.
     */
    public static boolean areDigestNotificationsEnabled(Context context) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 33 || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                if (sdkInt >= 26) {
                    NotificationChannel channel = context.getSystemService(NotificationManager.class)
                            .getNotificationChannel("daily_digest");
                    if (channel != null && channel.getImportance() == 0) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Null arguments are dropped before joining; e.g. ("a", null, "b") gives "a\nb", and all nulls
     * give an empty string.
     */
    public static String joinLines(String... lines) {
        return String.join("\n", ArraysKt.filterNotNull(lines));
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
