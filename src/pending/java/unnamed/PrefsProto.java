/*
 * Message type holding an int and three d86 fields, which all start from d86.x. The static block
 * registers the shared default instance with t86.
 */
package unnamed;

public final class PrefsProto extends t86 {
    private static volatile ha6 parser;
    private static final PrefsProto DEFAULT_INSTANCE = new PrefsProto();
    // Instance field names are resolved by name through the message info.
    private int zzc;
    private d86 zzd = d86.x;
    private d86 zze = zzd;
    private d86 zzf = zze;

    static {
        t86.j(PrefsProto.class, DEFAULT_INSTANCE);
    }

    // Answers the runtime's requests, selected by the mapped method ordinal.
    @Override
    public final Object r(int i, t86 message) {
        // Ordinal 0 answers byte 1, 2 the field layout, 3 a new empty message, 4 an f74 over the
        // default, 5 the default itself and 6 the parser. Any other ordinal throws
        // NullPointerException via throw null.
        int method = d40.w(i);
        if (method == 0) {
            return (byte) 1;
        }
        if (method != 2) {
            if (method == 3) {
                return new PrefsProto();
            }
            if (method == 4) {
                return new f74(DEFAULT_INSTANCE);
            }
            if (method == 5) {
                return DEFAULT_INSTANCE;
            }
            if (method != 6) {
                throw null;
            }
            ha6 result = parser;
            // Double-checked locking: the volatile field makes a finished parser visible to
            // unlocked reads, and the second read under the lock keeps two threads from each
            // creating one.
            if (result == null) {
                synchronized (PrefsProto.class) {
                    result = parser;
                    if (result == null) {
                        result = new s86();
                        parser = result;
                    }
                }
            }
            return result;
        }
        return new la6(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
    }
}
