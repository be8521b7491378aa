/*
 * DataSourceRequest built on a TaxonomyDataSource, adding no behavior of its own.
 */
package unnamed;

public final class SimpleRequest extends DataSourceRequest {
    public SimpleRequest(TaxonomyDataSource taxonomyDataSource) {
        super(taxonomyDataSource);
    }
}
