/*
 * Holds the map screen's views for MapFragment, which builds it in inflateBinding by looking up
 * each child id and throwing when one is missing. The fields are final and set once in the
 * constructor, and getRoot returns rootView.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.widgets.GridView;

/** View binding of R.layout.map_fragment (empty = emptyView, imgAddressArrow = expandIcon, lblX/txtX = xLabel/xValue). */
public final class MapBinding implements ViewBinding {
    /**
     * rootView and root are both ConstraintLayouts. MapFragment passes the inflated view for both,
     * so there they are the same object.
     */
    public final ConstraintLayout rootView;
    public final TextView btnBrowse;
    public final ImageButton btnGrid;
    public final ImageButton btnLayers;
    public final FrameLayout btnMyLocation;
    public final FrameLayout btnNorth;
    public final ImageButton btnShare;
    public final ImageButton btnZoomIn;
    public final ImageButton btnZoomOut;
    public final LinearLayout chipDistance;
    public final ToolEmptyView emptyView;
    public final GridView gridView;
    public final ImageView expandIcon;
    public final ImageView imgNorth;
    public final LinearLayout layAddress;
    /**
     * Shown only while location permission is missing and the prompt has not been dismissed.
     */
    public final LinearLayout layNoLocation;
    public final TextView firstLabel;
    public final TextView secondLabel;
    /**
     * thirdLabel and thirdValue show a second format of the camera target: format 5 when the
     * chosen type is 6, otherwise format 6.
     */
    public final TextView thirdLabel;
    public final ConstraintLayout root;
    public final LinearLayout rowFormat;
    /**
     * Hidden when the chosen coordinate format yields a single value. It is shown, with firstValue
     * and secondValue as latitude and longitude, otherwise.
     */
    public final LinearLayout rowSecond;
    public final TextView addressText;
    public final TextView distanceValue;
    public final TextView firstValue;
    public final TextView txtHeading;
    public final TextView secondValue;
    public final TextView thirdValue;

    /**
     * All 28 arguments are positional, and many neighbours share a type, such as the TextViews
     * from addressText to thirdValue, with txtHeading between firstValue and secondValue. A
     * misordered call still compiles and binds the wrong views.
     */
    public MapBinding(ConstraintLayout rootView, TextView btnBrowse, ImageButton btnGrid, ImageButton btnLayers,
            FrameLayout btnMyLocation, FrameLayout btnNorth, ImageButton btnShare,
            ImageButton btnZoomIn, ImageButton btnZoomOut, LinearLayout chipDistance,
            ToolEmptyView emptyView, GridView gridView, ImageView expandIcon, ImageView imgNorth,
            LinearLayout layAddress, LinearLayout layNoLocation, TextView firstLabel,
            TextView secondLabel, TextView thirdLabel, ConstraintLayout root, LinearLayout rowFormat,
            LinearLayout rowSecond, TextView addressText, TextView distanceValue, TextView firstValue,
            TextView txtHeading, TextView secondValue, TextView thirdValue) {
        this.rootView = rootView;
        this.btnBrowse = btnBrowse;
        this.btnGrid = btnGrid;
        this.btnLayers = btnLayers;
        this.btnMyLocation = btnMyLocation;
        this.btnNorth = btnNorth;
        this.btnShare = btnShare;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        this.chipDistance = chipDistance;
        this.emptyView = emptyView;
        this.gridView = gridView;
        this.expandIcon = expandIcon;
        this.imgNorth = imgNorth;
        this.layAddress = layAddress;
        this.layNoLocation = layNoLocation;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.root = root;
        this.rowFormat = rowFormat;
        this.rowSecond = rowSecond;
        this.addressText = addressText;
        this.distanceValue = distanceValue;
        this.firstValue = firstValue;
        this.txtHeading = txtHeading;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    /**
     * Returns ConstraintLayout rather than View, narrowing the ViewBinding signature for callers.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
