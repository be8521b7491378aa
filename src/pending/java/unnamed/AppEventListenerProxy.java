/*
 * Client-side Binder proxy for an app-event listener: onAppEvent writes the event name and data
 * into a parcel from obtainData and sends it as transaction code 1, using the interface descriptor
 * passed to BinderBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AppEventListenerProxy extends BinderBase implements AppEventListenerInterface {

    public AppEventListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAppEventListener", (byte) 5);
    }

    @Override
    public final void onAppEvent(String name, String data) {
        Parcel parcel = obtainData();
        parcel.writeString(name);
        parcel.writeString(data);
        transact(parcel, 1);
    }
}
