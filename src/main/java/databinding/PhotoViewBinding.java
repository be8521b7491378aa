/*
 * Inflates the photo_view layout and looks up each of its views once by id: the pager, the counter
 * text, the top and bottom bars, and the back, share and delete buttons. getRoot returns the
 * inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixbezo.compasspro.R;

/** View binding of R.layout.photo_view, the photo viewer. */
public final class PhotoViewBinding implements ViewBinding {
    public final View root;
    public final View topBar;
    public final View bottomBar;
    public final ViewPager viewPager;
    public final TextView counterText;
    public final View btnBack;
    public final View btnShare;
    public final View btnDelete;

    private PhotoViewBinding(View view) {
        root = view;
        // findViewById gives null for an id the layout lacks, so any of these fields can be null.
        topBar = view.findViewById(R.id.topBar);
        bottomBar = view.findViewById(R.id.bottomBar);
        viewPager = view.findViewById(R.id.viewPager);
        counterText = view.findViewById(R.id.counterText);
        btnBack = view.findViewById(R.id.btnBack);
        btnShare = view.findViewById(R.id.btnShare);
        btnDelete = view.findViewById(R.id.btnDelete);
    }

    public static PhotoViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until the caller adds the
        // view somewhere.
        return new PhotoViewBinding(inflater.inflate(R.layout.photo_view, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
