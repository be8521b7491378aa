/*
 * Holds the coordinate display layout's root, background image and list, so callers reach them
 * without view lookups. getRoot returns the RelativeLayout, which is the view a screen installs as
 * its content.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.activity_displaying_coord. */
public final class DisplayingCoordBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView bgTheme;
    public final RecyclerView recView;

    public DisplayingCoordBinding(RelativeLayout root, ImageView bgTheme, RecyclerView recView) {
        this.root = root;
        this.bgTheme = bgTheme;
        this.recView = recView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
