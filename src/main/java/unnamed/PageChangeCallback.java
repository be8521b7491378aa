/*
 * Passes each page the onboarding pager selects to the activity's showPage, with the page's
 * position in the pager.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.ixbezo.compasspro.start.OnboardingActivity;

/** The onboarding's pager has moved to a page. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final OnboardingActivity activity;

    public PageChangeCallback(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for each selected page, whether it was reached by swiping or by scrollToNextPage.
        activity.showPage(position);
    }
}
