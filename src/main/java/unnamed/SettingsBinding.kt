/*
 * Holds the settings tab's views, each passed in through the constructor, so the class looks
 * nothing up and every field is read-only. The views include rows, seg-prefixed choices grouped
 * per setting, such as segPressureHpa, segPressureInhg and segPressureMmhg, three swatch views,
 * two switches and text views. Adding a view means a new constructor parameter that each place
 * building this binding must supply.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.materialswitch.MaterialSwitch

/** The settings tab's views (fragment_setting). */
class SettingsBinding(
    private val rootLayout: LinearLayout, val btnAllowLocation: TextView, val btnGoPro: MaterialCardView,
    val cardPurchase: MaterialCardView, val layLocationOff: LinearLayout, val layProStatus: LinearLayout,
    val rowCoordinates: LinearLayout, val rowDailyDigest: LinearLayout, val rowKeepScreenOn: LinearLayout,
    val rowLanguage: LinearLayout, val rowManageSubscription: LinearLayout, val rowPrivacy: LinearLayout,
    val rowRate: LinearLayout, val rowRestore: LinearLayout, val rowShare: LinearLayout, val rowSupport: LinearLayout,
    val rowTerms: LinearLayout, val rowWidgets: LinearLayout, val scrollSettings: NestedScrollView,
    val segNorthMagnetic: TextView, val segNorthTrue: TextView, val segPressureHpa: TextView,
    val segPressureInhg: TextView, val segPressureMmhg: TextView, val segTempC: TextView, val segTempF: TextView,
    val segTime12: TextView, val segTime24: TextView, val segTimeAuto: TextView, val segUnitsImperial: TextView,
    val segUnitsMetric: TextView, val swatchBlack: View, val swatchBlue: View, val swatchGreen: View,
    val switchDailyDigest: MaterialSwitch, val switchKeepScreenOn: MaterialSwitch, val txtCoordExample: TextView,
    val txtCoordFormat: TextView, val txtDeclination: TextView, val txtLanguage: TextView, val txtProPlan: TextView,
    val txtPurchaseHeading: TextView, val txtVersion: TextView,
) : ViewBinding {
    /**
     * rootLayout is private, so the root is reached only through this ViewBinding method.
     */
    override fun getRoot(): View = rootLayout
}
