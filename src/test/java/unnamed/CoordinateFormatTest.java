/*
 * Calls MiscUtils.formatCoordinates directly and joins each result's labels and values into one
 * string. Formats 0 to 5 are checked on a fixed northern-eastern position, then southern-western
 * input, zero, rounding carries and missing coordinates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** CORDTYPE 0..5 as MiscUtils.formatCoordinates writes them; UTM checked against a Krüger-series reference. */
public class CoordinateFormatTest {
    /**
     * UTM fills only the first label and value, so its second pair prints as "null null" in the
     * joined text.
     */
    private static String text(Double lat, Double lng, int format) {
        CoordinateFormat c = MiscUtils.formatCoordinates(lat, lng, format);
        return c.firstLabel + " " + c.firstValue + " " + c.secondLabel + " " + c.secondValue;
    }

    @Test
    public void eachFormatWritesTheSamplePosition() {
        String[] expected = {
                "LAT. 21.028511° LNG. 105.804817°",
                "LAT. 21.028511N LNG. 105.804817E",
                "LAT. 2101.7107N LNG. 10548.2890E",
                "LAT. 21°1'42.640''N LNG. 105°48'17.341''E",
                "LAT. 210142.640N LNG. 1054817.341E",
                "UTM 48 N 583629E 2325513N null null"};
        // The index into expected is the format number passed to formatCoordinates.
        for (int format = 0; format < expected.length; format++) {
            assertEquals(expected[format], text(21.028511, 105.804817, format));
        }
    }

    @Test
    public void southWestZeroAndNoPosition() {
        assertEquals("LAT. 33.868800S LNG. 70.669300W", text(-33.8688, -70.6693, 1));
        assertEquals("LAT. 3352.1280S LNG. 07040.1580W", text(-33.8688, -70.6693, 2));
        assertEquals("UTM 19 S 345598E 6251137N null null", text(-33.8688, -70.6693, 5));
        // At 0,0 the DMS form pads to two digits and carries no hemisphere letter.
        assertEquals("LAT. 00°00'00'' LNG. 00°00'00''", text(0.0, 0.0, 3));
        // Seconds and minutes that round up to 60 carry into the next unit.
        assertEquals("LAT. 48°9'0.000''N LNG. 12°21'0.000''E", text(48.15, 12.35, 3));
        // 48.9999999° gives 59.999994 minutes, which rounds to 60.0000 at four places; it carries
        // into 49 degrees 00.0000 minutes.
        assertEquals("LAT. 4900.0000N LNG. 01221.0000E", text(48.9999999, 12.35, 2));
        // A null latitude or longitude turns the value into a dash. Format 6 is labelled MGRS,
        // USNG.
        assertEquals("LAT. — LNG. —", text(null, 105.0, 0));
        assertEquals("UTM — null null", text(21.0, null, 5));
        assertEquals("MGRS, USNG — null null", text(null, null, 6));
    }
}
