/*
 * Holds a direct reference to every view of the sun and moon screen, so callers reach each view
 * without looking it up by ID. The constructor stores each argument unchanged, and getRoot hands
 * back the LinearLayout passed as root. Three fields (header, layAds, layLocating) hold other
 * binding objects rather than views, and their views are reached through those objects. No field
 * is reassigned after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.astronomy.MoonDiscView;
import com.ixbezo.compasspro.tools.astronomy.SunArcView;

/** View binding of R.layout.activity_sun_moon. */
public final class SunMoonBinding implements ViewBinding {
    /**
     * The object getRoot returns. A ViewBinding consumer treats it as the inflated top view.
     */
    public final LinearLayout root;
    public final ImageButton btnNextDay;
    public final ImageButton btnPrevDay;
    public final ToolEmptyView empty;
    public final ToolItemBinding header;
    public final AdsLayoutBinding layAds;
    public final LinearLayout layDetails;
    public final LocatingLayoutBinding layLocating;
    public final LinearLayout layNextPhases;
    /**
     * Paired with txtPolarTitle and txtPolarBody below, but nothing here links them. Callers
     * decide what each one shows.
     */
    public final LinearLayout layPolar;
    public final LinearLayout layTwilight;
    public final MoonDiscView moonDisc;
    public final ScrollView scroll;
    public final SunArcView sunArc;
    public final TextView txtDate;
    public final TextView txtDayLabel;
    public final TextView txtDaylight;
    public final TextView txtMoonAge;
    public final TextView txtMoonIllum;
    public final TextView txtMoonPhase;
    public final TextView txtMoonrise;
    public final TextView txtMoonset;
    public final TextView txtNoon;
    public final TextView txtPolarBody;
    public final TextView txtPolarTitle;
    public final TextView txtSunrise;
    public final TextView txtSunset;

    /**
     * All 27 arguments are positional, and thirteen of them share the TextView type. A swapped
     * pair still compiles and silently wires the wrong text view, so keep the call site's order
     * matching this list. After root, the list runs alphabetically by name.
     */
    public SunMoonBinding(LinearLayout root, ImageButton btnNextDay, ImageButton btnPrevDay,
            ToolEmptyView empty, ToolItemBinding header, AdsLayoutBinding layAds,
            LinearLayout layDetails, LocatingLayoutBinding layLocating, LinearLayout layNextPhases,
            LinearLayout layPolar, LinearLayout layTwilight, MoonDiscView moonDisc,
            ScrollView scroll, SunArcView sunArc, TextView txtDate, TextView txtDayLabel,
            TextView txtDaylight, TextView txtMoonAge, TextView txtMoonIllum,
            TextView txtMoonPhase, TextView txtMoonrise, TextView txtMoonset, TextView txtNoon,
            TextView txtPolarBody, TextView txtPolarTitle, TextView txtSunrise,
            TextView txtSunset) {
        // Nothing is checked, so a null argument is stored as null and only fails later, when that
        // field is used.
        this.root = root;
        this.btnNextDay = btnNextDay;
        this.btnPrevDay = btnPrevDay;
        this.empty = empty;
        this.header = header;
        this.layAds = layAds;
        this.layDetails = layDetails;
        this.layLocating = layLocating;
        this.layNextPhases = layNextPhases;
        this.layPolar = layPolar;
        this.layTwilight = layTwilight;
        this.moonDisc = moonDisc;
        this.scroll = scroll;
        this.sunArc = sunArc;
        this.txtDate = txtDate;
        this.txtDayLabel = txtDayLabel;
        this.txtDaylight = txtDaylight;
        this.txtMoonAge = txtMoonAge;
        this.txtMoonIllum = txtMoonIllum;
        this.txtMoonPhase = txtMoonPhase;
        this.txtMoonrise = txtMoonrise;
        this.txtMoonset = txtMoonset;
        this.txtNoon = txtNoon;
        this.txtPolarBody = txtPolarBody;
        this.txtPolarTitle = txtPolarTitle;
        this.txtSunrise = txtSunrise;
        this.txtSunset = txtSunset;
    }

    @Override
    public View getRoot() {
        // The same instance given to the constructor. No new view is created.
        return root;
    }
}
