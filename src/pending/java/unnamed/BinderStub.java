/*
 * Binder base for several IPC callback stubs, in which stubType picks how onTransact dispatches.
 * Each branch first checks the interface token for ordinary codes. Type 0 goes to
 * handleTransaction, type 1 hands an int to IntResultStub's listener, types 2 and 4 go to
 * dispatchOther and type 3 goes to handleSpecial. Any other type feeds a Bundle to
 * BundleResultStub. Several branches cast this to a subclass, so stubType must match the object's
 * runtime class.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class BinderStub extends Binder implements IInterface {
    public final byte stubType;

    /**
     * attachInterface registers this object under descriptor str, so queryLocalInterface with that
     * descriptor in the same process returns this object directly. getInterfaceDescriptor, which
     * onTransact checks tokens against, returns str.
     */
    public BinderStub(String str, byte type) {
        super();
        stubType = type;
        attachInterface(this, str);
    }

    /**
     * Leaves no descriptor attached, unlike the constructor that takes a string.
     */
    public BinderStub(byte type) {
        super();
        stubType = type;
    }

    @Override
    public final IBinder asBinder() {
        switch (stubType) {
            case 0:
                return this;
            default:
                return this;
        }
    }

    /**
     * Default used by types 2 and 4: every code counts as unhandled unless a subclass overrides
     * this.
     */
    public boolean dispatchOther(int code, final Parcel data, Parcel reply) {
        return false;
    }

    /**
     * Handles all type 3 transactions after the token check; its return value is what onTransact
     * returns.
     */
    public abstract boolean handleSpecial(Parcel data, int code);

    /**
     * Sign-in callbacks for type 0. Each known code reads its typed arguments in a fixed order and
     * then checkFullyRead inspects the bytes left over. Unknown codes return false and write no
     * reply, while handled codes write a no-exception header.
     */
    public boolean handleTransaction(int code, final Parcel data, final Parcel reply) {
        switch (code) {
            case 3: {
                ConnectionInfo connection = (ConnectionInfo) SignInParcels.readTyped(data, ConnectionInfo.CREATOR);
                AuthAccountInfo extra = (AuthAccountInfo) SignInParcels.readTyped(data, AuthAccountInfo.CREATOR);
                SignInParcels.checkFullyRead(data);
                break;
            }
            case 4: {
                Status status = (Status) SignInParcels.readTyped(data, Status.CREATOR);
                SignInParcels.checkFullyRead(data);
                break;
            }
            case 6: {
                Status status2 = (Status) SignInParcels.readTyped(data, Status.CREATOR);
                SignInParcels.checkFullyRead(data);
                break;
            }
            case 7: {
                Status status3 = (Status) SignInParcels.readTyped(data, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) SignInParcels.readTyped(data, GoogleSignInAccount.CREATOR);
                SignInParcels.checkFullyRead(data);
                break;
            }
            case 8: {
                SignInResponseInfo args = (SignInResponseInfo) SignInParcels.readTyped(data, SignInResponseInfo.CREATOR);
                SignInParcels.checkFullyRead(data);
                // Only code 8 acts on what it read: it treats this as a SignInCallbackStub and
                // posts the response to that stub's handler, so the work runs on the handler's
                // thread and not on the binder thread.
                SignInCallbackStub scope = (SignInCallbackStub) this;
                ActionHandlerRunnable task = new ActionHandlerRunnable(scope, args, (byte) 9, false);
                scope.handler.post(task);
                break;
            }
            case 9: {
                SignInOutcome result = (SignInOutcome) SignInParcels.readTyped(data, SignInOutcome.CREATOR);
                SignInParcels.checkFullyRead(data);
                break;
            }
            default: {
                return false;
            }
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (stubType) {
            case 0: {
                // Codes up to 16777215 (0x00FFFFFF, IBinder.LAST_CALL_TRANSACTION) are interface
                // calls and must carry this stub's token, or enforceInterface throws
                // SecurityException. Higher system codes go to Binder first and fall through to
                // the switch only if Binder declines them.
                if (code <= 16777215) {
                    data.enforceInterface(this.getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                return handleTransaction(code, data, reply);
            }
            case 1: {
                if (code <= 16777215) {
                    data.enforceInterface(this.getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                IntResultStub callbackStub = (IntResultStub) this;
                switch (code) {
                    case 1: {
                        // The int is read before the leftover check, so the check counts only
                        // bytes after it. One extra int left behind gives dataAvail 4 and a
                        // BadParcelableException before the listener runs.
                        int dataAvail = data.readInt();
                        int i = IntParcelSupport.marker;
                        int dataAvail2 = data.dataAvail();
                        if (dataAvail2 > 0) {
                            throw new BadParcelableException(StringHelper.concat("Parcel data not fully consumed, unread size: ", dataAvail2));
                        }
                        // Returns true without writing anything to reply.
                        callbackStub.listener.onResult(dataAvail);
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }
            case 2: {
                if (code <= 16777215) {
                    data.enforceInterface(this.getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                return dispatchOther(code, data, reply);
            }
            case 3: {
                if (code <= 16777215) {
                    data.enforceInterface(this.getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                return handleSpecial(data, code);
            }
            case 4: {
                if (code <= 16777215) {
                    data.enforceInterface(this.getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                return dispatchOther(code, data, reply);
            }
            default: {
                if (code <= 16777215) {
                    data.enforceInterface(this.getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                BundleResultStub bundleStub = (BundleResultStub) this;
                switch (code) {
                    case 2: {
                        int i = BundleParcelSupport.marker;
                        // A leading int flags presence: 0 yields a null bundle, and any other
                        // value means a Bundle follows in the parcel.
                        Bundle bundle = data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null;
                        int dataAvail = data.dataAvail();
                        if (dataAvail > 0) {
                            throw new BadParcelableException(StringHelper.concat("Parcel data not fully consumed, unread size: ", dataAvail));
                        }
                        bundleStub.onBundleUpdate(bundle);
                        return true;
                    }
                    case 3: {
                        int i2 = BundleParcelSupport.marker;
                        Bundle bundle = data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null;
                        int dataAvail = data.dataAvail();
                        if (dataAvail > 0) {
                            throw new BadParcelableException(StringHelper.concat("Parcel data not fully consumed, unread size: ", dataAvail));
                        }
                        // Code 3 differs from code 2 only in which callback receives the bundle.
                        bundleStub.onBundleResult(bundle);
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }
        }
    }
}
