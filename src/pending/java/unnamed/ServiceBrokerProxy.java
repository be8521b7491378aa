/*
 * Client-side proxy for the IGmsServiceBroker interface. requestService marshals a callback binder
 * and a ServiceRequest, then makes a blocking call with transaction code 46 on the remote binder
 * and rethrows any exception the remote side reports.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ServiceBrokerProxy implements IInterface {
    public final IBinder remote;

    public ServiceBrokerProxy(final IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final void requestService(ServiceCallbackBinder callback, ServiceRequest config) {
        try {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(callback);
                // The 1 marks a non-null request ahead of its fields, matching the presence flag
                // that readers such as BinderStub check.
                data.writeInt(1);
                ServiceRequestWriter.write(config, data, 0);
                remote.transact(46, data, reply, 0);
                // Rethrows an exception that the remote side wrote into the reply.
                reply.readException();
            } finally {
                // Both parcels go back to the pool even when transact or readException throws.
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable e) {
            // Lets RemoteException and other checked failures pass out unchecked.
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
