/*
 * Builds the platform back callback by wrapping the handler in an adapter that also holds this
 * factory.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackFactory extends BackCallbackFactory {
    @Override
    public final OnBackInvokedCallback createCallback(final BackHandler handler) {
        return new BackInvokedCallbackAdapter(this, handler);
    }
}
