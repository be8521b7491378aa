package unnamed;

/** Loading the products, a purchase or a restore failed; silent when the user cancelled. */
public final class PurchaseFailed extends BillingState {
    public final boolean silent;

    public PurchaseFailed(boolean silent) {
        this.silent = silent;
    }
}
