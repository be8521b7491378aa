package unnamed;

import android.widget.TextView;

/** One filter chip of the saved-places screen. */
public final class FilterChipHolder {
    public final TextView chipView;

    public FilterChipHolder(TextView chipView) {
        this.chipView = chipView;
    }
}
