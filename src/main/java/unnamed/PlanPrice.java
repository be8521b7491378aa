/*
 * Immutable value pairing a price's display text with an optional micros amount; equality and
 * hashing use both fields, and either field may be null.
 */
package unnamed;

public final class PlanPrice {
    public final String text;
    public final Long micros;

    public PlanPrice(String str, Long l) {
        this.text = str;
        this.micros = l;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanPrice)) {
            return false;
        }
        PlanPrice priceInfo = (PlanPrice) obj;
        return AppPrefs.same(this.text, priceInfo.text) && AppPrefs.same(this.micros, priceInfo.micros);
    }

    /**
     * Computes 31 × hash(text) + hash(micros), with a null field counting as 0; e.g. both null
     * gives 0.
     */
    @Override
    public final int hashCode() {
        String str = this.text;
        int hashCode;
        int i = 0;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i2 = hashCode * 31;
        Long l = this.micros;
        if (l != null) {
            i = l.hashCode();
        }
        return i2 + i;
    }

    @Override
    public final String toString() {
        return "PlanPrice(text=" + this.text + ", micros=" + this.micros + ")";
    }
}
