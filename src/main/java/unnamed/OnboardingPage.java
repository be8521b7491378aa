package unnamed;

/** A page of the onboarding; adKey is the native ad placement it shows, if any. */
public abstract class OnboardingPage {
    public abstract String adKey();
}
