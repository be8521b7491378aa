/*
 * Runs on each SharedPreferences change and acts only when the "isPurcheshOrNot" key reads true,
 * hiding the banner container; a false value or any other key changes nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

/** Hides a banner's container once the user has bought the app. */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final BannerAdManager manager;

    public PrefsChangeListener(BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("isPurcheshOrNot".equals(key) && prefs.getBoolean(key, false)) {
            manager.container.setVisibility(View.GONE);
        }
    }
}
