/*
 * Holds a u76 and a u16 together, each set once in the constructor.
 */
package unnamed;

public final class PairHolder {
    public final u16 second;
    public final u76 first;

    public PairHolder(u76 first, u16 second) {
        this.second = second;
        this.first = first;
    }
}
