/*
 * Holds the barometer screen's views, all passed to the constructor at once; getRoot hands the
 * outer LinearLayout to whatever sets the screen's content.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.common.BarHistoryView;

/** View binding of R.layout.activity_barometer. */
public final class BarometerBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView btnAllow;
    public final ToolEmptyView emptyPressure;
    /**
     * The included header, the kind of binding BaseToolActivity.setupHeader fills with a title, a
     * back action and an info action.
     */
    public final ToolItemBinding header;
    public final BarHistoryView history;
    public final AdsLayoutBinding layAds;
    public final LinearLayout layPressure;
    /**
     * The three unit segments; ClickListener kinds 0 to 2 pick PressureUnit.values()[kind], so the
     * kind each segment gets must follow that enum's order.
     */
    public final TextView segHpa;
    public final TextView segInhg;
    public final TextView segMmhg;
    public final TextView txtAltDetail;
    public final TextView txtAltitude;
    public final TextView txtPressure;
    public final TextView txtTrend;
    public final TextView txtUnit;

    public BarometerBinding(LinearLayout root, TextView btnAllow, ToolEmptyView emptyPressure,
            ToolItemBinding header, BarHistoryView history, AdsLayoutBinding layAds,
            LinearLayout layPressure, TextView segHpa, TextView segInhg, TextView segMmhg,
            TextView txtAltDetail, TextView txtAltitude, TextView txtPressure, TextView txtTrend,
            TextView txtUnit) {
        this.root = root;
        this.btnAllow = btnAllow;
        this.emptyPressure = emptyPressure;
        this.header = header;
        this.history = history;
        this.layAds = layAds;
        this.layPressure = layPressure;
        this.segHpa = segHpa;
        this.segInhg = segInhg;
        this.segMmhg = segMmhg;
        this.txtAltDetail = txtAltDetail;
        this.txtAltitude = txtAltitude;
        this.txtPressure = txtPressure;
        this.txtTrend = txtTrend;
        this.txtUnit = txtUnit;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
