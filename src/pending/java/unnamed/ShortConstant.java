/*
 * Wraps a short value as a typed constant whose type comes from the visitor's provider and whose
 * text reads as a conversion call.
 */
package unnamed;

public final class ShortConstant extends y31 {
    public ShortConstant(short value) {
        super(value);
    }

    @Override
    public final ExpressionType a(ExpressionVisitor visitor) {
        ShortTypeProvider provider = visitor.getTypeProvider();

        return provider.get(ShortType.SHORT);
    }

    @Override
    public final String toString() {
        // The stored value is read through Number, so 7 prints as "7.toShort()".
        int intValue = ((Number) this.a).intValue();

        return intValue + ".toShort()";
    }
}
