/*
 * Binds five views of the main screen (a pager, a background image, a floating action button, a
 * bottom app bar and its navigation view) to MainActivity fields, with no click handlers. unbind
 * nulls those fields again and rejects a second call.
 */
package com.ixbezo.compasspro;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixbezo.compasspro.widgets.ViewPagerFixed;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity, View source) {
        this.target = activity;

        // Each lookup throws with the field named in the message if its id is absent or the view
        // is not of the requested class, so layout ids and field types must match.
        target.tabPager = Utils.findRequiredViewAsType(source, R.id.tabPager, "field 'tabPager'", ViewPagerFixed.class);
        target.bgMain = Utils.findRequiredViewAsType(source, R.id.bgMain, "field 'bgMain'", ImageView.class);
        target.fabCamera = Utils.findRequiredViewAsType(source, R.id.fab_camera, "field 'fabCamera'", FloatingActionButton.class);
        target.mBottomAppBar = Utils.findRequiredViewAsType(source, R.id.bottom_app_bar, "field 'mBottomAppBar'", BottomAppBar.class);
        target.mBottomNavigationItemView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'mBottomNavigationItemView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        MainActivity activity = this.target;
        // target is set to null by the first unbind, so any later call lands here and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.tabPager = null;
            activity.bgMain = null;
            activity.fabCamera = null;
            activity.mBottomAppBar = null;
            activity.mBottomNavigationItemView = null;
        }
    }
}
