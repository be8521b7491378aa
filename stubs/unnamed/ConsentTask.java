// Stand-in for Google's User Messaging Platform (needs Google's consent servers): one consent
// information update. No consent is required here, so the update succeeds and ads may be requested.
package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

public final class ConsentTask implements Runnable {
    private final ConsentLoader loader;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;

    public ConsentTask(ConsentLoader loader, Activity activity, ConsentRequest request,
                       ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
                       ConsentInformation.OnConsentInfoUpdateFailureListener onFailure) {
        this.loader = loader;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        loader.session.updated = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
