// Stand-in for Google's User Messaging Platform (needs Google's consent servers).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
