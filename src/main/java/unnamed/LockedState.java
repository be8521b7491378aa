/*
 * Shared holder: a lock object, a volatile state byte starting at 1 and a volatile value starting
 * at 0.
 */
package unnamed;

public final class LockedState {
    public final Object lock = new Object();
    public volatile byte state = 1;
    public volatile long value = 0;

    public LockedState() {
    }
}
