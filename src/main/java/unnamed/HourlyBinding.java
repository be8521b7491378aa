/*
 * Gives the hourly forecast screen direct fields for its views, so callers skip view lookups. The
 * constructor only stores its arguments, and getRoot returns the outer linear layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.activity_hourly. */
public final class HourlyBinding implements ViewBinding {
    /**
     * The view returned by getRoot. It is a separate field from layRoot below.
     */
    public final LinearLayout rootView;
    /**
     * A nested binding rather than a view, so the header's views are reached through its own
     * fields.
     */
    public final ToolItemBinding header;
    public final ImageView imgCondition;
    /**
     * Also a nested binding, for the shared ad slot.
     */
    public final AdsLayoutBinding layAds;
    public final LinearLayout layBars;
    public final LinearLayout layRows;
    /**
     * Held apart from rootView. Nothing here makes the two the same view.
     */
    public final LinearLayout layRoot;
    public final LinearLayout secChart;
    public final TextView txtChartCaption;
    public final TextView txtCondition;
    public final TextView txtDate;
    public final TextView txtEmpty;
    public final TextView txtHigh;
    public final TextView txtLow;
    public final TextView txtRain;
    public final View viewGlow;

    public HourlyBinding(LinearLayout rootView, ToolItemBinding header, ImageView imgCondition, AdsLayoutBinding layAds,
            LinearLayout layBars, LinearLayout layRows, LinearLayout layRoot, LinearLayout secChart,
            TextView txtChartCaption, TextView txtCondition, TextView txtDate, TextView txtEmpty, TextView txtHigh,
            TextView txtLow, TextView txtRain, View viewGlow) {
        this.rootView = rootView;
        this.header = header;
        this.imgCondition = imgCondition;
        this.layAds = layAds;
        this.layBars = layBars;
        this.layRows = layRows;
        this.layRoot = layRoot;
        this.secChart = secChart;
        this.txtChartCaption = txtChartCaption;
        this.txtCondition = txtCondition;
        this.txtDate = txtDate;
        this.txtEmpty = txtEmpty;
        this.txtHigh = txtHigh;
        this.txtLow = txtLow;
        this.txtRain = txtRain;
        this.viewGlow = viewGlow;
    }

    @Override
    public View getRoot() {
        // Returns rootView, not layRoot.
        return rootView;
    }
}
