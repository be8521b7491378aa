package unnamed;

/** The user holds the premium entitlement. */
public final class Purchased extends BillingState {
    public static final Purchased INSTANCE = new Purchased();
}
