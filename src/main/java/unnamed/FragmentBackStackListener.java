/*
 * Serves pager pages straight from the list passed in, without copying it: a position indexes the
 * list and the page count is its size. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on
 * screen reach the resumed state.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The main screen's pages: one fragment of the list each, in its order. */
public final class FragmentBackStackListener extends FragmentPagerAdapter {
    public final FragmentManager fragmentManager;
    public final List backStack;

    public FragmentBackStackListener(FragmentManager fragmentManager, ArrayList arrayList) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fragmentManager;
        this.backStack = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return (Fragment) backStack.get(position);
    }

    @Override
    public int getCount() {
        return backStack.size();
    }
}
