/*
 * Drives the language picker through Robolectric: pickAndSave clicks one row of the list and then
 * the save button, and each test checks what the save stored and applied and where the screen went
 * next. On a plain start the choice is stored in AppPrefs under selected_language, the matching
 * locale tag becomes the app locale and onboarding is started; with extra_from_settings no
 * activity is started and the screen only finishes.
 */
package com.ixbezo.compasspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.ixbezo.compasspro.start.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppPrefs;
import unnamed.ChangeLanguageBinding;

@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageActivityTest {

    /** Taps the row of the given language, then the save button. */
    public static void pickAndSave(ChangeLanguageActivity activity, String language) {
        // The list's view holders exist only once the main looper has run its pending layout, so
        // the lookup below needs this first.
        shadowOf(Looper.getMainLooper()).idle();
        // The row is found by the language's index in activity.languages, so that list and the
        // adapter must keep the same order.
        activity.languageList.findViewHolderForAdapterPosition(activity.languages.indexOf(language)).itemView.performClick();
        ((ChangeLanguageBinding) activity.getBinding()).saveButton.performClick();
    }

    @Test
    public void savingOnFirstOpenStoresAndAppliesTheLanguageAndGoesOnToOnboarding() {
        ChangeLanguageActivity activity = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        pickAndSave(activity, "Dansk");
        assertEquals("Dansk", AppPrefs.prefs.getString("selected_language", null));
        assertEquals("da", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertEquals(OnboardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingFromTheSettingsReturnsThere() {
        Intent intent = new Intent().putExtra("extra_from_settings", true);
        ChangeLanguageActivity activity = Robolectric.buildActivity(ChangeLanguageActivity.class, intent).setup().get();
        // Before any pick, the adapter's selection is English.
        assertEquals("English", activity.adapter.selectedLanguage);
        pickAndSave(activity, "Català");
        assertEquals("ca", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
