/*
 * Inflates one photo page and keeps its root and its ImageView; getRoot hands back that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.R;

/** View binding of R.layout.item_photo_pager, a page of the photo viewer. */
public final class ItemPhotoPagerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView image;

    private ItemPhotoPagerBinding(View view) {
        root = (RelativeLayout) view;
        image = view.findViewById(R.id.image);
    }

    /**
     * The parent lets the root's layout_ attributes resolve against it. The layout's root must be
     * a RelativeLayout, or the constructor's cast throws.
     */
    public static ItemPhotoPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ItemPhotoPagerBinding(inflater.inflate(R.layout.item_photo_pager, parent, attach));
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
