package unnamed;

/** The store's products and their prices have arrived. */
public final class ProductsLoaded extends BillingState {
    public final ProductCatalog catalog;

    public ProductsLoaded(ProductCatalog catalog) {
        this.catalog = catalog;
    }
}
