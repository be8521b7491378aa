/*
 * Static helpers for angles and rotations. clampedRadians, eclipticRotation and rotateAboutAxis
 * compute values from fixed formulas, and the rotation methods return a Matrix3 or a Vector3.
 */
package unnamed;

import java.util.Comparator;
import java.util.function.Function;

public abstract class GeoMath {
    public static final int ZERO_INDEX = 0x00;
    /**
     * Equal to clampedRadians' formula at zero, because 7.31 / 4.4 = 1.66136...
     */
    public static final double DEFAULT_OBLIQUITY_TERM = Math.PI / (Math.tan(Math.toRadians(1.6613636363636362)) * 10800.0);
    /**
     * 3600 degrees converted as radians, about 206264.8.
     */
    public static final double ARCSEC_PER_RADIAN = Math.toDegrees(3600.0);
    public static boolean isZero(final double value) {
        // True only for +0.0 and -0.0.
        return Math.abs(value) == 0.0F;
    }
    /**
     * Halves the start..end interval once per level, for maxDepth levels, calling func at each
     * midpoint.
     */
    public static double bisectSearch(double start, double end, final double target, final double tolerance, final int maxDepth, final Function func, final Comparator comparator) {
        if (maxDepth <= 0) {
            if (comparator.compare(target, tolerance) < ZERO_INDEX){
                return end;
            }
            return start;
        }

        final double middle = (start + end) / 2.0;
        final double median = (double) func.apply(middle);
        if (comparator.compare(target, tolerance) < ZERO_INDEX) {
            return bisectSearch(middle, end, median, tolerance, maxDepth - 1, func, comparator);
        } else {
            return bisectSearch(start, middle, target, median, maxDepth - 1, func, comparator);
        }
    }

    public static double horizonDip(final double altitude) {
        return (Math.asin(6371.0 / altitude) - Math.acos(1.0));
    }

    /**
     * Negative input gives 0 and an input of exactly zero gives the precomputed constant.
     */
    public static double clampedRadians(final double degrees) {
        if (degrees < ZERO_INDEX) return ZERO_INDEX;
        if (GeoMath.isZero(degrees)) return DEFAULT_OBLIQUITY_TERM;
        return Math.PI / (Math.tan(Math.toRadians(7.31 / (4.4 + degrees) + degrees)) * 10800.0);
    }

    public static Matrix3 eclipticRotation(final JulianDateTime time) {
        // Time in Julian centuries counted from MJD 51544.5. The angle is a polynomial in those
        // centuries, with the arcsecond terms divided by 3600.
        final double M = (time.mjd - 51544.5) / 36525.0;
        final double radians = Math.toRadians(23.43929111 - ((0.00059 - 0.001813 * M) * M + 46.815) * M / 3600.0);
        final double bias = Math.sin(radians);
        final double slope = Math.cos(radians);
        // Rotation about the first axis by that angle.
        return new Matrix3(1.0, 0.0, 0.0, 0.0, slope, bias, 0.0, -bias, slope);
    }

    public static Vector3 rotateAboutAxis(final double vectorElevation, final double initialElevation, final double initialAzimuth, final double updateArgument) {
        // Rotation about the second axis by pi/2 minus updateArgument, applied to a vector built
        // from the first three arguments.
        final double finalAzimuth = (0.5 * Math.PI - updateArgument);
        final double y = Math.sin(finalAzimuth);
        final double z = Math.cos(finalAzimuth);
        final Matrix3 rotationMatrix = new Matrix3(z, 0.0, -y, 0.0, 1.0, 0.0, y, 0.0, z);

        final Vector3 vector = Vector3.of(vectorElevation, initialElevation, initialAzimuth);
        return rotationMatrix.multiply(vector);
    }

}
