package unnamed;

/** A kept native ad and when it was loaded. */
public final class LifecycleEvent {
    public final Object payload;
    public final long timestamp;

    public LifecycleEvent(Object payload, long timestamp) {
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
