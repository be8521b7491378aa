/*
 * A callback whose invoke result depends on kind: 0 formats the owner's source with
 * DistanceFormatter, and any other value wraps the owner in a new ValueWrapper.
 */
package unnamed;

public final class DeferredValueProvider extends LambdaBase implements ActionCallback {
    public final DeferredOwner owner;
    public final byte kind;

    public DeferredValueProvider(DeferredOwner owner, byte kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DistanceFormatter.format(owner.source);
            default:
                return new ValueWrapper(owner);
        }
    }
}
