/*
 * Walks the first-run screens one activity at a time: each test builds an activity, acts on its
 * views, then takes the intent it started and builds the next activity from it. next idles the
 * main looper before reading the started intent, so navigation posted by a click has run. The
 * paywall tests check that, with nothing to buy, purchase and restore only show the unavailable
 * message and leave the screen open.
 */
package com.ixbezo.compasspro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixbezo.compasspro.ChangeLanguageActivity;
import com.ixbezo.compasspro.ChangeLanguageActivityTest;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;
import unnamed.OnboardingBinding;
import unnamed.PaywallBinding;
import unnamed.SlideViewHolder;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Returns null when the activity started nothing.
     */
    static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstOpenGoesFromTheLanguageThroughOnboardingAndPaywallToTheMainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        ChangeLanguageActivity language = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        // Picks Deutsch and saves on the language screen; the intent it then starts opens
        // onboarding.
        ChangeLanguageActivityTest.pickAndSave(language, "Deutsch");

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next(language)).setup().get();
        Intent paywall = null;
        // Next on each slide; the ad pages have no ad and are skipped.
        for (int tap = 0; tap < 6 && paywall == null; tap++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The pager's first child is its internal RecyclerView, and the holder at the current
            // item is the visible slide.
            SlideViewHolder slide = (SlideViewHolder) ((androidx.recyclerview.widget.RecyclerView)
                    ((OnboardingBinding) onboarding.getBinding()).pager.getChildAt(0)).findViewHolderForAdapterPosition(
                    ((OnboardingBinding) onboarding.getBinding()).pager.getCurrentItem());
            slide.binding.nextButton.performClick();
            // Any started intent ends the loop; the assertion after it checks that it was the
            // paywall.
            paywall = next(onboarding);
        }
        assertEquals(PaywallActivity.class.getName(), paywall.getComponent().getClassName());

        PaywallActivity activity = Robolectric.buildActivity(PaywallActivity.class, paywall).setup().get();
        ((PaywallBinding) activity.getBinding()).closeButton.performClick();
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void aPurchaseFailsAndLeavesTheAppUnpaid() {
        PaywallActivity activity = Robolectric.buildActivity(PaywallActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PaywallBinding binding = (PaywallBinding) activity.getBinding();
        // The yearly price is read after the looper has run the paywall's loading.
        assertEquals("$29.99", binding.yearlyPlan.price.getText().toString());
        binding.ctaButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.paywall_unavailable), ShadowToast.getTextOfLatestToast());
        // The default is true, so this passes only if the key is stored as false.
        assertFalse(AppPrefs.prefs.getBoolean("isPurcheshOrNot", true));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void restoreWithNothingBoughtSaysSo() {
        PaywallActivity activity = Robolectric.buildActivity(PaywallActivity.class).setup().get();
        ((PaywallBinding) activity.getBinding()).restoreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.paywall_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
