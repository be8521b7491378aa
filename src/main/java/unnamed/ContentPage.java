package unnamed;

/**
 * An onboarding slide: its dot, visual layout, title and body, and the placement of the native
 * ad it shows below (or null). defaults: the mask of the arguments left at their defaults; the
 * last slide, which gives allowLocation (bit 5 clear), asks for the location.
 */
public final class ContentPage extends OnboardingPage {
    public final int selectedIndex;
    public final int viewType;
    public final int title;
    public final int body;
    public final String adPlacement;
    public final boolean allowLocation;

    public ContentPage(int selectedIndex, int viewType, int title, int body, String adPlacement, int defaults) {
        this.selectedIndex = selectedIndex;
        this.viewType = viewType;
        this.title = title;
        this.body = body;
        this.adPlacement = adPlacement;
        this.allowLocation = (defaults & 32) == 0;
    }

    @Override
    public String adKey() {
        return adPlacement;
    }
}
