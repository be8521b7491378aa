/*
 * Static helpers that build a ResolvedType from two sinks, a type id, a variance and a class,
 * either with an empty payload or with a given one.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class ParameterizedFactory extends BaseSink implements Serializable {


    public static ResolvedType createEmpty(BaseSink values, BaseSink valueTypes, int typeId, Variance variance, Class cls) {
        final List empty = Collections.EMPTY_LIST;
        // The third VarianceSpec argument is true here and false in createWithValue; the payload
        // is the shared immutable empty list.
        final VarianceSpec spec = new VarianceSpec(typeId, variance, true);
        return new ResolvedType(values, empty, valueTypes, spec, cls);
    }

    public static ResolvedType createWithValue(BaseSink values, Object payload, BaseSink valueTypes, int typeId, Variance variance, Class cls) {
        final VarianceSpec spec = new VarianceSpec(typeId, variance, false);
        return new ResolvedType(values, payload, valueTypes, spec, cls);
    }

    public ParameterizedFactory() {
        super(0);
    }

}
