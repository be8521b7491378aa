/*
 * Shows the premium offer with a yearly and a weekly plan, or leaves at once when the purchase
 * flag is already set. Setup builds a row of skin previews and the feature list, wires the plan
 * cards, CTA, links, close and back, renders once, connects billing and starts a task tied to the
 * STARTED state. updateUi is the single render pass, reading selectedPlan, productCatalog,
 * loadState and billingLoading, so a change to those fields only shows after updateUi runs again.
 * launchPurchase is guarded by finishRequested, so the screen leaves only once.
 */
package com.ixbezo.compasspro.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.compass.BloomView;
import java.util.List;
import unnamed.AdEligibility;
import unnamed.AppPrefs;
import unnamed.BillingRepository;
import unnamed.BloomSkin;
import unnamed.BloomSkins;
import unnamed.CtaLoading;
import unnamed.CtaReady;
import unnamed.CtaRetry;
import unnamed.CtaState;
import unnamed.DispatchTask;
import unnamed.HostActivity;
import unnamed.InterstitialHelper;
import unnamed.LoadState;
import unnamed.MiscUtils;
import unnamed.MultiTask;
import unnamed.PaywallBackCallback;
import unnamed.PaywallBinding;
import unnamed.PaywallBindingInflater;
import unnamed.PaywallClickListener;
import unnamed.PaywallDependency;
import unnamed.PaywallFeature;
import unnamed.PaywallRules;
import unnamed.PlanCardBinding;
import unnamed.PlanType;
import unnamed.ProductCatalog;
import unnamed.SuspendTask;
import unnamed.TrialPeriod;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBindings;

/**
 * Premium offer screen with a weekly and a yearly plan and an optional free trial.
 */
public final class PaywallActivity extends HostActivity {

    /** Feature rows listed on the paywall. */
    public static final List features = CollectionsKt.listOf(new PaywallFeature[]{
            new PaywallFeature(R.drawable.ic_tool_sparkle, R.string.paywall_feature_glow),
            new PaywallFeature(R.drawable.ic_tool_trail, R.string.paywall_feature_trails),
            new PaywallFeature(R.drawable.ic_tool_places, R.string.paywall_feature_places),
            new PaywallFeature(R.drawable.ic_tool_moon, R.string.paywall_feature_widgets),
            new PaywallFeature(R.drawable.ic_paywall_shield, R.string.paywall_tile_noads)
    });

