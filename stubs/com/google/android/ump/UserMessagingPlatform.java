// Stand-in for Google's User Messaging Platform (needs Google's consent servers): no consent form
// is required here, so none is shown and the listener hears at once that none is pending.
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
