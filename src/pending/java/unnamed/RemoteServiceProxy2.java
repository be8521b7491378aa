/*
 * Marshals lookup requests into a Parcel, sends them over the binder held by BinderBase and turns
 * the returned binder into an IBinder2. Both calls write the arguments in the same order (wrapped
 * object, string, int, wrapped object) and differ only in transaction code, 2 versus 3.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy2 extends BinderBase {
    public final IBinder2 transactLookup(WrappedObject objectWrapper, String str, int i, WrappedObject objectWrapper2) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelHelper.write(parcelObtainParcel, objectWrapper);
        parcelObtainParcel.writeString(str);
        parcelObtainParcel.writeInt(i);
        ParcelHelper.write(parcelObtainParcel, objectWrapper2);
        // The receiving side has to read the arguments in exactly this write order.
        return BinderHelper.asInterface(transact(parcelObtainParcel, 2));
    }

    public final IBinder2 transactLookupBatch(WrappedObject objectWrapper, String str, int i, WrappedObject objectWrapper2) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelHelper.write(parcelObtainParcel, objectWrapper);
        parcelObtainParcel.writeString(str);
        parcelObtainParcel.writeInt(i);
        ParcelHelper.write(parcelObtainParcel, objectWrapper2);
        return BinderHelper.asInterface(transact(parcelObtainParcel, 3));
    }

    public RemoteServiceProxy2(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
