package unnamed;

import java.lang.reflect.Type;
import java.util.Arrays;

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
        return qd.y0(this.types, ", ", "[", "]", null, 56);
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
