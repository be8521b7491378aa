package unnamed;

/** The app's pages on the web: the store listing, which links its terms and privacy policy. */
public final class AppConfig {
    public static final String SUPPORT_URL = "https://play.google.com/store/apps/details?id=com.ixbezo.compasspro";
    public static final String PRIVACY_URL = SUPPORT_URL;
    public static final String TERMS_URL = SUPPORT_URL;
}
