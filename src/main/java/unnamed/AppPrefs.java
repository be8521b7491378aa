package unnamed;

import android.content.SharedPreferences;

/** Holds the app's preferences ("VideoPreferences"), set by CompassApplication. */
public final class AppPrefs {
    public static SharedPreferences prefs;
}
