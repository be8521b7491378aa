/*
 * A Type made of an ordered array of other types, equal to another TypeList exactly when the
 * arrays match element by element. Its hash is computed once in the constructor, so the array must
 * stay unchanged for hashing to agree with equals.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Arrays;
import kotlin.collections.ArraysKt;

public final class TypeList implements Type {
    public final Type[] types;
    public final int typesHash;

    public TypeList(Type[] types) {
        this.types = types;
        this.typesHash = Arrays.hashCode(types);
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof TypeList) && Arrays.equals(this.types, ((TypeList) other).types);
    }

    @Override
    public final String getTypeName() {
        // A limit of -1 means no truncation, so types A and B print as "[A, B]".
        return ArraysKt.joinToString(this.types, ", ", "[", "]", -1, "...", null);
    }

    @Override
    public final int hashCode() {
        return this.typesHash;
    }

    @Override
    public final String toString() {
        return getTypeName();
    }
}
