package unnamed;

/** Where the onboarding leads. */
public enum Destination {
    MAIN, PAYWALL
}
