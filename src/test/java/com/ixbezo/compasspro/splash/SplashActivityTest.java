/*
 * Tests where the splash screen leads: a first start goes to the language screen, a later start to
 * the main screen, and a premium user gets neither consent nor ads. next alternates main looper
 * time with short real sleeps until the splash starts an activity, and the preferences written
 * before the activity is built choose the path. The second test then builds MainActivity from the
 * started intent to check its first tab.
 */
package com.ixbezo.compasspro.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ixbezo.compasspro.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AppPrefs;
import unnamed.ConsentManager;
import unnamed.MainBinding;
import unnamed.SplashFlowHandler;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Runs the splash until it starts the next screen; its countdown ticks in real time. */
    static Intent next(SplashActivity splash) throws InterruptedException {
        // Up to 300 rounds of 200 ms looper time and 50 ms real sleep: at most 60 s of looper time
        // and at least 15 s of wall time before giving up.
        for (int step = 0; step < 300; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent intent = shadowOf(splash).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(50);
        }
        // A null result makes the caller's getAction fail with NullPointerException.
        return null;
    }

    @Test
    public void firstStartEndsTheCountdownAtTheLanguageScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("android.intent.action.LANGUAGE", next(splash).getAction());
        // Every ad ended in no fill, so the countdown ended early.
        assertTrue(splash.getViewModel().timerFinished && splash.getViewModel().state.adFailed);
    }

    /** A returning user goes from the splash to the main screen, which shows the compass tab. */
    @Test
    public void laterStartLeadsToTheMainScreen() throws Exception {
        // Written before the activity is built, so the splash sees a returning user from the
        // start.
        AppPrefs.prefs.edit().putBoolean("FIRST_OPEN_APP", false).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = next(splash);
        // The intent is resolved through the package manager, so the check holds whether it names
        // a component or an action.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(0, ((MainBinding) activity.getBinding()).tabPager.getCurrentItem());
        // No extra fragment is shown over the tabs, and the first tab's fragment has reached
        // resumed.
        assertTrue(activity.currentFragment == null && ((Fragment) activity.tabFragments.get(0)).isResumed());
    }

    @Test
    public void premiumAsksNoConsentAndLoadsNoAd() throws Exception {
        // The key is used as it is spelled; true marks the app as paid.
        AppPrefs.prefs.edit().putBoolean("isPurcheshOrNot", true).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("android.intent.action.LANGUAGE", next(splash).getAction());
        SplashFlowHandler flow = splash.getViewModel();
        // The consent session was never requested.
        assertFalse(((ConsentManager) splash.purchaseManager.getValue()).session.requested);
        assertFalse(flow.initialized.get());
        // No ad was attempted: none failed and none is loading.
        assertFalse(flow.state.adFailed || flow.state.isLoading.get());
    }
}
