/*
 * A stateless inflater function for the paywall's binding; INSTANCE is the only instance needed.
 */
package unnamed;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

/** Inflates the paywall's binding. */
public final class PaywallBindingInflater implements Function1<LayoutInflater, PaywallBinding> {
    public static final PaywallBindingInflater INSTANCE = new PaywallBindingInflater();

    @Override
    public PaywallBinding invoke(LayoutInflater inflater) {
        // Delegates to PaywallBinding.inflate.
        return PaywallBinding.inflate(inflater);
    }
}
