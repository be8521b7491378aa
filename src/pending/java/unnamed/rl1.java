/*
 * Filters calls to android.util.Log by a minimum priority held in w: each method logs only if w is
 * at or below its level, using Log's numbers (3 debug, 4 info, 5 warn, 6 error). e returns one
 * shared instance at level 3, created on first use under a lock on x.
 */
package unnamed;

import android.util.Log;

public final class rl1 implements uz4 {
    public static volatile rl1 y;
    public static final Object x = new Object();
    public byte w;

    public rl1(int i) {
        this.w = (byte) i;
    }

    public static rl1 e() {
        rl1 logger;
        synchronized (x) {
            // The null check runs inside the lock, so concurrent first calls still create only one
            // instance.
            if (y == null) {
                y = new rl1(3);
            }
            logger = y;
        }
        return logger;
    }

    // Prefixes the tag with "WM-" and keeps at most 20 characters of it.
    public static String g(String str) {
        int length = str.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        // A 25-character tag keeps its first 20 characters, giving 23 in total, which matches the
        // builder's capacity.
        if (length >= 20) {
            sb.append(str.substring(0, 20));
            return sb.toString();
        }
        sb.append(str);
        return sb.toString();
    }

    public void a(String str, String str2) {
        if (this.w <= 3) {
            Log.d(str, str2);
        }
    }

    public void b(String str, String str2, Throwable th) {
        if (this.w <= 3) {
            Log.d(str, str2, th);
        }
    }

    public void c(String str, String str2) {
        if (this.w <= 6) {
            Log.e(str, str2);
        }
    }

    public void d(String str, String str2, Throwable th) {
        if (this.w <= 6) {
            Log.e(str, str2, th);
        }
    }

    public void f(String str, String str2) {
        if (this.w <= 4) {
            Log.i(str, str2);
        }
    }

    public void h(String str, String str2) {
        if (this.w <= 5) {
            Log.w(str, str2);
        }
    }

    @Override
    public void k_2(Object obj) {
        ((zs6) obj).S0(this.w);
    }

    /**
     * Leaves w at 0, so every level passes its check and logs.
     */
    public rl1() {
    }
}
