/*
 * Message with an optional int index and a list of long values, registering its default instance
 * with gm6 in the static block. m(int) answers codes 1, 3, 4, 5 and 6 as in the other message
 * types and throws for others, and newBuilder obtains a zf6 from the default instance.
 */
package unnamed;

import java.util.List;

public final class LongListMessage extends gm6 {
    private static final LongListMessage DEFAULT_INSTANCE = new LongListMessage();
    private int zzb;
    private int zzd;
    private tm6 zze = cn6.A;

    static {
        gm6.k(LongListMessage.class, DEFAULT_INSTANCE);
    }

    public static zf6 newBuilder() {
        return (zf6) DEFAULT_INSTANCE.f();
    }

    @Override
    public final Object m(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                LongListMessage defaultInstance = DEFAULT_INSTANCE;
                return new do6(defaultInstance, "", objArr);
            case 3:
                return new LongListMessage();
            case 4:
                return new zf6(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final boolean hasIndex() {
        // Bit 1 of zzb is the presence flag, set only by setIndex; getIndex still returns zzd, 0
        // by default, when the flag is clear.
        return (this.zzb & 1) != 0;
    }

    public final int getIndex() {
        return this.zzd;
    }

    public final List getValuesList() {
        return this.zze;
    }

    public final int getValuesCount() {
        // The count and per-index reads cast zze to cn6, so the list must stay a cn6.
        return ((cn6) this.zze).size();
    }

    public final long getValue(int i) {
        return ((cn6) this.zze).c(i);
    }

    public final void setIndex(int index) {
        this.zzb |= 1;
        this.zzd = index;
    }

    public final void addAllValues(List list) {
        tm6 values = this.zze;
        // Replace an immutable list with a mutable copy of double the size before adding
        if (!((rj6) values).w) {
            cn6 array = (cn6) values;
            int size = array.y;
            // Capacity is twice the current count y: 5 gives 10, and an empty list gives 0.
            values = array.u(size + size);
            this.zze = values;
        }
        // The elements of list are added through em6.b after any replacement, so they land in the
        // list now held by zze.
        em6.b(list, values);
    }
}
