/*
 * Holds the magnetic screen's views as final fields, so code reaches them without lookups. The
 * constructor stores each argument as passed, and getRoot returns the top LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.common.BarHistoryView;
import com.ixbezo.compasspro.tools.magnetic.GaugeView;

/** View binding of R.layout.activity_magnetic. */
public final class MagneticBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView btnReset;
    public final ToolEmptyView empty;
    public final GaugeView gaugeView;
    /**
     * header and layAds are bindings rather than views, so their own views are reached through
     * them.
     */
    public final ToolItemBinding header;
    public final BarHistoryView history;
    public final AdsLayoutBinding layAds;
    public final ScrollView scroll;
    public final MaterialSwitch switchBeep;
    public final TextView statusView;
    public final TextView xView;
    public final TextView yView;
    public final TextView zView;

    /**
     * Parameters keep layout-style names (gauge, txtStatus, txtX, txtY, txtZ) while the fields are
     * gaugeView, statusView, xView, yView and zView. Arguments must follow this order, since
     * adjacent TextView parameters share a type and a swapped call would still compile.
     */
    public MagneticBinding(LinearLayout root, TextView btnReset, ToolEmptyView empty,
            GaugeView gauge, ToolItemBinding header, BarHistoryView history,
            AdsLayoutBinding layAds, ScrollView scroll, MaterialSwitch switchBeep,
            TextView txtStatus, TextView txtX, TextView txtY, TextView txtZ) {
        this.root = root;
        this.btnReset = btnReset;
        this.empty = empty;
        this.gaugeView = gauge;
        this.header = header;
        this.history = history;
        this.layAds = layAds;
        this.scroll = scroll;
        this.switchBeep = switchBeep;
        this.statusView = txtStatus;
        this.xView = txtX;
        this.yView = txtY;
        this.zView = txtZ;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