    /**
     * Read as a BillingRepository, which initContent connects.
     */
    public final Lazy billingClientLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PaywallDependency(this, (byte) 0));
    /**
     * Read as an InterstitialHelper, which launchPurchase shows before leaving.
     */
    public final Lazy purchaseManagerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PaywallDependency(this, (byte) 1));

    /**
     * Drives card highlighting, the CTA text and the legal text in updateUi.
     */
    public PlanType selectedPlan = PaywallRules.defaultPlan;

    /**
     * Ensures that initContent and launchPurchase leave the screen only once.
     */
    public boolean finishRequested;

    /**
     * Prices and trials from this catalog may be null; updateUi and bindPlanOption fall back for
     * each missing value.
     */
    public ProductCatalog productCatalog = ProductCatalog.EMPTY;

    /**
     * Passed to PaywallRules for the CTA; ERROR also makes errorView visible.
     */
    public LoadState loadState = LoadState.LOADING;

    public boolean billingLoading;

    public boolean paywallShown;

    public boolean purchaseStarted;

    public PaywallActivity() {
        super(PaywallBindingInflater.INSTANCE);
    }

    @Override
    public final void initContent(Bundle savedInstanceState) {
        AdEligibility.isAllowed(this);
        // A buyer never sees the paywall: a standalone launch just closes and returns to its
        // caller, and otherwise MainActivity starts as the only activity in a new task.
        if (AppPrefs.prefs.getBoolean("isPurcheshOrNot", false)) {
            if (!finishRequested) {
                finishRequested = true;
                if (getIntent().getBooleanExtra("standalone", false)) {
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
            return;
        }

        PaywallBinding vb = (PaywallBinding) getBinding();
        LinearLayout linearLayout = vb.root;
        MultiTask insetsTask = new MultiTask(vb, this, (byte) 10);
        ViewCompat.setOnApplyWindowInsetsListener(linearLayout, insetsTask);

        PaywallBinding vb1 = (PaywallBinding) getBinding();
        PlanCardBinding yearlyPlanCard = vb1.yearlyPlan;
        // 38dp converted to pixels and truncated; at density 2.75 that is 104.5, giving 104.
        int res = (int) (38.0f * getResources().getDisplayMetrics().density);
        List<BloomSkin> skins = BloomSkins.all;
        for (BloomSkin skin : skins) {
            ViewGroup appendView = ((PaywallBinding) getBinding()).skinRow;
            BloomView bloomView = new BloomView(this, null, 6);
            bloomView.setSkin(skin);
            bloomView.setFillsView(true);
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so the decorative previews are hidden from
            // accessibility services.
            bloomView.setImportantForAccessibility(2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(res, res);
            params.setMarginEnd((int) (8.0f * getResources().getDisplayMetrics().density));
            appendView.addView(bloomView, params);
        }

        for (PaywallFeature feature : (List<PaywallFeature>) features) {
            // The list is passed as parent only for layout params; the row is attached after its
            // views are bound.
            View featureView = getLayoutInflater().inflate(R.layout.item_paywall_feature,
                    ((PaywallBinding) getBinding()).featureList, false);
            int i = R.id.featureIcon;
            // i holds the id last looked up, so the exception below names whichever view is
            // missing.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(featureView, R.id.featureIcon);
            if (imageView != null) {
                i = R.id.featureTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(featureView, R.id.featureTitle);
                if (textView != null) {
                    LinearLayout linearLayout2 = (LinearLayout) featureView;
                    imageView.setImageResource(feature.iconRes);
                    textView.setText(feature.titleRes);
                    ((PaywallBinding) getBinding()).featureList.addView(linearLayout2);
                    continue;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(featureView.getResources().getResourceName(i)));
        }

        // The yearly badge is always shown; updateUi sets its text.
        yearlyPlanCard.badge.setVisibility(View.VISIBLE);
        yearlyPlanCard.card.setOnClickListener(new PaywallClickListener(this, (byte) 0));
        PlanCardBinding weeklyPlanCard = vb1.weeklyPlan;
        weeklyPlanCard.card.setOnClickListener(new PaywallClickListener(this, (byte) 1));
        vb1.closeButton.setOnClickListener(new PaywallClickListener(this, (byte) 2));

        OnBackPressedDispatcherKt.addCallback(getBackDispatcher(), this, true, new PaywallBackCallback(this, (byte) 1));

        vb1.ctaButton.setOnClickListener(new PaywallClickListener(this, (byte) 3));
        vb1.termsButton.setOnClickListener(new PaywallClickListener(this, (byte) 4));
        vb1.privacyButton.setOnClickListener(new PaywallClickListener(this, (byte) 5));
        vb1.restoreButton.setOnClickListener(new PaywallClickListener(this, (byte) 6));

        // The first render happens before any billing data arrives, so it shows the catalog's
        // empty state.
        updateUi();
        ((BillingRepository) billingClientLazy.getValue()).connect();
        SuspendTask task = new SuspendTask((byte) 10, null, this);
        MiscUtils.launchOnLifecycle(this, Lifecycle.State.STARTED, task);
    }

    public final void updateUi() {
        PaywallBinding vb = (PaywallBinding) getBinding();
        TextView termsText = vb.legalText;
        PlanCardBinding yearlyPlanCard = vb.yearlyPlan;
        PlanType yearlyKind = PlanType.YEARLY;
        bindPlanOption(yearlyPlanCard, yearlyKind,
                R.string.paywall_plan_yearly, R.string.paywall_plan_yearly_per);
        PlanCardBinding weeklyPlanCard = vb.weeklyPlan;
        PlanType weeklyKind = PlanType.WEEKLY;
        bindPlanOption(weeklyPlanCard, weeklyKind,
                R.string.paywall_plan_weekly, R.string.paywall_plan_weekly_per);
        // PaywallRules picks loading, retry or ready from the load state, the billing flag, the
        // plan and that plan's price and trial.
        CtaState ctaState = PaywallRules.ctaState(loadState, billingLoading, selectedPlan,
                productCatalog.priceFor(selectedPlan).formattedPrice, productCatalog.trialFor(selectedPlan));

        TextView ctaButton = vb.ctaButton;
        String ctaText;
        if (ctaState.equals(CtaLoading.INSTANCE)) {
            ctaText = getString(R.string.paywall_cta_loading);
        } else if (ctaState.equals(CtaRetry.INSTANCE)) {
            ctaText = getString(R.string.paywall_cta_retry);
        } else if (ctaState instanceof CtaReady) {
            CtaReady ready = (CtaReady) ctaState;
            TrialPeriod trial = ready.trial;
            if (trial == null) {
                ctaText = getString(ready.plan == yearlyKind ?
                                R.string.paywall_cta_yearly : R.string.paywall_cta_weekly,
                        ready.price);
            } else {
                ctaText = getString(R.string.paywall_cta_trial, formatTrial(trial));
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        ctaButton.setText(ctaText);
        // Only the loading state disables the button; retry stays clickable. A disabled button is
        // dimmed to 0.45 alpha.
        ctaButton.setEnabled(!ctaState.equals(CtaLoading.INSTANCE));

        float alpha;
        if (ctaButton.isEnabled()) {
            alpha = 1.0f;
        } else {
            alpha = 0.45f;
        }
        ctaButton.setAlpha(alpha);

        TrialPeriod legalTrial = productCatalog.trialFor(selectedPlan);
        String legalPrice = productCatalog.priceFor(selectedPlan).formattedPrice;
        // Trial wording is used only when both the trial and the price are known, because that
        // text needs both.
        if (legalTrial != null && legalPrice != null) {
            String trialText = formatTrial(legalTrial);
            String effectivePeriodRes;
            if (selectedPlan == yearlyKind) {
                effectivePeriodRes = getString(R.string.paywall_plan_yearly_per);
            } else {
                effectivePeriodRes = getString(R.string.paywall_plan_weekly_per);
            }
            termsText.setText(getString(R.string.paywall_legal_trial, trialText, legalPrice, effectivePeriodRes));
        } else {
            int legalRes;
            if (selectedPlan == yearlyKind) {
                legalRes = R.string.paywall_legal_yearly;
            } else {
                legalRes = R.string.paywall_legal_weekly;
            }
            termsText.setText(legalRes);
        }

        Long priceMicros = productCatalog.priceFor(yearlyKind).amount;
        Long weeklyPriceMicros = productCatalog.priceFor(weeklyKind).amount;
        Integer percent = null;
        // Both amounts must be positive; for example, a yearly amount of 2,000,000 against a
        // weekly 100,000 gives 1 - 2,000,000 / 5,200,000 = 0.615, which rounds to 62 percent. A
        // saving of 0 or less shows the best-value label instead.
        if (priceMicros != null && weeklyPriceMicros != null && priceMicros > 0L && weeklyPriceMicros > 0L) {
            // Savings of the yearly plan against 52 weekly payments.
            int savings = MathKt.roundToInt((1.0 - priceMicros.longValue() / (weeklyPriceMicros.longValue() * 52.0)) * 100.0);
            if (savings > 0) {
                percent = savings;
            }
        }

        TextView badgeView = yearlyPlanCard.badge;
        String badgeText;
        if (percent != null) {
            badgeText = getString(R.string.paywall_savings, percent);
        } else {
            badgeText = getString(R.string.paywall_best_value);
        }
        badgeView.setText(badgeText);

        // 0 is View.VISIBLE and 8 is View.GONE.
        vb.errorView.setVisibility(loadState == LoadState.ERROR ? 0 : 8);
    }

    /**
     * Paints one plan card: selection state on the card, the selector and the check mark, title
     * and period, the trial row and the price in the accent color when this plan is selected.
     */
    public final void bindPlanOption(PlanCardBinding plan, PlanType kind,
                                     int title,
                                     int per) {
        PlanType selectedPlan2 = this.selectedPlan;
        boolean selectedNow = selectedPlan2 == kind;
        TrialPeriod trial = productCatalog.trialFor(kind);
        String price = productCatalog.priceFor(kind).formattedPrice;
        boolean showTrial = trial != null && price != null;

        plan.card.setSelected(selectedNow);
        plan.selector.setSelected(selectedNow);
        plan.checkMark.setVisibility(selectedNow ? 0 : 8);
        plan.title.setText(title);
        // The trial row is shown only when a price is known too, though its text is set whenever a
        // trial exists.
        plan.trial.setVisibility(showTrial ? 0 : 8);
        if (trial != null) {
            String trialText = formatTrial(trial);
            plan.trial.setText(trialText);
        }
        plan.period.setText(per);

        String price1 = productCatalog.priceFor(kind).formattedPrice;
        if (price1 == null) {
            // A plan without a known price shows the placeholder string.
            String noPrice = getString(R.string.paywall_price_none);
            price1 = noPrice;
        }
        plan.price.setText(price1);
        int color;
        if (selectedNow) {
            color = R.color.compass_accent;
        } else {
            color = R.color.compass_text_primary;
        }
        plan.price.setTextColor(getColor(color));
    }

    /**
     * Maps the unit's ordinal, in the order days, weeks, months and years, to a plurals resource;
     * count both picks the plural form and fills its placeholder, so a count of 3 selects the form
     * for 3 and inserts 3.
     */
    public final String formatTrial(TrialPeriod trial) {
        int res;
        switch (trial.unit.ordinal()) {
            case 0:
                res = R.plurals.paywall_trial_days;
                break;
            case 1:
                res = R.plurals.paywall_trial_weeks;
                break;
            case 2:
                res = R.plurals.paywall_trial_months;
                break;
            case 3:
                res = R.plurals.paywall_trial_years;
                break;
            default:
                // An unknown unit is reported.
                throw new NoWhenBranchMatchedException();
        }
        String units = getResources().getQuantityString(res, trial.count, trial.count);

        return units;
    }

    /**
     * Leaves the paywall once: a standalone launch just finishes, and otherwise InterstitialHelper
     * is shown with a DispatchTask callback.
     */
    public final void launchPurchase() {
        if (finishRequested) {
            return;
        }
        if (getIntent().getBooleanExtra("standalone", false)) {
            finishRequested = true;
            finish();
            return;
        }
        finishRequested = true;
        ((InterstitialHelper) purchaseManagerLazy.getValue()).show(this, new DispatchTask(this, (byte) 14));
    }
}
