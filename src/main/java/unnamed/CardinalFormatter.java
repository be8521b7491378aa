package unnamed;

import android.content.res.Resources;

import com.ixbezo.compasspro.R;

import java.util.Arrays;
import java.util.List;

/** Localized labels of the compass points; also the base of the splash screen's events. */
public class CardinalFormatter {
    static final List<String> POINTS = Arrays.asList("N", "NE", "E", "SE", "S", "SW", "W", "NW");

    public static String localize(Resources resources, String cardinal) {
        return resources.getStringArray(R.array.cardinal_points)[POINTS.indexOf(cardinal)];
    }
}
