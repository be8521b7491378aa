/*
 * Holds a float, returning it when non-negative and 1.0 otherwise.
 */
package unnamed;

public final class ValueHolder {
    public float value;
    public boolean valid;
    public final float getValueOrOne() {
        synchronized (this) {
            // NaN fails this test, so NaN also yields 1.0.
            if (value >= 0.0f)
                return value;
            return 1.0f;
        }
    }
}
