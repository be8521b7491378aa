/*
 * Binds the widget gallery screen: inflate builds the layout without a parent, and the constructor
 * finds the header, the card stack and the compact ad footer in it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.R;

/** View binding of R.layout.activity_widgets, the widget gallery. */
public final class WidgetsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ToolItemBinding header;
    public final LinearLayout widgetStack;
    public final AdsLayoutBinding footerCompact;

    public WidgetsBinding(View view) {
        root = (LinearLayout) view;
        header = ToolItemBinding.bindHeader(view.findViewById(R.id.header));
        widgetStack = view.findViewById(R.id.widgetStack);
        // The footerCompact view must be a RelativeLayout, or the cast throws ClassCastException.
        footerCompact = new AdsLayoutBinding((RelativeLayout) view.findViewById(R.id.footerCompact));
    }

    public static WidgetsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes take effect only once it is attached.
        return new WidgetsBinding(inflater.inflate(R.layout.activity_widgets, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
