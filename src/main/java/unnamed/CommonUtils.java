/*
 * Turns location and sensor numbers into display text and resource ids. Decimal degrees can be
 * shown as plain degrees, as a signed value with a hemisphere letter, or in degree, minute and
 * second forms, and compass accuracy levels map to string resources. Pressure in hPa is converted
 * to a chosen unit, and a low-pass filter smooths three-axis readings in place. The helpers are
 * independent statics and share no state.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

import com.ixbezo.compasspro.R;

import kotlin.NoWhenBranchMatchedException;

public abstract class CommonUtils {

    /**
     * Locale.US keeps the decimal point whatever the device locale, so 12.5 gives "12.500000°".
     */
    public static final String formatDegrees(double value) {
        return String.format(Locale.US, "%.6f°", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
    }

    /**
     * The sign only picks the hemisphere letter and the magnitude is printed, so latitude -33.5
     * gives "33.500000S". Unlike formatDegrees this uses the default locale, so the decimal
     * separator follows the device.
     */
    public static final String formatDecimalCoordinate(double value, boolean latitude) {
        String format;
        if (latitude) {
            format = value < 0.0d ? "%.6fS" : "%.6fN";
        } else {
            format = value < 0.0d ? "%.6fW" : "%.6fE";
        }
        return String.format(format, Arrays.copyOf(new Object[]{Double.valueOf(Math.abs(value))}, 1));
    }

    /**
     * Exact zero, including -0.0, returns a fixed string with no hemisphere letter. Fields are
     * packed with no separators: latitude 12.5 is 45,000,000 thousandths, which is 12°, 30' and
     * 0.000'', printed "123000.000N". Longitude pads degrees to three digits, giving
     * "0123000.000E".
     */
    public static final String formatSexagesimalSeconds(double value, boolean latitude) {
        String format;
        double magnitude = value;
        if (magnitude == 0.0d) {
            return "00°00'00''";
        }
        if (magnitude < 0.0d) {
            magnitude *= -1.0d;
        }
        // Rounded to the printed thousandths of a second first, so 59.9996 seconds carry into the
        // next minute (and degree) instead of printing 60.000.
        long thousandths = Math.round(magnitude * 3600000.0d);
        int degrees = (int) (thousandths / 3600000);
        int minutes = (int) (thousandths / 60000 % 60);
        double seconds = thousandths % 60000 / 1000.0d;
        if (latitude) {
            format = value < 0.0d ? "%d%02d%06.3fS" : "%d%02d%06.3fN";
        } else {
            format = value < 0.0d ? "%03d%02d%06.3fW" : "%03d%02d%06.3fE";
        }
        return String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(degrees), Integer.valueOf(minutes), Double.valueOf(seconds)}, 3));
    }

    /**
     * Zero and sign are handled as in the seconds form, but this works in ten-thousandths of a
     * minute: 12.5 gives 7,500,000, which is 12 degrees and 30.0000 minutes, printed "1230.0000N",
     * or "01230.0000E" as a longitude.
     */
    public static final String formatSexagesimalMinutes(double value, boolean latitude) {
        String format;
        double magnitude = value;
        if (magnitude == 0.0d) {
            return "00°00'00''";
        }
        if (magnitude < 0.0d) {
            magnitude *= -1.0d;
        }
        // Rounded to the printed ten-thousandths of a minute first, so they never print 60.0000.
        long tenThousandths = Math.round(magnitude * 600000.0d);
        int degrees = (int) (tenThousandths / 600000);
        double minutes = tenThousandths % 600000 / 10000.0d;
        if (latitude) {
            format = value < 0.0d ? "%d%07.4fS" : "%d%07.4fN";
        } else {
            format = value < 0.0d ? "%03d%07.4fW" : "%03d%07.4fE";
        }
        return String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(degrees), Double.valueOf(minutes)}, 2));
    }

    /**
     * Rounds like formatSexagesimalSeconds but prints degree, minute and second marks with no
     * padding, so longitude -12.5 gives "12°30'0.000''W".
     */
    public static final String formatSexagesimalSymbols(double value, boolean latitude) {
        String format;
        double magnitude = value;
        if (magnitude == 0.0d) {
            return "00°00'00''";
        }
        if (magnitude < 0.0d) {
            magnitude *= -1.0d;
        }
        // Rounded to the printed thousandths of a second first, so 59.9996 seconds carry into the
        // next minute (and degree) instead of printing 60.000.
        long thousandths = Math.round(magnitude * 3600000.0d);
        int degrees = (int) (thousandths / 3600000);
        int minutes = (int) (thousandths / 60000 % 60);
        double seconds = thousandths % 60000 / 1000.0d;
        if (latitude) {
            format = value < 0.0d ? "%d°%d'%.3f''S" : "%d°%d'%.3f''N";
        } else {
            format = value < 0.0d ? "%d°%d'%.3f''W" : "%d°%d'%.3f''E";
        }
        return String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(degrees), Integer.valueOf(minutes), Double.valueOf(seconds)}, 3));
    }

    /**
     * Ordinals 0..3 map to unreliable, low, medium and high. Null throws NullPointerException.
     */
    public static final int getAccuracyStringRes(CompassAccuracy compassAccuracy) {
        if (compassAccuracy != null) {
            int ordinal = compassAccuracy.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        return R.string.compass_accuracy_medium;
                    }
                    if (ordinal == 3) {
                        return R.string.compass_accuracy_high;
                    }
                    // Ordinals above 3 reach this throw instead of returning a resource.
                    throw new NoWhenBranchMatchedException();
                }
                return R.string.compass_accuracy_low;
            }
            return R.string.compass_accuracy_unreliable;
        }
        throw null;
    }

    // Exponential smoothing of the first three components toward the new sample.
    public static void lowPassFilter(float[] filtered, float[] sample) {
        for (int i = 0; i < 3; i++) {
            // The weights 0.97 and about 0.03 sum to roughly 1, so a steady input is approached
            // gradually: moving from 0 toward 10 gives 0.3 after one call and about 0.59 after
            // two. Only indices 0 to 2 are touched, so both arrays need at least three elements.
            filtered[i] = (filtered[i] * 0.97f) + (sample[i] * 0.029999971f);
        }
    }

    /** A pressure in hPa in [unit], as a number: inHg with 2 decimals, the others whole. */
    public static String formatPressure(float hPa, PressureUnit unit) {
        // The array is indexed by the unit's ordinal, so the enum order must match it. A factor of
        // 0.02953 turns 1013.25 hPa into 29.92, and 0.75006 turns it into 760.
        float[] factors = {1f, 0.029529983f, 0.7500617f};
        return String.format(Locale.US, unit == PressureUnit.INHG ? "%.2f" : "%.0f", hPa * factors[unit.ordinal()]);
    }
}
