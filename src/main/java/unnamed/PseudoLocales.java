/*
 * Exposes a constant zero; loading the class also constructs en-XA and ar-XB Locale objects.
 */
package unnamed;

import java.util.Locale;

public abstract class PseudoLocales {
    public static final int zero;

    static {
        zero = 0;
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
