/*
 * Parcelable that carries a View and a Map across a binder boundary by wrapping each in a
 * BinderWrapper. The IBinder constructor unwraps both, and writeToParcel writes them as fields 1
 * and 2 inside an object header.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.Map;

public final class ViewMapParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<ViewMapParcelable> CREATOR = new ParcelCreator((byte) 2);
    public final View view;
    public final Map viewMap;

    public ViewMapParcelable(IBinder iBinder, IBinder iBinder2) {
        this.view = (View) BinderWrapper.unwrap(BinderWrapper.asInterface(iBinder));
        this.viewMap = (Map) BinderWrapper.unwrap(BinderWrapper.asInterface(iBinder2));
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInterface(parcel, 1, new BinderWrapper(this.view));
        ParcelWriter.writeInterface(parcel, 2, new BinderWrapper(this.viewMap));
        // The header opened by beginObjectHeader is finished only after both fields are written.
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
