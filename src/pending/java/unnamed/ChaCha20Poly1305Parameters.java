/*
 * Value object holding an xz5 variant, with equality, hashing and text all keyed on that variant.
 */
package unnamed;

import java.util.Objects;

public final class ChaCha20Poly1305Parameters extends sy5 {
    public final xz5 variant;

    public ChaCha20Poly1305Parameters(xz5 variant) {
        this.variant = variant;
    }

    @Override
    public final boolean a() {
        boolean actionCondition;
        // Returns true for every variant except xz5.A.
        if(this.variant != xz5.A) {
            actionCondition = true;
        }
        else {
            actionCondition = false;
        }

        return actionCondition;
    }

    @Override
    public final boolean equals(Object otherObject) {
        boolean equalityResult = true;
        if(!(otherObject instanceof ChaCha20Poly1305Parameters)) {
            equalityResult = false;
        }
        else {
            // Variants are compared by reference, so two instances are equal only when they hold
            // the same xz5 object.
            if(((ChaCha20Poly1305Parameters)otherObject).variant != this.variant) {
                equalityResult = false;
            }
        }

        return equalityResult;
    }

    @Override
    public final int hashCode() {
        // Hashing the class along with the variant keeps hashCode consistent with equals, which
        // also requires this exact class.
        return Objects.hash(new Object[]{ChaCha20Poly1305Parameters.class, this.variant});
    }

    @Override
    public final String toString() {
        return StringFormatter.j("ChaCha20Poly1305 Parameters (variant: ", this.variant.x, ")");
    }
}
