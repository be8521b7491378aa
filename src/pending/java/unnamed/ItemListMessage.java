/*
 * Message type whose m(int) answers by code: 1 gives byte 1, 3 a do6 built from the default
 * instance, 4 a new instance, 5 an rm5 over the default, 6 the default itself; any other code, 2
 * included, throws via throw null.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends gm6 {
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private int zzb;
    private pg6 zze;
    private um6 zzd = co6.A;

    static {
        gm6.k(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object m(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", hh6.class, ""};
                ItemListMessage defaultInstance = DEFAULT_INSTANCE;
                return new do6(defaultInstance, "", objArr);
            case 3:
                return new ItemListMessage();
            case 4:
                return new rm5(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final List getItemsList() {
        return this.zzd;
    }

    public final pg6 getInfo() {
        pg6 info = this.zze;
        // When zze was never set, pg6.p() is returned instead of null.
        return info == null ? pg6.p() : info;
    }
}
