package unnamed;

import kotlin.Pair;

/** Bearings as whole degrees with their compass point. */
public final class Bearing {
    /** A bearing in degrees as (whole degrees 0..359, compass point): 44.6 gives (45, "NE"). */
    public static Pair<Integer, String> toDegreesAndCardinal(double degrees) {
        int whole = (int) ((Math.round(degrees) % 360 + 360) % 360);
        return new Pair<>(whole, CardinalFormatter.POINTS.get((int) Math.round(whole / 45.0) % 8));
    }
}
