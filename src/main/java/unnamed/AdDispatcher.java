package unnamed;

/** Kind 13: the chain's listener; while it is set, a slow ad unit gets a timeout. */
public final class AdDispatcher {
    public final byte kind;

    public AdDispatcher(byte kind) {
        this.kind = kind;
    }
}
