package unnamed;

/** A purchase is pending in the store; the catalog is the one on screen. */
public final class PlanChanged extends BillingState {
    public final ProductCatalog catalog;

    public PlanChanged(ProductCatalog catalog) {
        this.catalog = catalog;
    }
}
