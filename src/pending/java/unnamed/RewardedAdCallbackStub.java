/*
 * Receiving side of the IRewardedAdCallback binder interface. It maps transaction codes 1 to 7
 * onto the abstract callbacks: opened, closed, reward earned, error code, error info, started and
 * finished. Where a code carries arguments, they are unpacked and the leftover bytes are checked
 * before the matching callback runs.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class RewardedAdCallbackStub extends BinderStub2 implements RewardedCallbackInterface {
    public RewardedAdCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: {
                onOpened();
                break;
            }
            case 2: {
                onClosed();
                break;
            }
            case 3: {
                IBinder binder = data.readStrongBinder();
                RewardItemInterface callback;
                if (binder == null) {
                    callback = null;
                } else {
                    // A binder from this process resolves to its local RewardItemInterface object,
                    // while a remote one is wrapped in RewardItemProxy; a null binder passes null
                    // to the callback.
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
                    callback = local instanceof RewardItemInterface
                            ? (RewardItemInterface) local
                            : new RewardItemProxy(binder);
                }
                // Comes before the callback, so an exception from the leftover check means
                // onRewardEarned never runs.
                AdsParcels.checkFullyRead(data);
                onRewardEarned(callback);
                break;
            }
            case 4: {
                int errorCode = data.readInt();
                AdsParcels.checkFullyRead(data);
                onErrorCode(errorCode);
                break;
            }
            case 5: {
                AdErrorInfo error = (AdErrorInfo) AdsParcels.readTyped(data, AdErrorInfo.CREATOR);
                AdsParcels.checkFullyRead(data);
                onErrorInfo(error);
                break;
            }
            case 6: {
                onStarted();
                break;
            }
            case 7: {
                onFinished();
                break;
            }
            default: {
                return false;
            }
        }
        // Only handled codes get the no-exception header; unknown codes return false, so the
        // Binder layer treats them as unhandled.
        reply.writeNoException();
        return true;
    }
}
