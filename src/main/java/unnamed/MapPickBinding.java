/*
 * Holds the pick-location screen's root layout and the three views the picker uses: the back
 * control, the use button and the coordinates text.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.activity_map_pick. */
public final class MapPickBinding implements ViewBinding {
    /**
     * getRoot returns this layout.
     */
    public final ConstraintLayout root;
    public final FrameLayout btnBack;
    public final TextView btnUse;
    /**
     * The text that MapInteractionListener's calls to updateCoordinates keep current as the camera
     * moves.
     */
    public final TextView txtCoords;

    public MapPickBinding(ConstraintLayout root, FrameLayout btnBack, TextView btnUse, TextView txtCoords) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnUse = btnUse;
        this.txtCoords = txtCoords;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
