package unnamed

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.ixbezo.compasspro.MainActivity
import com.ixbezo.compasspro.start.PaywallActivity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** Callback shared by several call sites; [kind] selects the behaviour where one method serves more than one. */
class MultiTask(
    val first: Any?,
    val second: Any?,
    val kind: Byte
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, OnApplyWindowInsetsListener, () -> Unit {

    /** Kind 5: the consent information is up to date; a consent form is shown if one is required. */
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(first as Activity, second as ConsentForm.OnConsentFormDismissedListener)
    }

    /** Kind 10: the paywall keeps clear of the system bars. */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val binding = first as PaywallBinding
        val paywallActivity = second as PaywallActivity
        val bars = insets.getInsets(647)
        // The top inset is not applied as padding. It goes into topView's margin instead.
        v.setPadding(bars.left, 0, bars.right, bars.bottom)
        val ctaY = bars.top
        val topView = binding.topView
        val params = topView.layoutParams as FrameLayout.LayoutParams
        // The margin is 12dp plus the top inset. At density 2.0 with a 48px inset this gives 24 +
        // 48 = 72px.
        params.topMargin = (12.0f * paywallActivity.resources.displayMetrics.density).toInt() + ctaY
        topView.layoutParams = params
        return insets
    }

    /** Kind 12: once the interstitial is done, [first] opens the screen of the intent [second]. */
    override fun invoke() {
        (first as Activity).startActivity(second as Intent)
    }

    /** Kind 7: the bottom item [second] tapped on the main screen [first] shows its tab. */
    fun onMenuItemSelected() {
        when (kind.toInt()) {
            7 -> {
                val mainActivity = first as MainActivity
                val item = second as MenuItem
                mainActivity.selectTab(item.itemId)
            }
        }
    }
}
