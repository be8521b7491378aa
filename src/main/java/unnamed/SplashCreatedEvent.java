package unnamed;

/** Consent allows ads: the ads SDK is started and the splash ads are loaded. */
public final class SplashCreatedEvent extends CardinalFormatter {
    public static final SplashCreatedEvent INSTANCE = new SplashCreatedEvent();
}
