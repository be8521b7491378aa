/*
 * Checks what the application does at start-up, before any activity of its own runs. It enqueues
 * exactly one unique work named daily_digest, and its billing repository connects and records the
 * app as unpaid under isPurcheshOrNot. The unpaid answer is written again when an activity comes
 * to the foreground, which the test shows by setting the flag to true and then starting a bare
 * Activity.
 */
package com.ixbezo.compasspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class CompassApplicationTest {

    /** The start schedules the digest for the next 07:00; the store answers unpaid, again on each return to the foreground. */
    @Test
    public void startSchedulesTheDigestAndLeavesTheAppUnpaid() throws Exception {
        CompassApplication app = (CompassApplication) RuntimeEnvironment.getApplication();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily_digest").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // The WorkSpec holds the initial delay, so calculateNextRunTime gives the absolute epoch
        // millis of the first run; the database read runs on a pool thread through supplyAsync.
        long runAt = CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(app).getWorkDatabase()
                .workSpecDao().getWorkSpec(work.get(0).getId().toString()).calculateNextRunTime()).get();
        ZonedDateTime next = Instant.ofEpochMilli(runAt).atZone(ZoneId.systemDefault());
        // Nanos are dropped, so a run time a fraction of a second past 07:00 still matches.
        assertEquals(LocalTime.of(7, 0), next.toLocalTime().withNano(0));
        // The next 07:00 is never more than one day ahead: if today's 07:00 has passed, tomorrow's
        // is the one expected.
        assertTrue(Duration.between(ZonedDateTime.now(), next).compareTo(Duration.ofDays(1)) <= 0);

        assertTrue(app.billingRepository.connected);
        assertFalse(AppPrefs.prefs.getBoolean("isPurcheshOrNot", true));
        AppPrefs.prefs.edit().putBoolean("isPurcheshOrNot", true).apply();
        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(AppPrefs.prefs.getBoolean("isPurcheshOrNot", true));
    }
}
