package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

import kotlin.jvm.internal.Reflection;

/**
 * Static helpers around platform calls; the two fields cache the last instant-app answer and the
 * application context it was computed for.
 */
public abstract class AndroidCompatUtils {
    public static Context cachedAppContext;
    public static Boolean cachedInstantApp;

    /**
     * Returns true only when a digest open is logged. The kind extra is removed first, so the same
     * intent is never counted twice.
     */
    public static boolean handleDigestOpen(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            String kind = intent.getStringExtra("daily_digest_kind");
            if (kind != null) {
                intent.removeExtra("daily_digest_kind");
                // 0x100000 = FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY: a relaunch from recents is not a digest open
                if ((intent.getFlags() & 0x100000) != 0) {
                    intent.removeExtra("open_tab");
                    return false;
                }
                KoinApplication koinApp = GlobalContext.INSTANCE.getKoinApplicationOrNull();
                if (koinApp != null) {
                    ((LaunchState) koinApp.getKoin().getScopeRegistry().getRootScope()
                            .get(Reflection.getOrCreateKotlinClass(LaunchState.class), null, null)).openedFromDigest = true;
                    // Double-checked so that only one analytics instance is created when threads
                    // race here.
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
                // Reached when Koin has not started; nothing is logged.
                throw new IllegalStateException("KoinApplication has not been started");
            }
        }
        return false;
    }
}

