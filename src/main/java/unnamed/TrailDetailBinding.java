/*
 * Unlike the other bindings, this constructor takes the inflated view and finds its children
 * itself. It delegates the header to ToolItemBinding.bindHeader, and getRoot returns the root
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.trail.ElevationBarsView;
import com.ixbezo.compasspro.tools.trail.RouteView;

/** View binding of R.layout.activity_trail_detail. */
public final class TrailDetailBinding implements ViewBinding {
    public final LinearLayout root;
    public final ToolItemBinding header;
    public final RouteView routeView;
    public final ElevationBarsView elevationBars;
    public final TextView txtStats;
    public final TextView btnRename;
    public final TextView btnShare;
    public final TextView btnDelete;

    public TrailDetailBinding(View view) {
        // Throws ClassCastException if the given view is not a LinearLayout.
        root = (LinearLayout) view;
        header = ToolItemBinding.bindHeader(view.findViewById(R.id.header));
        // findViewById returns null when no child has the ID, and the field then holds null.
        // Unlike ToolCardBinding.bind, this constructor makes no check.
        routeView = view.findViewById(R.id.routeView);
        elevationBars = view.findViewById(R.id.elevationBars);
        txtStats = view.findViewById(R.id.txtStats);
        btnRename = view.findViewById(R.id.btnRename);
        btnShare = view.findViewById(R.id.btnShare);
        btnDelete = view.findViewById(R.id.btnDelete);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
