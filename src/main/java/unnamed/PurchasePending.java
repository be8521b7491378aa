package unnamed;

/** A purchase is under way. */
public final class PurchasePending extends BillingState {
    public static final PurchasePending INSTANCE = new PurchasePending();
}
