package unnamed;

import java.util.Locale;

public final class TiltFormatter {
    /** A tilt in degrees with one decimal and a typographic minus, such as "−1.5°". */
    public static String formatAxis(float degrees) {
        return String.format(Locale.US, "%.1f°", degrees).replace('-', '−');
    }
}
