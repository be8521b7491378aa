/*
 * Installs a window-insets listener on one view and remembers that view, so reset can take the
 * listener off later.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads a screen's root by the system bars plus a margin in dp, until reset. */
class InsetsHelper {
    private var view: View? = null

    fun applyInsets(activity: Activity, view: View, marginDp: Int) {
        this.view = view
        // Converts dp to px: 16 dp at density 2.75 gives 44 px, truncated by toInt.
        val margin = (marginDp * activity.resources.displayMetrics.density).toInt()
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The bottom padding is the margin alone; the bar inset is added only on the left, top
            // and right.
            v.setPadding(bars.left + margin, bars.top + margin, bars.right + margin, margin)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Asks for a dispatch now, so the padding is set without waiting for the next inset
        // change.
        ViewCompat.requestApplyInsets(view)
    }

    fun reset() {
        // Only removes the listener; the padding already set stays on the view.
        view?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
        view = null
    }
}
