/*
 * Converts language codes into Locale objects and applies them; a code is either "Default" or
 * shaped like the entries in SUPPORTED_LANGUAGES. parseLocale resolves "Default" and the Chinese
 * variants itself and passes every other code to toLocale, which splits the code on a dash.
 * wrapWithLocale applies the result to one Context, setAppLocale applies it app-wide through
 * AppCompatDelegate, and findLanguageCode maps a display name back to a code. The remaining
 * helpers read the keep-screen-on preference, produce a legacy language code and translate map
 * coordinate labels.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.ixbezo.compasspro.R;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class AppUtils {

  public static final String[] SUPPORTED_LANGUAGES = {"af", "ar", "az", "be", "bg", "bn", "ca", "cs", "da", "de", "el", "en",
                                                      "es", "et", "eu", "fa", "fi", "fr", "hi", "hr", "hu", "hy", "in", "is",
                                                      "it", "iw", "ja", "km", "kn", "ko", "lo", "lt", "lv", "mk", "ml", "mn",
                                                      "mr", "ms", "my", "nb", "ne", "nl", "pl", "pt", "ro", "ru", "si", "sk",
                                                      "sl", "sr", "sv", "sw", "te", "th", "tr", "uk", "vi", "zh-rCN", "zh-rTW", "zu"};


  /**
   * Also sets Locale's JVM-wide default, so any formatting that uses the default locale follows
   * the chosen language, not just this context.
   */
  public static Context wrapWithLocale(Context context, String languageCode) {
    final Locale locale = parseLocale(languageCode);

    Locale.setDefault(locale);

    Configuration config = new Configuration(context.getResources().getConfiguration());
    config.setLocale(locale);
    context = context.createConfigurationContext(config);

    // The returned context's own Resources configuration is set again from a second parse of
    // languageCode and pushed with updateConfiguration.
    Resources resources = context.getResources();
    config = resources.getConfiguration();
    config.setLocale(parseLocale(languageCode));

    resources.updateConfiguration(config, null);
    return context;
  }

  /**
   * "Default" maps to an empty list.
   */
  public static void setAppLocale(String languageCode) {
    // An empty locale list makes AppCompat follow the system locales instead of an app-specific
    // override.
    AppCompatDelegate.setApplicationLocales(languageCode.equals("Default")
            ? LocaleListCompat.getEmptyLocaleList()
            : LocaleListCompat.create(parseLocale(languageCode)));
  }

  public static final void applyKeepScreenOn(Activity baseActivity) {
    if (AppPrefs.prefs.getBoolean("KEEP_SCREEN_ON", true)) {
        baseActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
        baseActivity.getWindow().clearFlags(128);
    }
  }

  public static String findLanguageCode(String languageName) {
    String latin = "Default";
    if (latin.equalsIgnoreCase(languageName)) {
      return languageName;
    }

    for (String code : SUPPORTED_LANGUAGES) {
      Locale locale = toLocale(code);

      // Each locale is named in its own language, so "Deutsch" finds "de", while "German" matches
      // nothing and ends at "en".
      if (languageName.equalsIgnoreCase(locale.getDisplayName(locale))) {
        return code;
      }
    }

    // default for English language
    return "en";
  }

  public static final String getLegacyLanguageCode() {
    String language = Locale.getDefault().getLanguage();
    // The expected values go through Locale so they match the normalized form that getLanguage
    // reports. A Czech default yields "cz", and an unlisted language such as "de" is returned
    // unchanged.
    String czech = new Locale("cs").getLanguage();
    if (Intrinsics.areEqual(language, czech)) {
      return "cz";
    }
    String korean = new Locale("ko").getLanguage();
    if (Intrinsics.areEqual(language, korean)) {
      return "kr";
    }
    String latvian = new Locale("lv").getLanguage();
    if (Intrinsics.areEqual(language, latvian)) {
      return "la";
    }
    return language;
  }

  public static Locale parseLocale(String languageCode) {

    // Ignores any app override and takes the locale from the system configuration.
    if (languageCode.equals("Default")) {
      Locale locale = Resources.getSystem().getConfiguration().locale;
      return locale;
    }
    // Each hash case is confirmed with equals, so any other string that shares a hash still
    // reaches toLocale. Both "zh" and "zh-rCN" give simplified Chinese.
    switch (languageCode.hashCode()) {
      case -704712386:
        if (!languageCode.equals("zh-rCN")) {
            return toLocale(languageCode);
        }
        return Locale.SIMPLIFIED_CHINESE;
      case 3886:
        if (!languageCode.equals("zh")) {
            return toLocale(languageCode);
        }
        Locale simplifiedChines = Locale.SIMPLIFIED_CHINESE;
        return simplifiedChines;
      case -704711850:
        if (!languageCode.equals("zh-rTW")) {
            return toLocale(languageCode);
        }
        Locale taiwanChinese = Locale.TRADITIONAL_CHINESE;
        return taiwanChinese;
      default:
        return toLocale(languageCode);
    }
  }

  public static String mapCoordinateLabel(Resources resources, String label) {
    // Matching is exact and case-sensitive, so a label such as "Lat" is returned unchanged.
    if (label == null) {
      return null;
    }

    switch (label) {
      case "LAT":
      case "LAT.":
      case "LATITUDE":
        return resources.getString(R.string.map_lat);
      case "LNG.":
      case "LONGITUDE":
      case "LON":
        return resources.getString(R.string.map_lon);
      default:
        return label;
    }
  }

  public static Locale toLocale(String code) {
    List languageInfo = StringsKt.split(code, new String[]{"-"}, false, 0);
    // Kotlin's split keeps empty parts, so "en-" gives ["en", ""] and becomes Locale("en").
    // "en-US" gives Locale("en", "US"), and any text after a second dash is ignored.
    boolean hasCountryCode = languageInfo.size() > 1 && ((CharSequence) languageInfo.get(1)).length() > 0;
    return hasCountryCode ? new Locale((String)languageInfo.get(0), (String)languageInfo.get(1)) : new Locale((String)languageInfo.get(0));
  }
}
