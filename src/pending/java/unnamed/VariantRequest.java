/*
 * BaseRequest variant tagged by a flag; every variant reports RequestKinds.STANDARD as its kind.
 */
package unnamed;

public final class VariantRequest extends BaseRequest {
    private final byte variant;

    public VariantRequest(ExpressionVisitor visitor, RequestContext context, byte flag) {
        super(visitor, context);
        variant = flag;
        // Flag 1 skips both checks; any other flag needs a non-null visitor, since throw null
        // raises NullPointerException, and a non-null context, via getClass.
        switch (flag) {
            case 1:
                return;
            default: {
                if (visitor != null) {
                    context.getClass();
                    return;
                } else {
                    throw null;
                }
            }
        }
    }

    @Override
    public final RequestKind getKind() {
        switch (variant) {
            default:
                return RequestKinds.STANDARD;
        }
    }
}
