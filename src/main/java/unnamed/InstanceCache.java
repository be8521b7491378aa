/*
 * Pairs a Context with a string key; instances is one HashMap shared by the whole class, and
 * nothing in this class adds to it.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class InstanceCache {
    public final Context appContext;
    public final String key;

    public InstanceCache(Context appContext, String key) {
        this.appContext = appContext;
        this.key = key;
    }

    public static final HashMap instances = new HashMap();
}
