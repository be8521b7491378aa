package unnamed;

/** Starts the splash countdown, or ends the splash at once when no ads may be shown. */
public final class SplashStartEvent extends CardinalFormatter {
    public static final SplashStartEvent INSTANCE = new SplashStartEvent();
}
