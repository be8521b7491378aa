package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Weather helpers; the app's analytics instance, made once on first use. */
public final class WeatherUtils {
    public static volatile FirebaseAnalytics analytics;
    public static final Object analyticsLock = new Object();
}
