/*
 * Holds four fixed int constants and nothing else; no method here reads them.
 */
package com.qonversion.android.sdk.internal.di.component.Re.tcxtenkofffxkdtkezdkkzd;

public final class mmlasurwyuurmqyqlvayrvupsmbyv {
    public static final int BSGIATZWOE = 1301308585;
    public static final int LTRHLEUKJA = -1841719229;
    public static final int ZQSAFSRZQC = -859773403;
    public static final int ZSXOLKRDLC = -1724239938;
}
