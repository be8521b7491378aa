/*
 * Immutable pair of lower and upper values compared by value. equals accepts only another
 * ApproximationBounds and checks both ends through AppPrefs.same, and hashCode mixes the two
 * element hashes.
 */
package unnamed;

public final class ApproximationBounds {
    public final Object lower;
    public final Object upper;

    public ApproximationBounds(Object lower, Object upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApproximationBounds)) {
            return false;
        }
        ApproximationBounds bounds = (ApproximationBounds) other;
        return AppPrefs.same(this.lower, bounds.lower) && AppPrefs.same(this.upper, bounds.upper);
    }

    @Override
    public final int hashCode() {
        Object lowerValue = this.lower;
        int lowerHash = lowerValue == null ? 0 : lowerValue.hashCode();
        Object upperValue = this.upper;
        // A null end counts as 0, so a lower hash of 2 and an upper hash of 5 give 2 * 31 + 5 =
        // 67.
        return (lowerHash * 31) + (upperValue != null ? upperValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }
}
