/*
 * Receives listener calls over a binder under the interface descriptor passed to the superclass.
 * handleTransaction decodes codes 1 to 13 into calls on the RewardedListener methods that
 * subclasses implement. Each case reads its arguments in the order the sender wrote them, mostly a
 * strong binder turned into an object wrapper, then calls ParcelUtils.enforceNoDataAvail before
 * the callback. A handled code writes a no-exception reply and returns true; any other code
 * returns false and writes nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class RewardedVideoAdListenerStub extends BinderStub2 implements RewardedListener {
    public RewardedVideoAdListenerStub() {
        super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1: {
                IBinder2 wrapper = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                onInitialized(wrapper);
                break;
            }
            case 2: {
                // The binder and the int are read only to consume them; onAdOpened takes no
                // arguments.
                ObjectWrapper.asInterface(parcel.readStrongBinder());
                parcel.readInt();
                ParcelUtils.enforceNoDataAvail(parcel);
                onAdOpened();
                break;
            }
            case 3: {
                IBinder2 wrapper = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                onAdClosed(wrapper);
                break;
            }
            case 4: {
                IBinder2 wrapper = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                onAdFailedToLoad(wrapper);
                break;
            }
            case 5: {
                IBinder2 wrapper = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                onAdLeftApplication(wrapper);
                break;
            }
            case 6: {
                IBinder2 wrapper = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                onAdLoaded(wrapper);
                break;
            }
            case 7: {
                IBinder2 wrapper = ObjectWrapper.asInterface(parcel.readStrongBinder());
                // The reward is read after the binder, using RewardItem.CREATOR, and both are
                // passed to onRewarded.
                RewardItem reward = (RewardItem) ParcelUtils.readParcelable(parcel, RewardItem.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                onRewarded(wrapper, reward);
                break;
            }
            case 8: {
                IBinder2 wrapper = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                onVideoStarted(wrapper);
                break;
            }
            case 9: {
                IBinder2 wrapper = ObjectWrapper.asInterface(parcel.readStrongBinder());
                // The int follows the binder in the parcel and is passed on unchanged as the
                // second argument.
                int readInt = parcel.readInt();
                ParcelUtils.enforceNoDataAvail(parcel);
                onVideoCompleted(wrapper, readInt);
                break;
            }
            case 10: {
                // As with code 2, the binder is consumed but not passed to the no-argument
                // callback.
                ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                onAdOpenedBackground();
                break;
            }
            case 11: {
                IBinder2 wrapper = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                onAdClickedBackground(wrapper);
                break;
            }
            case 12: {
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                break;
            }
            case 13: {
                IBinder2 wrapper = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                onAdImpression(wrapper);
                break;
            }
            default:
                // An unknown code returns false without touching the reply, so the base class can
                // handle it.
                return false;
        }
        // Reached only after a handled code. It marks the reply as successful before true is
        // returned.
        parcel2.writeNoException();
        return true;
    }
}
