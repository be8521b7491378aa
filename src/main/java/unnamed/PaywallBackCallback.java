/*
 * A back-press callback for the paywall. It calls the same activity method as the paywall close
 * control, PaywallClickListener kind 2.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.ixbezo.compasspro.start.PaywallActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 1: back on the paywall leaves it, as its close button does. */
public final class PaywallBackCallback implements Function1<OnBackPressedCallback, Unit> {
    public final PaywallActivity activity;
    public final byte kind;

    public PaywallBackCallback(PaywallActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * kind is kept but not read: every invoke calls launchPurchase.
     */
    @Override
    public Unit invoke(OnBackPressedCallback callback) {
        activity.launchPurchase();
        return Unit.INSTANCE;
    }
}
