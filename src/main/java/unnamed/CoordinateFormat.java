package unnamed;

/**
 * A position written in one coordinate format (MiscUtils.formatCoordinates): a label and a value,
 * and for the latitude/longitude formats a second pair, which UTM and MGRS leave null.
 */
public final class CoordinateFormat {
    public final String firstLabel;
    public final String firstValue;
    public final String secondLabel;
    public final String secondValue;

    public CoordinateFormat(String firstLabel, String firstValue, String secondLabel, String secondValue) {
        this.firstLabel = firstLabel;
        this.firstValue = firstValue;
        this.secondLabel = secondLabel;
        this.secondValue = secondValue;
    }
}
