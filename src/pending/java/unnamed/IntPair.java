/*
 * Passes both ints to IntPairBase.
 */
package unnamed;

public final class IntPair extends IntPairBase {
    public IntPair(int lhs, int rhs) {
        super(lhs, rhs);
    }
}
