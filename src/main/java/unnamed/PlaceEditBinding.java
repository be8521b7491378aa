/*
 * Holds the place edit sheet's root and its controls: the cancel, delete and save buttons, the
 * name field, the icon row, and the coordinates and title texts.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.sheet_place_edit. */
public final class PlaceEditBinding implements ViewBinding {
    /**
     * getRoot returns this layout.
     */
    public final LinearLayout root;
    public final TextView btnCancel;
    public final TextView btnDelete;
    public final TextView btnSave;
    public final EditText edtName;
    /**
     * The container for the icon choices.
     */
    public final LinearLayout layIcons;
    public final TextView txtCoords;
    /**
     * The sheet's heading text.
     */
    public final TextView txtSheetTitle;

    public PlaceEditBinding(LinearLayout root, TextView btnCancel, TextView btnDelete, TextView btnSave, EditText edtName,
                            LinearLayout layIcons, TextView txtCoords, TextView txtSheetTitle) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.edtName = edtName;
        this.layIcons = layIcons;
        this.txtCoords = txtCoords;
        this.txtSheetTitle = txtSheetTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
