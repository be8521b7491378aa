package unnamed;

import android.view.View;

import com.ixbezo.compasspro.start.PaywallActivity;

/**
 * The paywall's controls, by kind: 0 and 1 pick the yearly or weekly plan, 2 closes, 3 buys the
 * picked plan (or, after a failed load, asks the store again), 4 and 5 open the terms and the
 * privacy policy, 6 restores purchases.
 */
public final class PaywallClickListener implements View.OnClickListener {
    public final PaywallActivity activity;
    public final byte kind;

    public PaywallClickListener(PaywallActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        BillingRepository billing = (BillingRepository) activity.billingClientLazy.getValue();
        switch (kind) {
            case 0:
            case 1:
                activity.selectedPlan = kind == 0 ? PlanType.YEARLY : PlanType.WEEKLY;
                activity.updateUi();
                break;
            case 2:
                activity.launchPurchase();
                break;
            case 3:
                if (activity.loadState == LoadState.ERROR) {
                    activity.loadState = LoadState.LOADING;
                    activity.updateUi();
                    billing.connect();
                } else {
                    activity.purchaseStarted = true;
                    billing.purchase(activity, activity.selectedPlan);
                }
                break;
            case 4:
                activity.launchUrl(AppConfig.TERMS_URL);
                break;
            case 5:
                activity.launchUrl(AppConfig.PRIVACY_URL);
                break;
            case 6:
                // A restore reports its end like a purchase, named as a restore.
                activity.paywallShown = true;
                activity.purchaseStarted = true;
                billing.restore();
                break;
        }
    }
}
