package unnamed;

/** The products could not be had; the button tries again. */
public final class CtaRetry extends CtaState {
    public static final CtaRetry INSTANCE = new CtaRetry();
}
