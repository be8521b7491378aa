package unnamed;

/** What the paywall's main button offers. */
public abstract class CtaState {
}
