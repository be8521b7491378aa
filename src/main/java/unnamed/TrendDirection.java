/*
 * Direction of a trend: rising, falling or steady.
 */
package unnamed;

public enum TrendDirection {
    RISING, FALLING, STEADY
}
