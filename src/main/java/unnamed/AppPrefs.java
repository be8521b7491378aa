package unnamed;

import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences ("VideoPreferences"), opened by CompassApplication.onCreate.
 */
public final class AppPrefs {
    public static SharedPreferences prefs;

    /**
     * The language saved under "selected_language" (a display name) as a code for
     * AppUtils.setAppLocale; "Default", the system language, while none is saved.
     */
    public static String currentLanguage() {
        return AppUtils.findLanguageCode(prefs.getString("selected_language", "Default"));
    }
}
