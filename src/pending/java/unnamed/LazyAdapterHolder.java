/*
 * Adapter holder that creates its adapter through a lazy holder built in the constructor, so the
 * value is computed on first access.
 */
package unnamed;

public final class LazyAdapterHolder extends AdapterBase implements AdapterInterface
{
    public final LazyHolder lazyAdapter;
    
    @Override
    public final Adapter getAdapter() {
        // The lazily computed value must be an AdapterImpl, or the cast throws.
        return (AdapterImpl)this.lazyAdapter.getValue();
    }
    
    public LazyAdapterHolder(final Parent parent, final Config config) {
        super(parent, config);
        this.lazyAdapter = Formats.lazy(LazyMode.PUBLICATION, new LazyInitializer(this, (byte)17));
    }
}
