package unnamed;

/** Where billing stands, as the paywall shows it. */
public abstract class BillingState {
}
