package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.layout_ads, the ad slot of a screen. */
public final class AdsLayoutBinding implements ViewBinding {
    public final RelativeLayout root;

    public AdsLayoutBinding(RelativeLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static AdsLayoutBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new AdsLayoutBinding((RelativeLayout) view);
    }
}
