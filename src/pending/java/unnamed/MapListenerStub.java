/*
 * Binder stub that receives Google Maps callbacks over IPC and forwards them to one listener. Each
 * constructor fixes the interface descriptor and a kind from 0 to 3, and dispatchOther switches on
 * that kind, so one class serves four listener types. Only transaction code 1 is handled; any
 * other code returns false.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.ixbezo.compasspro.tools.trail.TrailActivity;

public final class MapListenerStub extends BinderStub {
    /**
     * Set only by the constructor and read only by dispatchOther: 0 map ready, 1 camera move
     * started, 2 camera move, 3 camera idle.
     */
    public final byte kind;
    public final Object listener;

    public MapListenerStub(MapCallbacks listener) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", (byte) 4);
        kind = 0;
        this.listener = listener;
    }

    public MapListenerStub(CameraStartedListener listener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", (byte) 4);
        kind = 1;
        this.listener = listener;
    }

    public MapListenerStub(LocationCallbacks listener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener", (byte) 4);
        kind = 2;
        this.listener = listener;
    }

    public MapListenerStub(CameraCallbacks listener) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", (byte) 4);
        kind = 3;
        this.listener = listener;
    }

    @Override
    public final boolean dispatchOther(int code, Parcel data, Parcel reply) {
        switch (kind) {
            case 0:
                if (code == 1) {
                    IBinder binder = data.readStrongBinder();
                    MapDelegateProxy map = null;
                    // A null binder leaves map null; a same-process object that is already a
                    // MapDelegateProxy is used directly, and a remote binder is wrapped in a new
                    // proxy.
                    if (binder != null) {
                        IInterface iface = binder.queryLocalInterface(
                                "com.google.android.gms.maps.internal.IGoogleMapDelegate");
                        if (iface instanceof MapDelegateProxy) {
                            map = (MapDelegateProxy) iface;
                        } else {
                            map = new MapDelegateProxy(binder,
                                    "com.google.android.gms.maps.internal.IGoogleMapDelegate",
                                    (byte) 3);
                        }
                    }
                    int state = ParcelUtil.state;
                    int dataAvail = data.dataAvail();
                    // Unread bytes mean the caller sent more than this callback reads, so the call
                    // fails with BadParcelableException before the listener runs.
                    if (dataAvail > 0) {
                        throw new BadParcelableException(Texts.concat(
                                "Parcel data not fully consumed, unread size: ", dataAvail));
                    }
                    MultiHolder result = new MultiHolder(map);
                    ((MapCallbacks) listener).onMapReady(result);
                    // Tells the calling side through reply that no exception occurred.
                    reply.writeNoException();
                    return true;
                }
                return false;
            case 1:
                if (code == 1) {
                    int reason = data.readInt();
                    int state = ParcelUtil.state;
                    int dataAvail = data.dataAvail();
                    if (dataAvail > 0) {
                        throw new BadParcelableException(Texts.concat(
                                "Parcel data not fully consumed, unread size: ", dataAvail));
                    }
                    TrailActivity activity = ((CameraStartedListener) listener).activity;
                    // Only reason 1 clears the activity's followCamera flag; other reasons leave
                    // it unchanged.
                    if (reason == 1) activity.followCamera = false;
                    else {
                        int i = TrailActivity.DEFAULT_MODE;
                    }
                    reply.writeNoException();
                    return true;
                }
                return false;
            case 2:
                if (code == 1) {
                    ((LocationCallbacks) listener).onCameraMove();
                    reply.writeNoException();
                    return true;
                }
                return false;
            // Serves kind 3; kinds 2 and 3 take no arguments, so nothing is read from data.
            default:
                if (code == 1) {
                    ((CameraCallbacks) listener).onCameraIdle();
                    reply.writeNoException();
                    return true;
                }
                return false;
        }
    }
}
