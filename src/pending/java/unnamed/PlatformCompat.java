/*
 * Wraps platform calls that need newer Android APIs: notification builder setters, location
 * accuracy getters, exported receiver registration, audio focus and a color mode merge. Audio
 * focus branches on the SDK level, using the AudioFocusRequest held in a FocusRequestHolder from
 * API 26 and its listener before that, so request and abandon must be given the same holder.
 * getAudioManager keeps one AudioManager in a static field and, on a looper thread other than the
 * main one, obtains it through the shared I/O executor.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Location;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;

import com.ixbezo.compasspro.CompassApplication;
import com.ixbezo.compasspro.reminder.DailyDigestWork;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;
import java.util.List;

public abstract class PlatformCompat {
    /**
     * Uses the channel-id constructor, so str names the notification channel to post on.
     */
    public static Notification.Builder createNotificationBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    // Copies the changed wide-gamut (0x3) and HDR (0xc) color mode bits into the delta
    public static void applyColorModeDelta(Configuration base, Configuration change, Configuration delta) {
        // Bits are only ORed into delta, never cleared. Example: base gamut 1 and change gamut 2
        // give delta | 2, while equal bits leave delta unchanged.
        int baseGamut = Failures.getColorMode(base) & 3;
        int changeGamut = Failures.getColorMode(change) & 3;
        if (baseGamut != changeGamut) {
            Failures.setColorMode(delta, Failures.getColorMode(delta) | changeGamut);
        }
        int baseHdr = Failures.getColorMode(base) & 0xc;
        int changeHdr = Failures.getColorMode(change) & 0xc;
        if (baseHdr != changeHdr) {
            Failures.setColorMode(delta, Failures.getColorMode(delta) | changeHdr);
        }
    }

    public static void setBadgeIconTypeNone(Notification.Builder builder) {
        // Zero is the platform's no-badge icon type.
        builder.setBadgeIconType(0);
    }

    public static void setGroupAlertBehaviorNone(Notification.Builder builder) {
        builder.setGroupAlertBehavior(0);
    }

    public static void clearSettingsText(Notification.Builder builder) {
        builder.setSettingsText(null);
    }

    public static void clearShortcutId(Notification.Builder builder) {
        builder.setShortcutId(null);
    }

    public static void setTimeoutAfter(Notification.Builder builder, long j) {
        builder.setTimeoutAfter(j);
    }

    public static float getBearingAccuracyDegrees(Location location) {
        return location.getBearingAccuracyDegrees();
    }

    public static float getSpeedAccuracyMeters(Location location) {
        return location.getSpeedAccuracyMetersPerSecond();
    }

    public static float getVerticalAccuracyMeters(Location location) {
        return location.getVerticalAccuracyMeters();
    }

    public static boolean hasBearingAccuracy(Location location) {
        return location.hasBearingAccuracy();
    }

    public static boolean hasSpeedAccuracy(Location location) {
        return location.hasSpeedAccuracy();
    }

    public static boolean hasVerticalAccuracy(Location location) {
        return location.hasVerticalAccuracy();
    }

    public static Intent registerReceiverExported(Context context, DigestReceiver digestReceiver, IntentFilter intentFilter) {
        // With a null permission and a null scheduler, broadcasts arrive on the main thread; flag
        // 2 is the platform's exported-receiver flag.
        return context.registerReceiver(digestReceiver, intentFilter, null, null, 2);
    }

    public static void abandonAudioFocus(AudioManager audioManager2, FocusRequestHolder focusRequestHolder) {
        if (Build.VERSION.SDK_INT >= 26) {
            Object obj = focusRequestHolder.request;
            obj.getClass();
            // The holder stores the request as an Object, so it is cast back here, and abandoning
            // must pass the same request object that gained focus.
            audioManager2.abandonAudioFocusRequest((AudioFocusRequest) obj);
            return;
        }
        audioManager2.abandonAudioFocus(focusRequestHolder.listener);
    }

    public static int requestAudioFocus(AudioManager audioManager2, FocusRequestHolder focusRequestHolder) {
        if (Build.VERSION.SDK_INT >= 26) {
            Object obj = focusRequestHolder.request;
            obj.getClass();
            return audioManager2.requestAudioFocus((AudioFocusRequest) obj);
        }
        // Before API 26, stream 3 is the music stream and 1 requests a full focus gain; both are
        // platform constants.
        return audioManager2.requestAudioFocus(focusRequestHolder.listener, 3, 1);
    }

    /**
     * Shared cache filled by getAudioManager. In the off-main path it is read back after the wait,
     * so it must be set by then, or a NullPointerException follows.
     */
    public static AudioManager audioManager;

    /**
     * The method is synchronized on the class, so concurrent callers queue up, even while one of
     * them is waiting on the executor.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Any non-null application context clears the cache, so such calls always fetch the
        // service again instead of reusing the last instance.
        if (applicationContext != null) {
            audioManager = null;
        }
        AudioManager cached = audioManager;
        if (cached != null) {
            return cached;
        }
        Looper looper = Looper.myLooper();
        // Threads without a looper, and the main thread, fetch the service directly below.
        if (looper != null && looper != Looper.getMainLooper()) {
            // Off the main thread: fetch the service on the shared executor and wait for it
            Waiter waiter = new Waiter();
            Bearing.ioExecutor().execute(new TaskRunnable(applicationContext, waiter, (byte) 23));
            waiter.await();
            AudioManager audioManager22 = audioManager;
            if (audioManager22 == null) {
                throw null;
            }
            return audioManager22;
        }
        AudioManager audioManager2 = (AudioManager) applicationContext.getSystemService("audio");
        audioManager = audioManager2;
        if (audioManager2 == null) {
            throw null;
        }
        return audioManager2;
    }

}
