/*
 * Holds the views of the direction screen, handed in already found, including three nested
 * bindings: header, layAds and layLocating. getRoot returns the outer LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.direction.DirectionDialView;

/** View binding of R.layout.activity_direction. */
public final class ActivityDirectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnMap;
    public final TextView btnShare;
    public final LinearLayout cardTarget;
    public final DirectionDialView dial;
    public final ToolEmptyView empty;
    /**
     * This is a ToolItemBinding, not a view: the views of the included header are reached through
     * it.
     */
    public final ToolItemBinding header;
    /**
     * AdsLayoutBinding.bind rejects a null view and casts its root to RelativeLayout.
     */
    public final AdsLayoutBinding layAds;
    public final LocatingLayoutBinding layLocating;
    public final ScrollView scroll;
    public final ImageView targetIcon;
    public final FrameLayout targetIconBg;
    public final TextView txtDetail;
    public final TextView txtDistance;
    public final TextView txtHint;
    public final TextView txtTargetCoords;
    public final TextView txtTargetName;

    /**
     * Stores each argument as given, with no lookup and no null check. The caller must have found
     * every view, and a null one fails only when that field is used.
     */
    public ActivityDirectionBinding(LinearLayout rootView, TextView btnMap, TextView btnShare, LinearLayout cardTarget,
                                    DirectionDialView dial, ToolEmptyView empty, ToolItemBinding header,
                                    AdsLayoutBinding layAds, LocatingLayoutBinding layLocating, ScrollView scroll,
                                    ImageView targetIcon, FrameLayout targetIconBg, TextView txtDetail,
                                    TextView txtDistance, TextView txtHint, TextView txtTargetCoords,
                                    TextView txtTargetName) {
        this.rootView = rootView;
        this.btnMap = btnMap;
        this.btnShare = btnShare;
        this.cardTarget = cardTarget;
        this.dial = dial;
        this.empty = empty;
        this.header = header;
        this.layAds = layAds;
        this.layLocating = layLocating;
        this.scroll = scroll;
        this.targetIcon = targetIcon;
        this.targetIconBg = targetIconBg;
        this.txtDetail = txtDetail;
        this.txtDistance = txtDistance;
        this.txtHint = txtHint;
        this.txtTargetCoords = txtTargetCoords;
        this.txtTargetName = txtTargetName;
    }

    @Override
    public View getRoot() {
        // rootView is the outermost view of the layout, the one to attach to a window or a parent.
        return rootView;
    }
}
