package unnamed;

/** A kept native ad and when it was loaded. */
public final class KeptNativeAd {
    public final Object payload;
    public final long timestamp;

    public KeptNativeAd(Object payload, long timestamp) {
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
