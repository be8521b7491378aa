/*
 * Forwards each bottom-navigation selection to a MultiTask of kind 7, built from the activity and
 * the tapped item. It returns true, so the navigation bar marks that item as selected.
 */
package unnamed;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.ixbezo.compasspro.MainActivity;

/** The main screen's bottom navigation: a tapped item shows its tab. */
public final class TabSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public TabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        new MultiTask(activity, item, (byte) 7).onMenuItemSelected();
        return true;
    }
}
