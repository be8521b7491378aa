package unnamed;

/** The paywall's plans and their store products. */
public enum PlanType {
    WEEKLY("weekly"), YEARLY("yearly");

    public final String productId;

    PlanType(String productId) {
        this.productId = productId;
    }

    /** The plan sold under productId, or null for any other product. */
    public static PlanType fromProductId(String productId) {
        for (PlanType plan : values()) {
            if (plan.productId.equals(productId)) {
                return plan;
            }
        }
        return null;
    }
}
