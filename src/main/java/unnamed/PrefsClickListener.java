package unnamed;

import android.view.View;

/** Option 0: a click that does nothing, so taps on an ad slot stay in it. */
public final class PrefsClickListener implements View.OnClickListener {
    public final byte option;

    public PrefsClickListener(byte b) {
        this.option = b;
    }

    @Override
    public final void onClick(View view) {
    }
}
