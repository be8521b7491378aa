package unnamed;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;

/** The onboarding's services from Koin: kind 0 the consent manager, kind 1 the interstitial helper. */
public final class OnboardingDependency implements Function0<Object> {
    public final Object owner;
    public final byte kind;

    public OnboardingDependency(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return KoinJavaComponent.get(kind == 0 ? ConsentManager.class : InterstitialHelper.class);
    }
}
