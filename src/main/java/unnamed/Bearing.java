package unnamed;

import java.util.Locale;

import kotlin.Pair;

/** Bearings as whole degrees with their compass point. */
public final class Bearing {
    /** A bearing in degrees as (whole degrees 0..359, compass point): 44.6 gives (45, "NE"). */
    public static Pair<Integer, String> toDegreesAndCardinal(double degrees) {
        int whole = (int) ((Math.round(degrees) % 360 + 360) % 360);
        return new Pair<>(whole, CardinalFormatter.POINTS.get((int) Math.round(whole / 45.0) % 8));
    }

    /** An area in square metres in the unit: 25000 m² gives "2.50 ha", in square metres "25,000 m²". */
    public static String formatArea(double squareMeters, MeasureState unit) {
        double value = squareMeters / unit.squareMeters;
        return String.format(Locale.getDefault(), unit == MeasureState.SQUARE_METERS ? "%,.0f %s" : "%,.2f %s", value, unit.label);
    }

    /** A coordinate in degrees for a GPX file: seven decimals with a dot, 48.1372 gives "48.1372000". */
    public static String format(double degrees) {
        return String.format(Locale.US, "%.7f", degrees);
    }
}
