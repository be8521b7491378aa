/*
 * Value object subclassing u20 that carries an int reason. Equality, hash and toString depend only
 * on that reason, so reason 3 prints as ConstraintsNotMet(reason=3) and equals any other instance
 * with reason 3.
 */
package unnamed;

public final class ConstraintsNotMet
extends u20 {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet other = (ConstraintsNotMet) object;
        return this.reason == other.reason;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash equals the reason.
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        int reason = this.reason;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ConstraintsNotMet(reason=");
        stringBuilder.append(reason);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
