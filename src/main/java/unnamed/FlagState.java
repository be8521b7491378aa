/*
 * Holds an enabled flag that takes effect only after consumed is set: resolveEnabled returns the
 * caller's default until then, and the stored enabled value afterwards.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagState {
    public boolean enabled;
    public boolean loaded;
    public float progress = 0.0f;
    public final AtomicBoolean consumed;

    public FlagState() {
        this.enabled = false;
        this.loaded = false;
        this.consumed = new AtomicBoolean(false);
    }

    public final synchronized boolean resolveEnabled(boolean defaultValue) {
        if (!consumed.get()) {
            return defaultValue;
        }
        return enabled;
    }
}
