/*
 * Static helpers that forward to platform calls: moving a file, checking the default display for
 * HDR, wrapping a bitmap as an adaptive icon, registering a receiver, setting MenuItem properties,
 * and detecting an instant app. Only isInstantApp keeps state. It caches its answer in
 * cachedInstantApp together with the application context it was computed for, and it is
 * synchronized so the two static fields change together.
 */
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

public abstract class AndroidCompatUtils {
    public static Context cachedAppContext;
    public static Boolean cachedInstantApp;
    /**
     * Replaces an existing destination; only an IOException becomes false, and other exceptions
     * pass to the caller.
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
     * True only when the HDR types of display 0 include type 1; a missing display manager or
     * display, or a non-HDR display, gives false.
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

    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    /**
     * The cache is used only when it holds a result for the very same application context object;
     * a different context triggers a fresh check.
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
        // Cleared first so that, if the check throws, no stale answer stays cached for the old
        // context.
        cachedInstantApp = null;
        Boolean result;
        // When PlatformVersion.isAtLeastO() holds, the package manager answers; otherwise the
        // result is whether the given context's class loader can find the runtime class named
        // below.
        if (PlatformVersion.isAtLeastO()) {
            result = appContext.getPackageManager().isInstantApp();
            cachedInstantApp = result;
        } else {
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
     * Passes no permission, no handler and flags 0, so the platform defaults apply.
     */
    public static Intent registerReceiver(Context context, AppReceiver receiver, IntentFilter filter) {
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

}
