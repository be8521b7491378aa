package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.layout_locating (kind 1), the panel shown while a fix is awaited. */
public final class LocatingLayoutBinding implements ViewBinding {
    public final byte kind;
    public final LinearLayout root;

    public LocatingLayoutBinding(LinearLayout root, byte kind) {
        this.kind = kind;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
