/*
 * Holds the views of one language row, all passed to the constructor; getRoot returns rootView,
 * the row's outer LinearLayout, to whoever displays the row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.cell_language_home, one language row. */
public final class CellLanguageHomeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout itemLayout;
    public final ImageView imgRadio;
    public final TextView tvBadge;
    public final TextView tvLanguage;

    /**
     * Each view is stored as given, with no checks, so the caller must have found all of them.
     */
    public CellLanguageHomeBinding(LinearLayout rootView, LinearLayout itemLayout, ImageView imgRadio, TextView tvBadge, TextView tvLanguage) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.imgRadio = imgRadio;
        this.tvBadge = tvBadge;
        this.tvLanguage = tvLanguage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
