package unnamed;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixbezo.compasspro.R;

import java.util.Objects;

/**
 * The app's one SharedPreferences ("VideoPreferences"), opened by CompassApplication.onCreate.
 */
public final class AppPrefs {
    public static SharedPreferences prefs;

    /**
     * The language saved under "selected_language" (a display name) as a code for
     * AppUtils.setAppLocale; "Default", the system language, while none is saved.
     */
    public static String currentLanguage() {
        return AppUtils.findLanguageCode(prefs.getString("selected_language", "Default"));
    }

    /** Whether a and b are equal, two nulls included. */
    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Shows a native ad in container, laid out by layout (a NativeAdView with an ad_headline). */
    public static void populateAdView(ViewGroup container, int layout, NativeAd ad) {
        NativeAdView adView = (NativeAdView) LayoutInflater.from(container.getContext()).inflate(layout, container, false);
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);
        adView.setNativeAd(ad);
        container.removeAllViews();
        container.addView(adView);
    }
}
