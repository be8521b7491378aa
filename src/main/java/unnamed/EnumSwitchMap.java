/*
 * Builds, at class load, a three-entry int table whose first entry is 1 and the others 0.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] indexMap;

    static {
        int[] iArr = new int[3];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        indexMap = iArr;
    }
}
