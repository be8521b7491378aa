package unnamed;

/** The level's state kept across recreation: mode, hold, and the last tilt (null where unknown). */
public final class SavedState {
    public final Object mode;
    public final boolean held;
    public final Object tiltX;
    public final Object tiltY;

    public SavedState(Object mode, boolean held, Object tiltX, Object tiltY) {
        this.mode = mode;
        this.held = held;
        this.tiltX = tiltX;
        this.tiltY = tiltY;
    }
}
