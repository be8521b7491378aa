/*
 * Looks up the eight child views of one plan card once, in the constructor, so the paywall can
 * fill them without repeated findViewById calls; getRoot returns the card passed in.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.R;

/** View binding of R.layout.item_plan_card, one plan of the paywall. */
public final class PlanCardBinding implements ViewBinding {
    public final View card;
    public final TextView badge;
    public final View selector;
    public final View checkMark;
    public final TextView title;
    public final TextView trial;
    public final TextView period;
    public final TextView price;

    /**
     * Any id missing from the card's layout leaves that field null.
     */
    public PlanCardBinding(View card) {
        this.card = card;
        badge = card.findViewById(R.id.badge);
        selector = card.findViewById(R.id.selector);
        checkMark = card.findViewById(R.id.checkMark);
        title = card.findViewById(R.id.title);
        trial = card.findViewById(R.id.trial);
        period = card.findViewById(R.id.period);
        price = card.findViewById(R.id.price);
    }

    @Override
    public View getRoot() {
        return card;
    }
}
