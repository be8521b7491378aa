package unnamed;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;

/** The paywall's services from Koin: kind 0 billing, kind 1 the interstitial helper. */
public final class PaywallDependency implements Function0<Object> {
    public final Object owner;
    public final byte kind;

    public PaywallDependency(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return KoinJavaComponent.get(kind == 0 ? BillingRepository.class : InterstitialHelper.class);
    }
}
