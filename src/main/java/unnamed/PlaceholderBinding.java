package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** Kind 0: the placeholder shown where a native ad is awaited. */
public final class PlaceholderBinding implements ViewBinding {
    public final LinearLayout root;
    public final byte kind;

    public PlaceholderBinding(LinearLayout root, byte kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
