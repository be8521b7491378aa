/*
 * Holds the views of the measuring screen, handed in already found: the tabs, the total and
 * perimeter texts, the map controls and the ad slot. getRoot returns the outer LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.activity_measure. */
public final class ActivityMeasureBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView btnAdd;
    /**
     * btnBack through btnUndo are typed as FrameLayout, so code sees them as containers, not
     * buttons.
     */
    public final FrameLayout btnBack;
    public final FrameLayout btnClear;
    public final FrameLayout btnLayers;
    public final FrameLayout btnLocate;
    public final FrameLayout btnUndo;
    /**
     * The only nested binding here; the ad slot's own views are reached through it.
     */
    public final AdsLayoutBinding layAds;
    public final LinearLayout layPerimeter;
    public final LinearLayout layUnits;
    public final TextView tabArea;
    public final TextView tabDistance;
    public final TextView txtPerimeter;
    public final TextView txtSub;
    public final TextView txtTotal;
    public final TextView txtTotalLabel;

    /**
     * Stores each argument as given, with no lookup and no null check. A null one fails only when
     * that field is used.
     */
    public ActivityMeasureBinding(LinearLayout root, TextView btnAdd, FrameLayout btnBack, FrameLayout btnClear,
            FrameLayout btnLayers, FrameLayout btnLocate, FrameLayout btnUndo, AdsLayoutBinding layAds,
            LinearLayout layPerimeter, LinearLayout layUnits, TextView tabArea, TextView tabDistance,
            TextView txtPerimeter, TextView txtSub, TextView txtTotal, TextView txtTotalLabel) {
        this.root = root;
        this.btnAdd = btnAdd;
        this.btnBack = btnBack;
        this.btnClear = btnClear;
        this.btnLayers = btnLayers;
        this.btnLocate = btnLocate;
        this.btnUndo = btnUndo;
        this.layAds = layAds;
        this.layPerimeter = layPerimeter;
        this.layUnits = layUnits;
        this.tabArea = tabArea;
        this.tabDistance = tabDistance;
        this.txtPerimeter = txtPerimeter;
        this.txtSub = txtSub;
        this.txtTotal = txtTotal;
        this.txtTotalLabel = txtTotalLabel;
    }

    @Override
    public View getRoot() {
        // root is the outermost view of the layout.
        return root;
    }
}
