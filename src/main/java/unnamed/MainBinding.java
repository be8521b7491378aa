/*
 * Holds the main screen's views: the bottom navigation, the ads binding, the pager and two
 * CoordinatorLayouts, with getRoot returning root.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixbezo.compasspro.widgets.ViewPagerFixed;

/** View binding of R.layout.activity_main, the main screen. */
public final class MainBinding implements ViewBinding {
    /**
     * root and coordinator are separate fields of the same type. The constructor takes root first
     * and coordinator fourth, so callers must keep that order.
     */
    public final CoordinatorLayout root;
    public final BottomNavigationView bottomNavigationView;
    public final AdsLayoutBinding adsLayout;
    public final CoordinatorLayout coordinator;
    public final ViewPagerFixed tabPager;

    public MainBinding(CoordinatorLayout root, BottomNavigationView bottomNavigationView, AdsLayoutBinding adsLayout,
            CoordinatorLayout coordinator, ViewPagerFixed tabPager) {
        this.root = root;
        this.bottomNavigationView = bottomNavigationView;
        this.adsLayout = adsLayout;
        this.coordinator = coordinator;
        this.tabPager = tabPager;
    }

    /**
     * Returns root, not coordinator, as the binding's top view.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
