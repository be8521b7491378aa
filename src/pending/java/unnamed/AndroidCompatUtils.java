package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.hardware.display.DisplayManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.MenuItem;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Static helpers around platform calls; the two fields cache the last instant-app answer and the
 * application context it was computed for.
 */
public abstract class AndroidCompatUtils {
    public static Context cachedAppContext;
    public static Boolean cachedInstantApp;

    /**
     * REPLACE_EXISTING lets an existing destination be overwritten; an IOException is turned into
     * false, but unchecked exceptions still propagate.
     */
    public static boolean moveFile(File src, File dest) {
        try {
            Files.move(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only the default display (id 0) is checked, so false also covers a missing display service
     * or display.
     */
    public static boolean supportsHdr(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        Display display = displayManager != null ? displayManager.getDisplay(0) : null;
        if (display != null && display.isHdr()) {
            // HDR type 1 is Dolby Vision
            for (int type : display.getHdrCapabilities().getSupportedHdrTypes()) {
                if (type == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts the digest under id 7001, so each new digest replaces the previous one. Returns false
     * without posting when notifications are off, or when the polar state or digest kind has no
     * branch here.
     */
    public static boolean showDailyDigest(Context context, DigestData data) {
        if (!areDigestNotificationsEnabled(context)) return false;

        NotificationManagerCompat mgr = new NotificationManagerCompat(context);

        // Creating a channel that already exists keeps the settings the user has since changed, so
        // this runs on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannels.ensure();
            String channelName = context.getString(R.string.daily_digest_channel_name);
            NotificationChannel channel = new NotificationChannel("daily_digest", channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        SunMoonData sun = data.sunMoon;
        WeatherData weather = data.weather;
        // 0 = follow the system, 1 = 24-hour, 2 = 12-hour
        int timeFormat = AppPrefs.prefs.getInt("TIME_FORMAT", 0);
        boolean use24 = DateFormat.is24HourFormat(context);
        if (timeFormat == 1) {
            use24 = true;
        } else if (timeFormat == 2) {
            use24 = false;
        }
        Locale locale = Locale.getDefault();

        // A missing sunrise or sunset shows as a dash rather than failing.
        String set = "—";
        ZonedDateTime sunsetTime = sun.sunset;
        int polarOrdinal = sun.polarState.ordinal();
        String sunTitle;
        // Only polar ordinal 0 shows rise and set times; the other two states use fixed titles.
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
            // An unknown polar state posts nothing.
            Failures.fail();
            return false;
        }

        String daylight = Geo.formatDuration(sun.daylightSeconds);
        // The sign picks the longer, shorter or same wording; the string gets the magnitude, so -3
        // shows as 3 minutes shorter.
        long deltaMin = sun.daylightDeltaMinutes;
        String daylightLine;
        if (deltaMin > 0L)
            daylightLine = context.getString(R.string.daily_digest_daylight_longer, daylight, (int) Math.abs(deltaMin));
        else if (deltaMin < 0L)
            daylightLine = context.getString(R.string.daily_digest_daylight_shorter, daylight, (int) Math.abs(deltaMin));
        else
            daylightLine = context.getString(R.string.daily_digest_daylight_same, daylight);

        // Stays null when there is no weather, and joinLines then leaves the line out rather than
        // leaving a blank line.
        String weatherLine;
        if (weather != null) {
            boolean celsius = AppPrefs.prefs.getBoolean("UNIT_CELSIUS", true);
            String low = WeatherUtils.formatTemperature(weather.tempMinC, celsius);
            String high = WeatherUtils.formatTemperature(weather.tempMaxC, celsius);
            int conditionId = weather.conditionId;
            // The hundreds digit of the condition code gives its group
            int group = conditionId / 100;
            int conditionRes;
            // Worked examples: 211 gives thunderstorm, 802 and 804 give cloudy, 741 gives
            // atmosphere, and an id outside these groups, such as 0, also gives atmosphere.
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

        // The kind ordinal picks the title and the order of the body lines.
        int kindOrdinal = data.kind.ordinal();
        ValuePair content;
        if (kindOrdinal == 0) {
            String fullMoonTitle = context.getString(R.string.daily_digest_full_moon_title);
            ZonedDateTime fullMoon = sun.fullMoon;
            String fullMoonText = fullMoon == null
                    ? context.getString(R.string.sunmoon_illuminated_format, sun.illuminatedPercent())
                    : context.getString(R.string.daily_digest_full_moon_text,
                    Geo.formatTimeAt(fullMoon, sun.timeZone, use24, locale), sun.illuminatedPercent());
            content = new ValuePair(fullMoonTitle, joinLines(fullMoonText, weatherLine));
        } else if (kindOrdinal == 1) {
            String newMoonTitle = context.getString(R.string.daily_digest_new_moon_title);
            // With no polar state the sun line becomes the new-moon text built from the sunset
            // time; in polar states the polar title is kept.
            if (sun.polarState == PolarState.NONE) {
                sunTitle = context.getString(R.string.daily_digest_new_moon_text,
                        Geo.formatTime(sunsetTime, use24, locale));
            }
            content = new ValuePair(newMoonTitle, joinLines(sunTitle, weatherLine));
        } else if (kindOrdinal == 2) {
            int chance;
            Integer precipitation;
            // Missing weather or a missing chance shows as 0 in the rain title.
            if (weather != null && (precipitation = weather.precipitationChance) != null) {
                chance = precipitation;
            } else {
                chance = 0;
            }
            String rainTitle = context.getString(R.string.daily_digest_rain_title, chance);
            content = new ValuePair(rainTitle, joinLines(weatherLine, sunTitle));
        } else if (kindOrdinal == 3) {
            String weatherTitle;
            // Without weather the channel name serves as the title. The condition mapping below
            // must give the same result as the one for weatherLine.
            if (weather == null) {
                weatherTitle = context.getString(R.string.daily_digest_channel_name);
            } else {
                boolean celsius = AppPrefs.prefs.getBoolean("UNIT_CELSIUS", true);
                String low = WeatherUtils.formatTemperature(weather.tempMinC, celsius);
                String high = WeatherUtils.formatTemperature(weather.tempMaxC, celsius);
                int conditionId = weather.conditionId;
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
            content = new ValuePair(weatherTitle, joinLines(sunTitle, daylightLine));
        } else if (kindOrdinal == 4) {
            content = new ValuePair(sunTitle, joinLines(daylightLine, weatherLine));
        } else {
            // An unknown digest kind posts nothing.
            Failures.fail();
            return false;
        }

        String title = (String) content.first;
        String text = (String) content.second;
        NotificationBuilder builder = new NotificationBuilder(context, "daily_digest");
        builder.notification.icon = R.drawable.ic_lucide_compass;
        builder.color = context.getColor(R.color.colorAccent);
        builder.contentTitle = NotificationBuilder.textOf(title);
        // The collapsed view shows only the first line of the body; the big-text style shows all
        // of it.
        builder.contentText = NotificationBuilder.textOf(StringTrimmer.firstLine(text, '\n'));
        BigTextStyle style = new BigTextStyle();
        style.mBigText = NotificationBuilder.textOf(text);
        builder.setStyle(style);
        // 16 = Notification.FLAG_AUTO_CANCEL
        builder.setFlag(16);
        Progression progression = Defaults.progression;
        ZonedDateTime now = ZonedDateTime.now();
        // The digest expires at the next local midnight
        builder.timeoutAfter = Duration.between(now, now.toLocalDate().plusDays(1L).atStartOfDay(now.getZone())).toMillis();
        // -1 = PRIORITY_LOW
        builder.priority = -1;
        builder.contentIntent = createLaunchIntent(context, data.kind);
        Notification notification = builder.build();
        BaseBundle extras = notification.extras;
        // On the side-channel path the notification is queued to the side channel and any copy
        // already posted under id 7001 is cancelled. The lock ensures only one SideChannelManager
        // is created.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            NotifyTask task = new NotifyTask(context.getPackageName(), notification);
            synchronized (NotificationManagerCompat.sLock) {
                SideChannelManager sideChannel = NotificationManagerCompat.sSideChannelManager;
                if (sideChannel == null) {
                    sideChannel = new SideChannelManager(context.getApplicationContext());
                    NotificationManagerCompat.sSideChannelManager = sideChannel;
                }
                sideChannel.mHandler.obtainMessage(0, task).sendToTarget();
            }
            mgr.mNotificationManager.cancel(null, 7001);
        } else {
            mgr.mNotificationManager.notify(null, 7001, notification);
        }
        return true;
    }

    /**
     * Rain and weather kinds (ordinals 2 and 3) open MainActivity on tab 2. The other kinds build
     * a MainActivity then SunMoonActivity stack, so Back from the sun and moon screen returns to
     * the main screen. 201326592 is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE. With the shared request
     * code 7001, a later digest updates the extras of the earlier PendingIntent.
     */
    private static PendingIntent createLaunchIntent(Context context, DigestKind kind) {
        Intent launchIntent = new Intent(context, MainActivity.class);
        int kindOrdinal = kind.ordinal();
        String kindKey = kind.key;
        PendingIntent pendingIntent;
        if (kindOrdinal != 2 && kindOrdinal != 3) {
            Intent sunMoonIntent = new Intent(context, SunMoonActivity.class).putExtra("daily_digest_kind", kindKey);
            ArrayList<Intent> intents = new ArrayList<>();
            intents.add(launchIntent);
            intents.add(sunMoonIntent);
            if (intents.isEmpty()) {
                Checks.illegalState("No intents added to TaskStackBuilder; cannot getPendingIntent");
                return null;
            }
            Intent[] intentArray = intents.toArray(new Intent[0]);
            // NEW_TASK | CLEAR_TASK | TASK_ON_HOME
            intentArray[0] = new Intent(intentArray[0]).addFlags(268484608);
            pendingIntent = PendingIntent.getActivities(context, 7001, intentArray, 201326592, null);
        } else {
            // NEW_TASK | CLEAR_TOP | SINGLE_TOP
            launchIntent.putExtra("open_tab", 2).putExtra("daily_digest_kind", kindKey).addFlags(872415232);
            pendingIntent = PendingIntent.getActivity(context, 7001, launchIntent, 201326592);
        }
        return pendingIntent;
    }

    /**
     * True only when app notifications are on, POST_NOTIFICATIONS is granted on API 33 and above
     * (0 is PERMISSION_GRANTED), and the digest channel is not blocked (importance 0). A channel
     * that has not been created yet counts as enabled.
     */
    public static boolean areDigestNotificationsEnabled(Context context) {
        if (new NotificationManagerCompat(context).mNotificationManager.areNotificationsEnabled()) {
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

    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    /**
     * The answer is cached per application context, and a different context recomputes it. The
     * method is synchronized because both static fields are read and written together.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context appContext = context.getApplicationContext();
        Context cachedContext = cachedAppContext;
        if (cachedContext != null) {
            Boolean cachedResult = cachedInstantApp;
            if (cachedResult != null && cachedContext == appContext) {
                return cachedResult;
            }
        }
        // Cleared first, so no result is left that belongs to the old context.
        cachedInstantApp = null;
        Boolean result;
        if (PlatformVersion.isAtLeastO()) {
            result = appContext.getPackageManager().isInstantApp();
            cachedInstantApp = result;
        } else {
            // Before Android O there is no platform query, so the presence of the instant-apps
            // runtime class decides.
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                result = Boolean.TRUE;
                cachedInstantApp = result;
            } catch (ClassNotFoundException e) {
                result = Boolean.FALSE;
                cachedInstantApp = result;
            }
        }
        cachedAppContext = appContext;
        return result;
    }

    /**
     * Null lines are dropped and the rest are joined with newlines.
     */
    public static String joinLines(String... lines) {
        return CollectionUtils.joinToString(ArrayUtils.filterNotNull(lines), "\n", null, null, null, 62);
    }

    public static Intent registerReceiver(Context context, AppReceiver receiver, IntentFilter filter) {
        // Passes no broadcast permission, no handler and no flags.
        return context.registerReceiver(receiver, filter, null, null, 0);
    }

    public static void setAlphabeticShortcut(MenuItem item, char shortcut, int modifiers) {
        item.setAlphabeticShortcut(shortcut, modifiers);
    }

    public static void setContentDescription(MenuItem item, CharSequence description) {
        item.setContentDescription(description);
    }

    public static void setIconTintList(MenuItem item, ColorStateList tint) {
        item.setIconTintList(tint);
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode mode) {
        item.setIconTintMode(mode);
    }

    public static void setNumericShortcut(MenuItem item, char shortcut, int modifiers) {
        item.setNumericShortcut(shortcut, modifiers);
    }

    public static void setTooltipText(MenuItem item, CharSequence tooltip) {
        item.setTooltipText(tooltip);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
