package unnamed;

import android.content.Context;

/** Whether ads may be shown: never to a paying user. */
public final class AdEligibility {
    public static boolean isAllowed(Context context) {
        return !AppPrefs.prefs.getBoolean("isPurcheshOrNot", false);
    }
}
