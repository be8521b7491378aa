/*
 * Binding for the paywall layout. It looks up each control by id from the inflated root and wraps
 * the two plan cards in PlanCardBinding. It can be built only through inflate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.R;

/** View binding of R.layout.activity_paywall. */
public final class PaywallBinding implements ViewBinding {
    public final LinearLayout root;
    public final View topView;
    public final View closeButton;
    public final LinearLayout skinRow;
    public final LinearLayout featureList;
    public final PlanCardBinding yearlyPlan;
    public final PlanCardBinding weeklyPlan;
    public final TextView ctaButton;
    public final TextView legalText;
    public final View errorView;
    public final View restoreButton;
    public final View termsButton;
    public final View privacyButton;

    /**
     * The constructor is private, so every binding comes from inflate and wraps a view inflated
     * from activity_paywall.
     */
    private PaywallBinding(View view) {
        // The cast requires the layout's top view to be a LinearLayout.
        root = (LinearLayout) view;
        topView = view.findViewById(R.id.topView);
        closeButton = view.findViewById(R.id.closeButton);
        skinRow = view.findViewById(R.id.skinRow);
        featureList = view.findViewById(R.id.featureList);
        // Each plan card's included view gets its own PlanCardBinding, so the yearly and weekly
        // cards are read the same way.
        yearlyPlan = new PlanCardBinding(view.findViewById(R.id.yearlyPlan));
        weeklyPlan = new PlanCardBinding(view.findViewById(R.id.weeklyPlan));
        ctaButton = view.findViewById(R.id.ctaButton);
        legalText = view.findViewById(R.id.legalText);
        errorView = view.findViewById(R.id.errorView);
        restoreButton = view.findViewById(R.id.restoreButton);
        termsButton = view.findViewById(R.id.termsButton);
        privacyButton = view.findViewById(R.id.privacyButton);
    }

    public static PaywallBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and not attached; the activity attaches root itself.
        return new PaywallBinding(inflater.inflate(R.layout.activity_paywall, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
