/*
 * Holds the gallery layout's root, its RecyclerView and its close control, found by id once at
 * inflation; only inflate creates it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.R;

/** View binding of R.layout.gallery, the photo grid. */
public final class GalleryBinding implements ViewBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final View btnClose;

    private GalleryBinding(View view) {
        root = view;
        recyclerView = view.findViewById(R.id.recyclerView);
        btnClose = view.findViewById(R.id.btnClose);
    }

    public static GalleryBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller attaches the returned root.
        return new GalleryBinding(inflater.inflate(R.layout.gallery, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
