package unnamed;

/** A feature row of the paywall. */
public final class PaywallFeature {
    public final int iconRes;
    public final int titleRes;

    public PaywallFeature(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
