package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.layout_ads, the ad slot of a screen; with a kind, a sheet's root and two
 * views (kind 1, the coordinate format sheet: its option list and description).
 */
public final class AdsLayoutBinding implements ViewBinding {
    public final View root;
    public final View innerAd;
    public final View moreApps;
    public final int kind;

    public AdsLayoutBinding(RelativeLayout root) {
        this(root, null, null, 0);
    }

    public AdsLayoutBinding(View root, View innerAd, View moreApps, int kind) {
        this.root = root;
        this.innerAd = innerAd;
        this.moreApps = moreApps;
        this.kind = kind;
    }

    /** Kind 2, the place picker sheet: its pick-on-map row. */
    public View getRowPickOnMap() {
        return innerAd;
    }

    /** Kind 2: the picker's list of places. */
    public View getRvPicker() {
        return moreApps;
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
