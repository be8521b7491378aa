package unnamed;

import android.view.View;

import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;

/** Click on a choice: kind 1 is a row of the coordinate format sheet, kind 2 a my-location format chip, kind 3 a saved-places filter chip. */
public final class CoordinateClickListener implements View.OnClickListener {
    public final int position;
    public final Object target;
    public final byte kind;

    public CoordinateClickListener(int position, Object target, byte kind) {
        this.position = position;
        this.target = target;
        this.kind = kind;
    }

    public CoordinateClickListener(Object target, int position, byte kind) {
        this(position, target, kind);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // The row's position is the stored format, CORDTYPE.
                AppPrefs.prefs.edit().putInt("CORDTYPE", position).apply();
                ((CoordinateFormatSheet) target).dismiss();
                break;
            case 2:
                // A my-location chip shows the position in the format at its position.
                AppPrefs.prefs.edit().putInt("CORDTYPE", position).apply();
                ((MyLocationActivity) target).updateChipSelection();
                ((MyLocationActivity) target).updateLocationUi();
                break;
            case 3:
                // A saved-places filter chip selects the filter at its position.
                ((SavedPlacesActivity) target).filterState.setValue(PlaceFilter.filterValues.get(position));
                break;
        }
    }
}
