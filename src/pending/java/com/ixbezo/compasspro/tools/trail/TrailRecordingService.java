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

import unnamed.AppPrefs;
import unnamed.ChannelSetup;
import unnamed.CoreUtils;
import unnamed.CoroutineJob;
import unnamed.CoroutineScopes;
import unnamed.DispatcherHandle;
import unnamed.DispatcherProvider;
import unnamed.DispatcherRegistry;
import unnamed.DistanceFormatter;
import unnamed.Formats;
import unnamed.JobFactory;
import unnamed.JobHandle;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.MiscUtils;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.ParentJob;
import unnamed.ProviderLambda;
import unnamed.RecordingState;
import unnamed.ResumableLambda;
import unnamed.ScopeHandle;
import unnamed.StringFormatter;
import unnamed.TrailRecorder;
import unnamed.TrailState;
import unnamed.UpdateLambda;

public final class TrailRecordingService extends Service {

    public static final int RESERVED;

    private static final int NOTIFICATION_ID = 7421;
    private static final String ACTION_STOP = "com.ixbezo.compasspro.action.STOP_TRAIL";
    private static final String CHANNEL_ID = "trail_recording";

    public JobHandle recordingJob;
    public final LazyHolder recorder;
    public final ScopeHandle scope;

    static {
        RESERVED = 0;
    }

    public TrailRecordingService() {
        ProviderLambda provider = new ProviderLambda(this, (byte) 15);
        recorder = Formats.lazy(LazyMode.SYNCHRONIZED, provider);
        ParentJob parentJob = JobFactory.create();
        DispatcherHandle dispatcher = DispatcherRegistry.DEFAULT;
        scope = CoroutineScopes.create(CoreUtils.combine(parentJob, DispatcherProvider.current.dispatcher));
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so the service runs only through start commands.
        return null;
    }

    @Override
    public final void onDestroy() {
        // Cancelling the scope also ends the recording job launched in it.
        CoroutineScopes.cancel(scope);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        // The notification's stop button sends this action. It updates the recorder, then ends the
        // service without a restart.
        if (AppPrefs.areEqual(action, ACTION_STOP)) {
            ((TrailRecorder) recorder.getValue()).dispatch(new UpdateLambda((byte) 22));
            stopSelf();
            return START_NOT_STICKY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            // The channel is created only once, and low importance posts it without sound.
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                ChannelSetup.prepare();
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.trail_channel_name),
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        Notification notification = buildNotification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the service must declare the location type to use location while in
            // the foreground.
            startForeground(NOTIFICATION_ID, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // Each start command cancels the previous recording job before launching a new one, so
        // repeated starts never leave two jobs running.
        CoroutineJob existing = recordingJob;
        if (existing != null) {
            existing.cancel(null);
        }
        recordingJob = MiscUtils.launch(scope, null, null,
                new ResumableLambda((byte) 27, null, this), 3);
        return START_NOT_STICKY;
    }

    public final Notification buildNotification() {
        TrailState state = (TrailState) ((TrailRecorder) recorder.getValue()).stateFlow.getValue();
        SharedPreferences prefs = AppPrefs.prefs;
        // Metric units are used when the preference is unset.
        boolean metric = prefs.getBoolean("IS_METRIC", true);
        boolean paused = state.status == RecordingState.PAUSED;
        long elapsed = TrailRecorder.elapsedMillis((TrailRecorder) recorder.getValue(), state, 2);
        // Clamped so the duration never shows a minus sign.
        if (elapsed < 0) elapsed = 0;
        // Rounds to whole seconds before splitting, so 3725400 ms gives 3725 s, shown as 01:02:05.
        // Hours do not wrap, so 100 hours shows as 100:00:00.
        long seconds = CoreUtils.roundToLong(elapsed / 1000.0);
        // Locale.US keeps the digits ASCII whatever the device locale.
        String duration = String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, (seconds % 3600) / 60, seconds % 60);
        String text = StringFormatter.join(duration, " \u00b7 ", DistanceFormatter.format(state.stats.distance, metric));
        Intent open = new Intent(this, TrailActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent openPi = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent stop = new Intent(this, TrailRecordingService.class).setAction(ACTION_STOP);
        // Request code 1 keeps this PendingIntent apart from the one that opens the activity.
        PendingIntent stopPi = PendingIntent.getService(this, 1, stop,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
        builder.notification.icon = R.drawable.ic_tool_trail;
        builder.contentTitle = NotificationBuilder.limitLength(
                getString(paused ? R.string.trail_notification_paused : R.string.trail_notification_title));
        builder.contentText = NotificationBuilder.limitLength(text);
        builder.contentIntent = openPi;
        builder.actions.add(new NotificationAction(0, getString(R.string.trail_stop), stopPi));
        // Ongoing and alert-once flags
        builder.addFlag(2);
        builder.addFlag(8);
        builder.localOnly = true;
        builder.category = "service";
        return builder.build();
    }
}
