/*
 * Maps each stored CORDTYPE index to the string resource that names that coordinate format.
 */
package unnamed;

import com.ixbezo.compasspro.R;

/** The coordinate formats' names, indexed by CORDTYPE. */
public final class CoordinateFormats {
    /**
     * Array order is the stored index, so index 5 is UTM and index 6 is MGRS.
     */
    public static final int[] formatNames = {R.string.settings_fmt_dec_degs, R.string.settings_fmt_dec_degs_micro,
            R.string.settings_fmt_dec_mins, R.string.settings_fmt_deg_min_secs, R.string.settings_fmt_dec_min_secs,
            R.string.settings_fmt_utm, R.string.settings_fmt_mgrs};
}
