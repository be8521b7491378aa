/*
 * Parcelable pair of ints written as a header-framed record: major is written as field 1 and minor
 * as field 2, each announced with a 4-byte size before its value. finishHeader closes the frame
 * that beginHeader opened.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionPair extends AbstractParcelable {

    public static final Parcelable.Creator<VersionPair> CREATOR = new ParcelCreator((byte)3);
    public final int major;
    public final int minor;

    public VersionPair(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        int major = this.major;
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(major);
        int minor = this.minor;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(minor);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
