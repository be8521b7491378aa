/*
 * Binds one twilight row: bind looks up its three text views by id and wraps them with the root,
 * which must be a LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.R;

/** View binding of R.layout.item_twilight_row. */
public final class TwilightRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView endTime;
    public final TextView startTime;
    public final TextView title;

    public TwilightRowBinding(LinearLayout root, TextView endTime, TextView startTime, TextView title) {
        this.root = root;
        this.endTime = endTime;
        this.startTime = startTime;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TwilightRowBinding bind(View view) {
        // id always holds the last id looked up, so the exception names the first missing view:
        // with startTime absent it reports the startTime resource name and title is never
        // searched.
        int id = R.id.endTime;
        TextView endTime = ViewBindings.findChildViewById(view, id);
        if (endTime != null) {
            id = R.id.startTime;
            TextView startTime = ViewBindings.findChildViewById(view, id);
            if (startTime != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    return new TwilightRowBinding((LinearLayout) view, endTime, startTime, title);
                }
            }
        }
        // Reached only when a lookup returned null, so bind never builds a binding with a missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
