/*
 * Chooses the paywall's preselected plan and the state of its main button from the load state, the
 * billing flag and the price.
 */
package unnamed;

/** The paywall's plan preselected, and what its main button offers. */
public final class PaywallRules {
    public static final PlanType defaultPlan = PlanType.YEARLY;

    /**
     * The checks run in order: loading wins over error. For example, ERROR with billingLoading
     * true gives CtaLoading. Any state that is neither LOADING nor ERROR, with a null price, gives
     * CtaRetry.
     */
    public static CtaState ctaState(LoadState loadState, boolean billingLoading, PlanType plan, String price, TrialPeriod trial) {
        if (loadState == LoadState.LOADING || billingLoading) {
            return CtaLoading.INSTANCE;
        }
        if (loadState == LoadState.ERROR || price == null) {
            return CtaRetry.INSTANCE;
        }
        return new CtaReady(plan, price, trial);
    }
}
