package unnamed;

/** The paywall's plans and their store products. */
public enum PlanType {
    WEEKLY("weekly"), YEARLY("yearly");

    public final String productId;

    PlanType(String productId) {
        this.productId = productId;
    }
}
