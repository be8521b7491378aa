/*
 * Binder base for an IPC interface that answers two read-only transactions: code 2 replies with a
 * string and code 3 with a list, both taken from the StringListBinder subclass. onTransact checks
 * the interface token on user-range codes, then hands every code to handleTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub2 extends Binder implements IInterface {
    public BinderStub2(String interfaceDescriptor) {
        // Registering this object lets queryLocalInterface return it directly to callers in the
        // same process.
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean handleTransaction(int code, Parcel parcel, Parcel reply) throws RemoteException {
        switch (code) {
            case 2:
                // These codes work only when this object is a StringListBinder, otherwise the cast
                // throws. The request parcel is never read.
                StringListBinder stub = (StringListBinder) this;
                reply.writeNoException();
                reply.writeString(stub.text);
                return true;
            case 3:
                StringListBinder stub2 = (StringListBinder) this;
                reply.writeNoException();
                reply.writeList(stub2.items);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to the framework first; others must carry our interface token.
        if (code > 16777215) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, parcel, reply);
    }
}
