/*
 * While the coroutine from start runs, takes heading samples from the Koin-provided
 * SensorViewModel and shows them in a compass view and a text view. The setters only store their
 * targets, and the collector reads those fields on each sample, so the setters may be called
 * before or after start. stop cancels the job.
 */
package helpers

import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.widgets.CompassView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import unnamed.HeadingSample
import unnamed.SensorViewModel
import kotlin.math.roundToInt

/**
 * While started, follows the device's heading (the compass's sensor readings): turns the strip and
 * writes the whole degrees, with the nearest compass point when asked.
 */
class CompassController(private val activity: ComponentActivity) {
    private var compassView: CompassView? = null
    private var headingText: TextView? = null
    private var withPoint = false
    private var job: Job? = null

    fun setCompassView(view: CompassView) {
        compassView = view
    }

    fun setHeadingText(view: TextView, withPoint: Boolean) {
        headingText = view
        this.withPoint = withPoint
    }

    fun start() {
        job = activity.lifecycleScope.launch {
            KoinJavaComponent.get<SensorViewModel>(SensorViewModel::class.java).readings.collect {
                val heading = (it as HeadingSample).azimuth
                compassView?.setDegrees(heading)
                // Example: a heading of 359.6 rounds to 360 and is shown as 0°. 359.6/45 ≈ 7.99
                // rounds to 8, which wraps to index 0 of cardinal_points, so the array needs at
                // least eight entries.
                val degrees = heading.roundToInt() % 360
                val point = activity.resources.getStringArray(R.array.cardinal_points)[(heading / 45).roundToInt() % 8]
                headingText?.text = if (withPoint) "$degrees° $point" else "$degrees°"
            }
        }
    }

    fun stop() {
        job?.cancel()
    }
}
