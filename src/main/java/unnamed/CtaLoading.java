package unnamed;

/** The button waits: products are loading or a purchase is under way. */
public final class CtaLoading extends CtaState {
    public static final CtaLoading INSTANCE = new CtaLoading();
}
