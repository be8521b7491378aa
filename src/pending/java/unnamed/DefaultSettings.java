/*
 * Subclass of gx with no members of its own, reached through the shared INSTANCE.
 */
package unnamed;

public final class DefaultSettings extends gx {
    public static final DefaultSettings INSTANCE = new DefaultSettings();
}
