package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.compasspro.R;

/** The part of StatItemBinding not built yet: binding the weather tab's stat items. */
public final class StatItemBinding {
    public static StatItemBinding bind(View view) {
        // i follows the ID being looked up, so the error message names the first missing view.
        int i = R.id.imgStat;
        ImageView imageView = (ImageView) ViewFinder.findView(view, R.id.imgStat);
        if (imageView != null) {
            i = R.id.txtStatLabel;
            TextView textView = (TextView) ViewFinder.findView(view, R.id.txtStatLabel);
            if (textView != null) {
                i = R.id.txtStatValue;
                TextView textView2 = (TextView) ViewFinder.findView(view, R.id.txtStatValue);
                if (textView2 != null) {
                    return new StatItemBinding((LinearLayout) view, (View) imageView, textView, (View) textView2, (byte) 3);
                }
            }
        }
        // null is returned only if fail returns without throwing.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
