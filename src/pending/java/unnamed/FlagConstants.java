/*
 * Shared singleton whose MASK keeps every FlagSource.all bit except albums and location.
 */
package unnamed;

public final class FlagConstants extends FlagBase {
    public static final FlagConstants INSTANCE = new FlagConstants();
    public static final int MASK;

    static {
        MASK = ~(FlagSource.albums | FlagSource.location) & FlagSource.all;
    }
}
