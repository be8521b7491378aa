package unnamed;

/** Kind 5: the language list's listener; a picked row reaches the language screen held here. */
public final class Mp4VttDecoder {
    public final Object target;
    public final byte kind;

    public Mp4VttDecoder(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
