/*
 * Binding for the onboarding layout, whose root view is itself the ViewPager2, so pager and root
 * are the same view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixbezo.compasspro.R;

/** View binding of R.layout.activity_onboarding: the pages. */
public final class OnboardingBinding implements ViewBinding {
    public final ViewPager2 pager;

    public OnboardingBinding(ViewPager2 pager) {
        this.pager = pager;
    }

    public static OnboardingBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout's top view to be a ViewPager2. With a null parent and attach
        // false, the view is returned unattached.
        return new OnboardingBinding((ViewPager2) inflater.inflate(R.layout.activity_onboarding, null, false));
    }

    @Override
    public View getRoot() {
        return pager;
    }
}
