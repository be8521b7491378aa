/*
 * A Binder stub registered under the Google Mobile Ads interstitial-callback descriptor that
 * forwards incoming calls to the InterstitialAdCallback held in callback.target. handleTransaction
 * decodes codes 2, 3 and 4, forwards each one and writes a no-exception reply. Other codes return
 * false without a reply.
 */
package unnamed;

import android.os.Parcel;

public final class InterstitialCallbackStub extends BinderStub2 implements InterstitialCallbackListener {
    public final CallbackHolder callback;

    public InterstitialCallbackStub(CallbackHolder callbackHolder) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback");
        this.callback = callbackHolder;
    }

    @Override
    public final boolean handleTransaction(int transactionId, Parcel dataParcel, Parcel replyParcel) {
        // The target is cast per case, so a wrong type fails only when code 2, 3 or 4 arrives.
        Object callbackTarget = callback.target;
        switch (transactionId) {
            case 2:
                ((InterstitialAdCallback) callbackTarget).onAdOpened();
                break;
            case 3:
                // Code 3 reads one string, finishes the read and reports it with error code 0.
                String errorData = dataParcel.readString();
                ParcelUtils.finishRead(dataParcel);
                ((InterstitialAdCallback) callbackTarget).onError(0, errorData);
                break;
            case 4:
                AdMetadataParcel adMetadata = (AdMetadataParcel) ParcelUtils.readTypedParcelable(dataParcel, AdMetadataParcel.CREATOR);
                ParcelUtils.finishRead(dataParcel);
                // Metadata goes through onAdMetadataChanged, the same path a direct caller uses.
                onAdMetadataChanged(adMetadata);
                break;
            default:
                return false;
        }

        replyParcel.writeNoException();
        return true;
    }

    @Override
    public final void onAdMetadataChanged(AdMetadataParcel metadata) {
        ((InterstitialAdCallback) callback.target).onMetadataChanged(metadata);
    }
}
