package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixbezo.compasspro.ChangeLanguageActivity;
import com.ixbezo.compasspro.start.OnboardingActivity;
import com.ixbezo.compasspro.tools.barometer.BarometerActivity;

/**
 * One click listener for several screens. On the barometer, kind picks the action: units 0-2,
 * allow location 3. On the language screen, kind 0 (back) closes it; kind 1 (save) stores the
 * picked language and applies it, then on the first open the start goes on to the onboarding,
 * from the settings the screen closes.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof ChangeLanguageActivity) {
            ChangeLanguageActivity activity = (ChangeLanguageActivity) target;
            if (kind == 1) {
                String language = activity.adapter.selectedLanguage;
                AppPrefs.prefs.edit().putString("selected_language", language).apply();
                AppUtils.setAppLocale(AppUtils.findLanguageCode(language));
                if (!activity.fromSettings) {
                    activity.startActivity(new Intent(activity, OnboardingActivity.class));
                }
            }
            activity.finish();
            return;
        }
        if (!(target instanceof BarometerActivity)) {
            throw new UnsupportedOperationException("ClickListener for " + target + " is not in the build (see README)");
        }
        BarometerActivity activity = (BarometerActivity) target;
        if (kind == 3) {
            activity.sensorSource.request();
        } else {
            activity.setUnit(PressureUnit.values()[kind]);
        }
    }
}
