package unnamed;

/** When the last interstitial ad was closed. */
public final class AdTimestamps {
    public static long lastShown;
}
