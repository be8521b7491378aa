/*
 * Builds a new wrapper around the holder's stored value on each get call. Kind 0 casts that value
 * to SourceProvider and wraps it in a ProviderAdapter; any other kind casts it to Context and
 * returns a ContextHolder.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements ValueProvider {
    public final byte kind;
    public final DependencyHolder factory;

    public ContextProvider(DependencyHolder p, byte b) {
        this.kind = b;
        this.factory = p;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                SourceProvider provider = (SourceProvider) this.factory.value;
                return new ProviderAdapter(provider);
            default:
                Context context = (Context) this.factory.value;
                return new ContextHolder(context);
        }
    }
}
