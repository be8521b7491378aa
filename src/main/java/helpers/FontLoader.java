/*
 * Loads a font resource by its name at run time.
 */
package helpers;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontLoader {
    /** The font of res/font named name (R.string.font_arial, font_arial_bold). */
    public static Typeface getTypeface(Context context, String name) {
        // The name is turned into an id through getIdentifier on every call, looked up in this
        // app's package.
        return ResourcesCompat.getFont(context, context.getResources().getIdentifier(name, "font", context.getPackageName()));
    }
}
