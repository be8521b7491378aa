/*
 * Callback that filters ranges of text and exposes the accumulated text.
 */
package unnamed;

public interface TextFilterCallback {
    boolean filter(CharSequence charSequence, int i, int i2, FilterFlags filterFlags);

    Object getText();
}
