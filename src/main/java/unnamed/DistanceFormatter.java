package unnamed;

import java.util.Locale;

/** Distances for display: metres or kilometres, else feet or miles. */
public final class DistanceFormatter {
    /** 850 m gives "850 m" and 1234 m "1.2 km"; not metric, 100 m gives "328 ft" and 2000 m "1.2 mi". */
    public static String format(double meters, boolean metric) {
        if (metric) {
            return meters < 1000.0 ? String.format(Locale.getDefault(), "%d m", Math.round(meters))
                    : String.format(Locale.getDefault(), "%.1f km", meters / 1000.0);
        }
        return meters < 1609.344 ? String.format(Locale.getDefault(), "%d ft", Math.round(meters / 0.3048))
                : String.format(Locale.getDefault(), "%.1f mi", meters / 1609.344);
    }

    /** A speed in m/s as the number of km/h, else of mph: 2.5 m/s gives "9.0", not metric "5.6". */
    public static String formatSpeed(double metersPerSecond, boolean metric) {
        return String.format(Locale.getDefault(), "%.1f", metersPerSecond * (metric ? 3.6 : 2.2369363));
    }
}
