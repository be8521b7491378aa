package unnamed;

/** The button buys the plan at its price, or starts its trial. */
public final class CtaReady extends CtaState {
    public final PlanType plan;
    public final String price;
    public final TrialPeriod trial;

    public CtaReady(PlanType plan, String price, TrialPeriod trial) {
        this.plan = plan;
        this.price = price;
        this.trial = trial;
    }
}
