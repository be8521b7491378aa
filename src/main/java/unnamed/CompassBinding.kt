/*
 * Holds the compass tab's views, all passed to the constructor at once. root is a JVM field, so
 * Java code reads it directly, while the other views are Kotlin properties that Java reaches
 * through getters.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixbezo.compasspro.compass.BloomView
import com.ixbezo.compasspro.compass.BubbleView
import com.ixbezo.compasspro.compass.CompassDialView

/** The compass tab's views (fragment_compass), as CompassFragment.inflateBinding finds them. */
class CompassBinding(
    @JvmField val root: LinearLayout, val btnAllowLocation: TextView, val btnCollapseInfo: ImageView,
    val btnOptions: ImageView, val cellLat: LinearLayout, val cellLng: LinearLayout,
    val chipAccuracy: LinearLayout, val compassBloom: BloomView, val compassBubble: BubbleView,
    val compassDial: CompassDialView, val dialContainer: FrameLayout, val imgAccuracy: ImageView,
    val layBanner: LinearLayout, val layLocationHint: LinearLayout, val layNoSensor: LinearLayout,
    val lblLat: TextView, val lblLng: TextView, val rowSecondary: LinearLayout, val txtAccuracy: TextView,
    val txtAlt: TextView, val txtCardinal: TextView, val txtDegrees: TextView, val txtField: TextView,
    val txtLat: TextView, val txtLng: TextView, val txtLockDelta: TextView, val txtPressure: TextView,
    val txtSpeed: TextView,
) : ViewBinding {
    /**
     * Hands back root to ViewBinding callers; the other views are reached through their own
     * properties.
     */
    override fun getRoot(): View = root
}
