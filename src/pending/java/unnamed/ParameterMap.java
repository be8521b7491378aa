/*
 * Holds the HashMap it is given as its entries, next to a shared empty byte sequence.
 */
package unnamed;

import java.util.HashMap;

public final class ParameterMap {
    public static final ByteSequence emptyBytes = ByteSequence.copyFrom(new byte[0]);
    public final HashMap entries;

    public ParameterMap(HashMap entries) {
        this.entries = entries;
    }
}
