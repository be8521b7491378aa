/*
 * Holds the weather tab's views: place, temperature, feels-like, condition icon and text and
 * update time, four stat tiles, hourly and daily sections, a locating skeleton, an empty view, a
 * glow view and a refresh button. The caller finds every view and passes it to the constructor,
 * which only stores the references; getRoot returns rootLayout as the tab's root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.tools.ToolEmptyView;

/** View binding of R.layout.fragment_weather. */
public final class WeatherBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageButton btnRefresh;
    public final ToolEmptyView empty;
    public final ImageView imgCondition;
    public final LinearLayout layDays;
    public final LinearLayout layHourly;
    /**
     * laySkeleton is a nested binding, so its views are reached through its own fields.
     */
    public final LocatingLayoutBinding laySkeleton;
    public final NestedScrollView scroll;
    public final LinearLayout secDays;
    public final LinearLayout secHourly;
    /**
     * Each stat tile is its own StatItemBinding, so humidity, pressure, UV and wind share one item
     * layout.
     */
    public final StatItemBinding statHumidity;
    public final StatItemBinding statPressure;
    public final StatItemBinding statUv;
    public final StatItemBinding statWind;
    public final TextView txtCondition;
    public final TextView txtFeels;
    public final TextView txtPlace;
    public final TextView txtTemp;
    public final TextView txtUpdated;
    public final View viewGlow;

    public WeatherBinding(LinearLayout rootLayout, ImageButton btnRefresh, ToolEmptyView empty, ImageView imgCondition,
            LinearLayout layDays, LinearLayout layHourly, LocatingLayoutBinding laySkeleton, NestedScrollView scroll,
            LinearLayout secDays, LinearLayout secHourly, StatItemBinding statHumidity, StatItemBinding statPressure,
            StatItemBinding statUv, StatItemBinding statWind, TextView txtCondition, TextView txtFeels,
            TextView txtPlace, TextView txtTemp, TextView txtUpdated, View viewGlow) {
        this.rootLayout = rootLayout;
        this.btnRefresh = btnRefresh;
        this.empty = empty;
        this.imgCondition = imgCondition;
        this.layDays = layDays;
        this.layHourly = layHourly;
        this.laySkeleton = laySkeleton;
        this.scroll = scroll;
        this.secDays = secDays;
        this.secHourly = secHourly;
        this.statHumidity = statHumidity;
        this.statPressure = statPressure;
        this.statUv = statUv;
        this.statWind = statWind;
        this.txtCondition = txtCondition;
        this.txtFeels = txtFeels;
        this.txtPlace = txtPlace;
        this.txtTemp = txtTemp;
        this.txtUpdated = txtUpdated;
        this.viewGlow = viewGlow;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
