/*
 * Keeps a trail recording running as a foreground service and shows its progress in an ongoing
 * notification. A start command with the stop action stops the recorder and the service. Any other
 * start creates the notification channel if it is missing and promotes the service to the
 * foreground. It then replaces any previous job with a new one started in the service's scope. The
 * recorder is resolved lazily through Koin and shared by onStartCommand and buildNotification, and
 * destroying the service cancels the scope along with any job still running.
 */
package com.ixbezo.compasspro.tools.trail;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.ixbezo.compasspro.R;

import java.util.Locale;
import java.util.concurrent.CancellationException;

import androidx.core.app.NotificationCompat;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import unnamed.AppPrefs;
import unnamed.DistanceFormatter;
import unnamed.MiscUtils;
import unnamed.RecordingState;
import unnamed.ResumableLambda;
import unnamed.TrailRecorder;
import unnamed.TrailState;

public final class TrailRecordingService extends Service {

    public static final int RESERVED;

    /**
     * The same id is passed to both startForeground calls, so later starts replace the existing
     * notification rather than adding another.
     */
    private static final int NOTIFICATION_ID = 7421;
    private static final String ACTION_STOP = "com.ixbezo.compasspro.action.STOP_TRAIL";
    private static final String CHANNEL_ID = "trail_recording";

    /**
     * Keeps the job from the last start, so a repeated start cancels it before launching a
     * replacement and at most one stays running.
     */
    public Job recordingJob;
    public final Lazy recorder;
    public final CoroutineScope scope;

    static {
        RESERVED = 0;
    }

    public TrailRecordingService() {
        // With SYNCHRONIZED, the Koin lookup runs once, on the first getValue, even if several
        // threads reach it at the same time.
        recorder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(TrailRecorder.class));
        // The SupervisorJob keeps one failing child from cancelling the scope or its other
        // children, and the Main dispatcher runs that work on the main thread.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public final void onDestroy() {
        // The scope is cancelled before super.onDestroy so its coroutines end together with the
        // service.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        // This action comes from the Stop button in buildNotification; a null intent gives a null
        // action and takes the normal start path.
        if (ACTION_STOP.equals(action)) {
            ((TrailRecorder) recorder.getValue()).stop(id -> Unit.INSTANCE);
            stopSelf();
            return START_NOT_STICKY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            // The existing channel is checked first, so later starts reuse it instead of creating
            // it again.
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.trail_channel_name),
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        Notification notification = buildNotification();
        // From Android Q on, the service also declares the location foreground type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        Job existing = recordingJob;
        if (existing != null) {
            existing.cancel((CancellationException) null);
        }
        recordingJob = MiscUtils.startCoroutineInScopeDefault(scope, null, null,
                new ResumableLambda(null, this, (byte) 27), 3);
        return START_NOT_STICKY;
    }

    public final Notification buildNotification() {
        TrailState state = ((TrailRecorder) recorder.getValue()).state.getValue();
        SharedPreferences prefs = AppPrefs.prefs;
        boolean metric = prefs.getBoolean("IS_METRIC", true);
        boolean paused = state.status == RecordingState.PAUSED;
        long elapsed = ((TrailRecorder) recorder.getValue()).elapsedMillis(state);
        // The clamp makes a negative elapsed time show as 00:00:00.
        if (elapsed < 0) elapsed = 0;
        // For example, 3,725,400 ms becomes 3725.4 s and rounds to 3725 s, which formats as
        // 01:02:05; Locale.US keeps the digits ASCII.
        long seconds = Math.round(elapsed / 1000.0);
        String duration = String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, (seconds % 3600) / 60, seconds % 60);
        String text = duration + " \u00b7 " + DistanceFormatter.format(state.stats.distance, metric);
        Intent open = new Intent(this, TrailActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent openPi = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent stop = new Intent(this, TrailRecordingService.class).setAction(ACTION_STOP);
        // Request codes 0 and 1 keep the open and stop PendingIntents distinct, and
        // FLAG_UPDATE_CURRENT refreshes their extras on each rebuild.
        PendingIntent stopPi = PendingIntent.getService(this, 1, stop,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_tool_trail);
        builder.setContentTitle(
                getString(paused ? R.string.trail_notification_paused : R.string.trail_notification_title));
        builder.setContentText(text);
        builder.setContentIntent(openPi);
        builder.addAction(0, getString(R.string.trail_stop), stopPi);
        // Ongoing and alert-once flags
        builder.setOngoing(true);
        // Reposting under the same id on a later start updates the notification without alerting
        // again.
        builder.setOnlyAlertOnce(true);
        builder.setLocalOnly(true);
        builder.setCategory("service");
        return builder.build();
    }
}
