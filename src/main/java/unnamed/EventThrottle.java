package unnamed;

/** When a screen last redrew from its sensor (elapsed ms); Long.MIN_VALUE before the first time. */
public final class EventThrottle {
    public long lastTime;
}
