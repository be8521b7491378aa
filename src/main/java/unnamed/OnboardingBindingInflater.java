/*
 * A stateless inflater function that builds the onboarding's binding; the single INSTANCE is
 * shared.
 */
package unnamed;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

/** Inflates the onboarding's binding. */
public final class OnboardingBindingInflater implements Function1<LayoutInflater, OnboardingBinding> {
    public static final OnboardingBindingInflater INSTANCE = new OnboardingBindingInflater();

    @Override
    public OnboardingBinding invoke(LayoutInflater inflater) {
        // The work is passed on to OnboardingBinding.inflate.
        return OnboardingBinding.inflate(inflater);
    }
}
