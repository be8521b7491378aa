/*
 * Holds the views of the my-location screen, handed in already found, including three nested
 * bindings: header, layAds and layLocating. getRoot returns the outer LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.tools.ToolEmptyView;

/** View binding of R.layout.activity_my_location. */
public final class ActivityMyLocationBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView btnCopy;
    public final TextView btnMap;
    public final TextView btnShare;
    public final TextView chipAccuracy;
    public final View dividerAddress;
    public final ToolEmptyView empty;
    /**
     * This is a ToolItemBinding, not a view: the views of the included header are reached through
     * it.
     */
    public final ToolItemBinding header;
    public final LinearLayout layAddress;
    /**
     * AdsLayoutBinding.bind rejects a null view and casts its root to RelativeLayout.
     */
    public final AdsLayoutBinding layAds;
    public final LinearLayout layChips;
    /**
     * This is another nested binding, for the included locating layout.
     */
    public final LocatingLayoutBinding layLocating;
    public final LinearLayout layWeak;
    public final TextView lblFirst;
    public final TextView lblSecond;
    public final ScrollView scroll;
    public final TextView txtAddress;
    public final TextView txtFirst;
    public final TextView txtSecond;

    /**
     * Stores each argument as given, with no lookup and no null check. The caller must have found
     * every view, and a null one fails only when that field is used.
     */
    public ActivityMyLocationBinding(LinearLayout root, TextView btnCopy, TextView btnMap, TextView btnShare,
            TextView chipAccuracy, View dividerAddress, ToolEmptyView empty, ToolItemBinding header,
            LinearLayout layAddress, AdsLayoutBinding layAds, LinearLayout layChips, LocatingLayoutBinding layLocating,
            LinearLayout layWeak, TextView lblFirst, TextView lblSecond, ScrollView scroll, TextView txtAddress,
            TextView txtFirst, TextView txtSecond) {
        this.root = root;
        this.btnCopy = btnCopy;
        this.btnMap = btnMap;
        this.btnShare = btnShare;
        this.chipAccuracy = chipAccuracy;
        this.dividerAddress = dividerAddress;
        this.empty = empty;
        this.header = header;
        this.layAddress = layAddress;
        this.layAds = layAds;
        this.layChips = layChips;
        this.layLocating = layLocating;
        this.layWeak = layWeak;
        this.lblFirst = lblFirst;
        this.lblSecond = lblSecond;
        this.scroll = scroll;
        this.txtAddress = txtAddress;
        this.txtFirst = txtFirst;
        this.txtSecond = txtSecond;
    }

    @Override
    public View getRoot() {
        // root is the outermost view of the layout, the one to attach to a window or a parent.
        return root;
    }
}
