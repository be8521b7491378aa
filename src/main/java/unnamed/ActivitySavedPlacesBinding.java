/*
 * Holds the views of the saved-places screen, handed in already found: the search box, the
 * filters, the list and its empty and no-match views. getRoot returns the outer LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.tools.ToolEmptyView;

/** View binding of R.layout.activity_saved_places. */
public final class ActivitySavedPlacesBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView btnSaveHere;
    public final EditText edtSearch;
    public final ToolEmptyView empty;
    /**
     * This is a ToolItemBinding, not a view: the views of the included header are reached through
     * it.
     */
    public final ToolItemBinding header;
    public final AdsLayoutBinding layAds;
    public final LinearLayout layFilters;
    public final LinearLayout layList;
    public final RecyclerView rvPlaces;
    public final TextView txtNoMatch;

    /**
     * Stores each argument as given, with no lookup and no null check. A null one fails only when
     * that field is used.
     */
    public ActivitySavedPlacesBinding(LinearLayout root, TextView btnSaveHere, EditText edtSearch, ToolEmptyView empty,
                                      ToolItemBinding header, AdsLayoutBinding layAds, LinearLayout layFilters,
                                      LinearLayout layList, RecyclerView rvPlaces, TextView txtNoMatch) {
        this.root = root;
        this.btnSaveHere = btnSaveHere;
        this.edtSearch = edtSearch;
        this.empty = empty;
        this.header = header;
        this.layAds = layAds;
        this.layFilters = layFilters;
        this.layList = layList;
        this.rvPlaces = rvPlaces;
        this.txtNoMatch = txtNoMatch;
    }

    @Override
    public View getRoot() {
        // root is the outermost view of the layout.
        return root;
    }
}
