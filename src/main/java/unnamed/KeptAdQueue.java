package unnamed;

/** Kind 1: the native ads kept when the ad session ends, for later screens. */
public final class KeptAdQueue {
    public final byte kind;
    public final Object items = new AdQueue();

    public KeptAdQueue(byte kind) {
        this.kind = kind;
    }
}
