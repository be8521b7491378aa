package base;

import android.os.Build;

public final class VersionCheck {
    /** From Android 10 an app writes its own media without the storage permission. */
    public static boolean hasScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
