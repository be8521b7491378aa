/*
 * Wraps a single, possibly null value and compares and hashes by that value. toString prints a
 * ResultMarker value on its own and wraps any other value, for example 5 becomes "Value(5)" and
 * null becomes "Value(null)". EMPTY_INSTANCE is a ValueHolderCompanion, not a ValueHolder2.
 */
package unnamed;

public final class ValueHolder2 {

    public final Object value;
    public static final ValueHolderCompanion EMPTY_INSTANCE = new ValueHolderCompanion();

    public ValueHolder2(Object value) {
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (other instanceof ValueHolder2) {
            Object otherValue = ((ValueHolder2) other).value;
            return AppPrefs.areEqual(value, otherValue);
        }
        return false;
    }

    public final int hashCode() {
        Object value = this.value;
        if (value == null) {
            return 0;
        }
        return value.hashCode();
    }

    public final String toString() {
        Object value = this.value;
        if (value instanceof ResultMarker) {
            return value.toString();
        }
        return "Value(" + value + ")";
    }
}
