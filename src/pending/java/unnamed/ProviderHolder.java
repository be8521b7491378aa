/*
 * Serves as a tw2 whose get() returns the delegate's w field cast to ProviderFlags; the delegate
 * is built around a new ProviderFlags.
 */
package unnamed;

public final class ProviderHolder implements tw2 {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final ww2 delegate;

    public ProviderHolder() {
        ProviderFlags value = new ProviderFlags();
        delegate = new ww2(value);
    }

    @Override
    public final Object get() {
        return (ProviderFlags) delegate.w;
    }
}
