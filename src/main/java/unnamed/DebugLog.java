package unnamed;

import android.util.Log;

/** The app's debug log: a tag and a message. */
public final class DebugLog {
    public static void log(Object[] parts) {
        Log.d(String.valueOf(parts[0]), String.valueOf(parts[1]));
    }
}
