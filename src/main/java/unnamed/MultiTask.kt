package unnamed

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** Callback shared by several call sites; [kind] selects the behaviour where one method serves more than one. */
class MultiTask(
    val first: Any?,
    val second: Any?,
    val kind: Byte
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    /** Kind 5: the consent information is up to date; a consent form is shown if one is required. */
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(first as Activity, second as ConsentForm.OnConsentFormDismissedListener)
    }
}
