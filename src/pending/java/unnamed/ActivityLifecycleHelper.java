/*
 * Registers a new dg2.a as lifecycle callbacks on the given activity, failing at getClass on null;
 * each call adds another instance.
 */
package unnamed;

import android.app.Activity;

public final class ActivityLifecycleHelper {

    public static void install(Activity activity) {
        activity.getClass();
        dg2.a callbacks = new dg2.a();
        activity.registerActivityLifecycleCallbacks(callbacks);
    }
}
