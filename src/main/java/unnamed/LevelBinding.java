/*
 * Gives the level screen direct fields for its views. The constructor only stores its arguments,
 * and getRoot returns the outer layout. Besides stock widgets, it holds the tool's own bubble
 * field, edge tube and empty view, plus nested bindings for the header and the ad slot.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.level.BubbleField;
import com.ixbezo.compasspro.tools.level.EdgeTubeView;

/** View binding of R.layout.activity_level. */
public final class LevelBinding implements ViewBinding {
    /**
     * The outermost layout, returned by getRoot.
     */
    public final LinearLayout root;
    public final TextView btnHold;
    public final TextView btnZero;
    /**
     * A custom view of the level tool, not a stock widget.
     */
    public final BubbleField bubbleField;
    /**
     * Also a custom view of the level tool.
     */
    public final EdgeTubeView edgeTube;
    public final ToolEmptyView empty;
    /**
     * A nested binding; the header's views are reached through its own fields.
     */
    public final ToolItemBinding header;
    public final ImageView imgStatus;
    /**
     * A nested binding for the shared ad slot.
     */
    public final AdsLayoutBinding layAds;
    public final LinearLayout layAxes;
    public final LinearLayout layContent;
    public final LinearLayout layEdgeBody;
    public final TextView segEdge;
    public final TextView segSurface;
    public final TextView txtEdge;
    public final TextView txtStatus;
    public final TextView txtX;
    public final TextView txtY;

    public LevelBinding(LinearLayout root, TextView btnHold, TextView btnZero,
            BubbleField bubbleField, EdgeTubeView edgeTube, ToolEmptyView empty,
            ToolItemBinding header, ImageView imgStatus, AdsLayoutBinding layAds,
            LinearLayout layAxes, LinearLayout layContent, LinearLayout layEdgeBody,
            TextView segEdge, TextView segSurface, TextView txtEdge, TextView txtStatus,
            TextView txtX, TextView txtY) {
        this.root = root;
        this.btnHold = btnHold;
        this.btnZero = btnZero;
        this.bubbleField = bubbleField;
        this.edgeTube = edgeTube;
        this.empty = empty;
        this.header = header;
        this.imgStatus = imgStatus;
        this.layAds = layAds;
        this.layAxes = layAxes;
        this.layContent = layContent;
        this.layEdgeBody = layEdgeBody;
        this.segEdge = segEdge;
        this.segSurface = segSurface;
        this.txtEdge = txtEdge;
        this.txtStatus = txtStatus;
        this.txtX = txtX;
        this.txtY = txtY;
    }

    @Override
    public View getRoot() {
        // Returns root, the outer layout.
        return root;
    }
}
