/*
 * Builds grid-reference text from easting/northing values and leaves it in gridText; the returned
 * long is only an error bit mask. validateAndPrepare and computeZoneBand each round both
 * coordinates to numOfDigits precision (10^(5 - numOfDigits) metres), work out three letter
 * indices in a colRow array and pass them to appendGridLetters. appendGridLetters writes a prefix,
 * the letters from K and the two coordinates' remainders within 100,000. computeZoneBand also
 * writes the band, easting and zoneNumber fields and reads them back within the same call.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class MgrsFormatter {

    public static final long[][] GRID_OFFSETS = {};

    public static final long[] BAND_OFFSETS = {};

    /**
     * Rounds to the nearest whole number, breaking exact .5 ties toward the even neighbour for
     * non-negative input: 2.5 gives 2, 3.5 gives 4 and 2.6 gives 3.
     */
    public static double roundHalfEven(double d) {
        double floor = Math.floor(d);
        double frac = d - floor;
        long i = (long) floor;
        if (frac > 0.5 || ((frac == 0.5) && (i % 2 == 1))) return (Double) (double) (i + 1);
        return (Double) (double) i;
    }

    /**
     * When s is shorter than length, zeros are prefixed up to length, so "42" with length 5 gives
     * "00042".
     */
    public static String padLeft(String s, long length) {
        if (s.length() > length) return s.substring(0, (int) length - 1);
        return StringsKt.repeat("0", Math.max(0, (int) length - s.length())) + s;
    }

    /**
     * Set by computeZoneBand and then copied into colRow[0].
     */
    public long zoneNumber;
    /**
     * Written by computeZoneBand as 500000 or 0 and added to the reduced northing; it is not the
     * easting parameter.
     */
    public double easting;
    /**
     * Column offset of 0, 9 or 18 that computeZoneBand picks from the zone number.
     */
    public byte band;

    /**
     * Bit 64 flags easting outside 0..4e6, 0x80 flags northing outside it and 8 flags numOfDigits
     * outside 0..5. Letters are produced only when no bit is set.
     */
    public final long validateAndPrepare(Hemisphere h, double esting, double north, long numOfDigits) {
        long errBits = 0;

        if (esting < 0 || esting > UTM_EASTING_BOUNDS) errBits |= 64;
        if (north < 0 || north > UTM_NORTHING_BOUNDS) errBits |= 0x80;
        if (numOfDigits < 0 || numOfDigits > 5) errBits |= 8;

        if (errBits == 0) {
            long[] colRow = new long[3];
            // With 3 digits the factor is 100, so easting 123456 becomes 1234.56, rounds to 1235
            // and scales back to 123500.
            double scaleFactor = Math.pow(10, 5 - numOfDigits);

            esting = roundHalfEven(esting / scaleFactor) * scaleFactor;
            north = roundHalfEven(north / scaleFactor) * scaleFactor;

            long[] offsets = null;
            if (Hemisphere.NORTH == h) {
                // The first index depends on whether easting reaches 2,000,000. The north picks 24
                // or 25 and reads GRID_OFFSETS rows 2 or 3, while the south uses rows 0 or 1
                // directly.
                colRow[0] = esting >= 2_000_000 ? 25 : 24;
                offsets = GRID_OFFSETS[(int) colRow[0] - 22];
            } else {
                colRow[0] = esting >= 2_000_000 ? 1 : 0;
                offsets = GRID_OFFSETS[(int) colRow[0]];
            }

            final int letterRow = (int) ((offsets[1]));
            final double baseEasting = offsets[4];
            final double baseNorthing = offsets[5];
            // Row index in 100 km steps above the row's base northing.
            colRow[2] = (int) ((north - baseNorthing) / 100_000);

            // These two steps skip K positions 8 ('I') and 14 ('O'). A raw 8 becomes 9, and a raw
            // 13 becomes 14 and then 15.
            if (colRow[2] > 7) colRow[2] += 1;
            if (colRow[2] > 13) colRow[2] += 1;

            colRow[1] = letterRow + (int) ((esting - baseEasting) / 100_000);
            // The column shifts differ for the two easting halves, each skipping its own set of
            // letter positions.
            if (esting < 2_000_000) {
                if (colRow[1] > 11) colRow[1] += 3;
                if (colRow[1] > 20) colRow[1] += 2;
            } else {
                if (colRow[1] > 2) colRow[1] += 2;
                if (colRow[1] > 7) colRow[1] += 1;
                if (colRow[1] > 11) colRow[1] += 3;
            }
            // Zone 0 makes appendGridLetters start the text with two spaces instead of a zone.
            appendGridLetters(0, colRow, esting, north, numOfDigits);
        }
        return errBits;
    }

    public final long computeZoneBand(long zone, double radian, double esting, double north, long numOfDigits) {
        long errBits = 0;
        long[] colRow = new long[3];
        double scaleFactor = Math.pow(10, 5 - numOfDigits);
        esting = roundHalfEven(esting / scaleFactor) * scaleFactor;
        north = roundHalfEven(north / scaleFactor) * scaleFactor;
        // Maps the zone onto 1..6, with a multiple of 6 giving 6. Zones 1 and 4 give band 0, zones
        // 2 and 5 give band 9, and zones 3 and 6 give band 18. Even remainders also set the
        // easting offset to 500000.
        long rem = zone % 6;
        if (rem == 0) rem = 6;
        if (rem == 1 || rem == 4) band = 0;
        else if (rem == 2 || rem == 5) band = 9;
        else if (rem == 3 || rem == 6) band = 18;
        easting = rem % 2 == 0 ? 500000 : 0;
        // Converts the radian input to degrees for the range checks.
        final double degrees = 57.29577951308232 * radian;
        // From 72 up to 84.5 degrees a fixed value is used. Below that, down to -80.5, the angle
        // is turned into a BAND_OFFSETS index; the 1e-12 lifts quotients that fall a hair under a
        // whole number. Outside both ranges bit 1 is set and zoneNumber keeps its previous value.
        if (degrees >= 72.0 && degrees < 84.5) zoneNumber = 23;
        else if (degrees > -80.5 && degrees < 72.0) {
            zoneNumber = BAND_OFFSETS[(int) ((radian + 1.3962634015954636000) / 0.13962634015954636 + 1e-12)];
        } else errBits |= 1;

        colRow[0] = zoneNumber;
        if (errBits == 0) {
            // A northing of exactly 10,000,000 is lowered by one so it falls in the last 100 km
            // row. For example, 4,350,000 with offset 0 reduces to 350,000, giving row 3 ('D').
            double alt_north = north == 10_000_000 ? (north - 1) : north;
            while (alt_north >= 2_000_000) alt_north -= 2_000_000;
            alt_north += easting;
            alt_north = alt_north >= (2_000_000) ? (alt_north - 2_000_000) : alt_north;
            colRow[2] = (long) (alt_north / 100000.0);
            if (colRow[2] > 7) colRow[2] += 1;
            if (colRow[2] > 13) colRow[2] += 1;

            double alt_easting = esting;
            // In this single case the easting is nudged down so it lands in the column below.
            if (colRow[0] == 21 && zone == 31 && esting == 500_000) {
                alt_easting -= 1;
            }
            // Column from easting in 100 km steps plus the band offset; for example, easting
            // 350,000 with band 9 gives 3 - 1 + 9 = 11.
            colRow[1] = (long) (alt_easting / 100000.0) - 1 + band;
            if (band == 9 && colRow[1] > 13) {
                colRow[1] += 1;
            }
            appendGridLetters(zone, colRow, esting, north, numOfDigits);
        }
        return errBits;
    }

    public final void appendGridLetters(long zone, long[] colRow, double esting, double north, long numOfDigits) {
        gridText = zone != 0 ? String.format("", zone) : "  ";
        // Indices outside 0..26 return early, leaving gridText with only the letters added so far.
        for (int i = 0; i < 3; i++) {
            if (colRow[i] >= 0 && colRow[i] <= 26) gridText += MgrsFormatter.K.charAt((int) colRow[i]);
            else return;
        }
        double scaleFactor = Math.pow(10, 5 - numOfDigits);
        // Only the remainder within 100,000 is printed. Values at or above 99,999.5 are held at
        // 99999 so the group stays below 100,000.
        esting = esting % 100_000;
        esting = esting >= 99_999.5 ? 99999 : esting;

        // With 3 digits (factor 100), a remainder of 23,500 is printed as "235".
        gridText = String.join("", 
                gridText,
                " ",
                padLeft(String.valueOf((int) (long) (esting / scaleFactor)), numOfDigits)
        );
        north = north % 100_000;
        north = north >= 99_999.5 ? 99999 : north;
        gridText = String.join("", gridText, " ", padLeft(String.valueOf((int) (long) (north / scaleFactor)), numOfDigits));
    }

    private static final double UTM_EASTING_BOUNDS = 4e6;
    private static final double UTM_NORTHING_BOUNDS = 4e6;
    /**
     * Output of the last appendGridLetters call; it is overwritten on each call.
     */
    public String gridText;

    // Letters
    private static final String K = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

}
