// Stand-in for Google's User Messaging Platform (needs Google's consent servers); the app holds it
// inlined as unnamed.ConsentSession.
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
