/*
 * Binds the trail list screen's views from an already inflated root, which must be a LinearLayout
 * or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.R;

/** View binding of R.layout.activity_trail_list. */
public final class TrailListBinding implements ViewBinding {
    public final LinearLayout root;
    public final ToolItemBinding header;
    public final LinearLayout layTrails;
    public final TextView btnNew;

    public TrailListBinding(View view) {
        root = (LinearLayout) view;
        // The header include is bound through ToolItemBinding, not kept as a plain view.
        header = ToolItemBinding.bindHeader(view.findViewById(R.id.header));
        layTrails = view.findViewById(R.id.layTrails);
        btnNew = view.findViewById(R.id.btnNew);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
