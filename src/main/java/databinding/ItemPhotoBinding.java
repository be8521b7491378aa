/*
 * Holds one grid cell's root and its ImageView, found by id once at inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.R;

/** View binding of R.layout.item_photo, a cell of the photo grid. */
public final class ItemPhotoBinding implements ViewBinding {
    public final View root;
    public final ImageView image;

    private ItemPhotoBinding(View view) {
        root = view;
        image = view.findViewById(R.id.image);
    }

    /**
     * With attach false, as RecyclerView expects, the cell itself is returned; with true,
     * LayoutInflater returns parent, which would become root.
     */
    public static ItemPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ItemPhotoBinding(inflater.inflate(R.layout.item_photo, parent, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
