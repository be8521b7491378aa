package unnamed;

/** A loaded native ad and when it was loaded. */
public final class CachedAd {
    public final Object ad;
    public final long timestamp;

    public CachedAd(Object ad, long timestamp) {
        this.ad = ad;
        this.timestamp = timestamp;
    }
}
