/*
 * Schedules a daily digest job through WorkManager and carries an older reminder setup over to the
 * digest preference in AppPrefs.prefs. The migration step is guarded by the DAILY_DIGEST_MIGRATED
 * flag and runs before the final on/off check, so a muted legacy channel can switch the digest off
 * before anything is scheduled. Each request targets the next local 07:00 under one unique work
 * name, so the given policy decides what happens to a request that is already pending.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ixbezo.compasspro.CompassApplication;
import com.ixbezo.compasspro.reminder.DailyDigestWork;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;

public abstract class PlatformCompat {

    /**
     * Schedules DailyDigestWork for the next 07:00 in the local zone under the unique name
     * "daily_digest", with the given enqueue policy. Example: at 08:30 the delay is 22.5 hours.
     */
    public static void scheduleDailyDigest(Context context, ExistingWorkPolicy policy) {
        ZonedDateTime zonedDateTimeNow = ZonedDateTime.now();
        zonedDateTimeNow.getClass();
        ChronoZonedDateTime todayAtSeven = zonedDateTimeNow.toLocalDate().atTime(7, 0).atZone(zonedDateTimeNow.getZone());
        // Next 07:00: today if it is still ahead, otherwise tomorrow
        Duration durationBetween = Duration.between(zonedDateTimeNow,
                !todayAtSeven.isAfter(zonedDateTimeNow) ? zonedDateTimeNow.toLocalDate().plusDays(1L).atTime(7, 0).atZone(zonedDateTimeNow.getZone()) : todayAtSeven);
        durationBetween.getClass();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DailyDigestWork.class)
                .setInitialDelay(durationBetween).build();
        WorkManager.getInstance(context).enqueueUniqueWork("daily_digest", policy, request);
    }

    /**
     * Cancels work tagged "reminder" and, on API 26 and later, converts the legacy
     * NOTIFICATION_DAILY channel. If the user had set that channel's importance to 0 and made no
     * explicit digest choice, the digest is recorded as off. The channel is then deleted in either
     * case.
     */
    public static void migrateDailyDigestSettings(CompassApplication compassApplication) {
        if (!AppPrefs.prefs.getBoolean("DAILY_DIGEST_MIGRATED", false)) {
            WorkManager.getInstance(compassApplication).cancelAllWorkByTag("reminder");
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager notificationmanager = compassApplication.getSystemService(NotificationManager.class);
                NotificationChannel channel = notificationmanager.getNotificationChannel("NOTIFICATION_DAILY");
                if (channel != null) {
                    if (channel.getImportance() == 0 && !AppPrefs.prefs.contains("DAILY_DIGEST_ON")) {
                        SharedPreferences sharedPreferences = AppPrefs.prefs;
                        sharedPreferences.getClass();
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("DAILY_DIGEST_ON", false);
                        editor.apply();
                    }
                    notificationmanager.deleteNotificationChannel("NOTIFICATION_DAILY");
                }
            }
            SharedPreferences sharedPreferences2 = AppPrefs.prefs;
            sharedPreferences2.getClass();
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            editor2.putBoolean("DAILY_DIGEST_MIGRATED", true);
            editor2.apply();
        }
        // DAILY_DIGEST_ON defaults to true when unset, and KEEP leaves an already queued digest
        // untouched, so calling this on each start does not push the 07:00 run back.
        if (AppPrefs.prefs.getBoolean("DAILY_DIGEST_ON", true)) {
            scheduleDailyDigest(compassApplication, ExistingWorkPolicy.KEEP);
        }
    }
}
