/*
 * Wraps one tools-tab card. The static bind method finds the five child views by ID under the
 * given view and throws at the first one that is absent. It then builds the binding with that same
 * view as the root, which getRoot returns.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.R;

/** View binding of R.layout.item_tool_card, one card of the tools tab; body is the card itself. */
public final class ToolCardBinding implements ViewBinding {
    public final View body;
    public final ImageView icon;
    public final View iconFrame;
    public final TextView title;
    public final TextView value;
    public final TextView caption;

    public ToolCardBinding(View body, ImageView icon, View iconFrame, TextView title, TextView value, TextView caption) {
        this.body = body;
        this.icon = icon;
        this.iconFrame = iconFrame;
        this.title = title;
        this.value = value;
        this.caption = caption;
    }

    @Override
    public View getRoot() {
        return body;
    }

    /** A missing child throws a NullPointerException that names it. */
    public static ToolCardBinding bind(View view) {
        // The index order here must match the constructor call below: 0 icon, 1 iconFrame, 2
        // title, 3 value, 4 caption. Reordering one without the other wires the wrong views.
        int[] ids = {R.id.icon, R.id.iconFrame, R.id.title, R.id.value, R.id.caption};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Resources.getResourceName yields the package:type/entry form of the ID, so the
                // message names the exact child that is missing.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts throw ClassCastException if a found child is not the expected widget type.
        // iconFrame stays a plain View.
        return new ToolCardBinding(view, (ImageView) views[0], views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4]);
    }
}
