/*
 * Only afterTextChanged does anything. After every edit it pushes the box's full current text into
 * the activity's searchQuery, so the query follows each keystroke. The other two callbacks are
 * empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;

/** Kind 0: the saved-places search box writes its text to the screen's search query. */
public final class SearchTextWatcher implements TextWatcher {
    public final SavedPlacesActivity activity;
    public final byte kind;

    public SearchTextWatcher(SavedPlacesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This sends the whole text, not the changed span, so clearing the box gives an empty
        // query.
        activity.searchQuery.setValue(String.valueOf(s));
    }
}
