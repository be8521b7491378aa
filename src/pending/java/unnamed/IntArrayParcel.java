/*
 * Serializes a coordinate anchor, two flags, a count and two optional int arrays into a Parcel
 * using numbered field headers. writeToParcel opens an outer header, writes fields 1 to 6 in order
 * and then closes the outer header at the position beginHeader returned. A null array is skipped
 * entirely, so a reader must treat absent fields 4 and 6 as null. Instances are recreated through
 * a kind 9 ParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntArrayParcel
extends AbstractParcelable {
    public static final Parcelable.Creator<IntArrayParcel> CREATOR = new ParcelCreator((byte)9);
    public final Coordinates anchor;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final int count;
    public final int[] valuesOne;
    public final int[] valuesTwo;

    public IntArrayParcel(Coordinates anchor, boolean a, boolean b, int[] x, int count, int[] y) {
        this.anchor = anchor;
        this.flagOne = a;
        this.flagTwo = b;
        this.valuesOne = x;
        this.count = count;
        this.valuesTwo = y;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int n = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeParcelable(dest, 1, this.anchor, flags);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt((int)(this.flagOne ? 1 : 0));
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt((int)(this.flagTwo ? 1 : 0));
        if (this.valuesOne != null) {
            int n2 = ParcelWriter.beginHeader(dest, 4);
            dest.writeIntArray(this.valuesOne);
            ParcelWriter.finishHeader(dest, n2);
        }
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(this.count);
        if (this.valuesTwo != null) {
            int n3 = ParcelWriter.beginHeader(dest, 6);
            dest.writeIntArray(this.valuesTwo);
            ParcelWriter.finishHeader(dest, n3);
        }
        ParcelWriter.finishHeader(dest, n);
    }
}
