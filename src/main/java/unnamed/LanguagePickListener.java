package unnamed;

/** Kind 5: the language list's listener; a picked row reaches the language screen held here. */
public final class LanguagePickListener {
    public final Object target;
    public final byte kind;

    public LanguagePickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
