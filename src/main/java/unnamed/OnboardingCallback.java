package unnamed;

import android.content.Intent;

import com.ixbezo.compasspro.start.OnboardingActivity;
import com.ixbezo.compasspro.start.PaywallActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0: builds the onboarding's pages adapter, whose Next, Allow location and ad Close all go on
 * to the next page. Kind 1: after the interstitial, the onboarding leads to the paywall.
 */
public final class OnboardingCallback implements Function0<Object> {
    public final OnboardingActivity activity;
    public final byte kind;

    public OnboardingCallback(OnboardingActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            Function0<Unit> next = () -> {
                activity.scrollToNextPage();
                return Unit.INSTANCE;
            };
            return new CompassOnboardingAdapter(activity.onboardingItems, next, next, next);
        }
        activity.startActivity(new Intent(activity, PaywallActivity.class));
        activity.finish();
        return Unit.INSTANCE;
    }
}
