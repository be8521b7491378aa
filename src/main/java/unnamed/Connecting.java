package unnamed;

/** The store is being reached and its products asked for. */
public final class Connecting extends BillingState {
    public static final Connecting INSTANCE = new Connecting();
}
