/*
 * A free trial's length as a count of one unit, e.g. count 7 with DAYS is one week.
 */
package unnamed;

/** A free trial: count units. */
public final class TrialPeriod {
    public enum Unit { DAYS, WEEKS, MONTHS, YEARS }

    public final int count;
    public final Unit unit;

    public TrialPeriod(int count, Unit unit) {
        this.count = count;
        this.unit = unit;
    }
}
