/*
 * Parcelable wrapper that writes one Bundle inside a header block.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable extends AbstractParcelable {

    public static final Parcelable.Creator<BundleParcelable> CREATOR =
            new ParcelCreator((byte) 15);


    public final Bundle bundle;

    public BundleParcelable(final Bundle data) {
        this.bundle = data;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // beginHeader returns the start position that endHeader needs to close the block, so the
        // bundle, as field 1, is written between the two calls.
        int start = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeBundle(out, 1, this.bundle);
        ParcelWriter.endHeader(out, start);
    }

}
