package unnamed;

import android.view.View;

/** Click on a coordinate-format choice; kind 1 is a row of the format sheet. */
public final class CoordinateClickListener implements View.OnClickListener {
    public final int position;
    public final Object target;
    public final byte kind;

    public CoordinateClickListener(int position, Object target, byte kind) {
        this.position = position;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // The row's position is the stored format, CORDTYPE.
                AppPrefs.prefs.edit().putInt("CORDTYPE", position).apply();
                ((CoordinateFormatSheet) target).dismiss();
                break;
        }
    }
}
