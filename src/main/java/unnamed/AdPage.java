package unnamed;

/** A full-screen native ad page of the onboarding. */
public final class AdPage extends OnboardingPage {
    public final String placement;

    public AdPage(String placement) {
        this.placement = placement;
    }

    @Override
    public String adKey() {
        return placement;
    }
}
