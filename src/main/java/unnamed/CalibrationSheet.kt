/*
 * Shows a bottom sheet that tracks compass calibration accuracy and switches from "keep moving" to
 * "done". onCreateView inflates the layout, looks up every required child view and builds the
 * binding. onViewCreated wires the two buttons, builds a pulsing scale animator for the image,
 * draws the empty state with updateUi(null) and launches a task bound to the view lifecycle. The
 * animator starts in onResume and is cancelled in onPause. The animator and binding are both
 * dropped in onDestroyView, so the `!!` accesses hold only between onCreateView and onDestroyView.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.google.android.material.button.MaterialButton
import com.ixbezo.compasspro.R

class CalibrationSheet : BottomSheetDialogFragment() {
    /**
     * Set at the end of onCreateView and cleared in onDestroyView; updateUi dereferences it with
     * `!!`, so it must not run after the view is destroyed.
     */
    var binding: SheetCalibrationBinding? = null
    var pulseAnimator: ObjectAnimator? = null

    val lazyDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ViewModelFactory(this, 1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.sheet_calibration, container, false)
        // resId is overwritten before each lookup, so when one fails it still holds the ID of the
        // first missing view.
        var resId = R.id.barHigh
        val barHigh = ViewBindings.findChildViewById<View>(root, resId)
        if (barHigh != null) {
            resId = R.id.barLow
            val barLow = ViewBindings.findChildViewById<View>(root, resId)
            if (barLow != null) {
                resId = R.id.barMedium
                val barMedium = ViewBindings.findChildViewById<View>(root, resId)
                if (barMedium != null) {
                    resId = R.id.barUnreliable
                    val barUnreliable = ViewBindings.findChildViewById<View>(root, resId)
                    if (barUnreliable != null) {
                        resId = R.id.btnCalibAction
                        val btnCalibAction = ViewBindings.findChildViewById<View>(root, resId) as MaterialButton?
                        if (btnCalibAction != null) {
                            resId = R.id.btnNotNow
                            val btnNotNow = ViewBindings.findChildViewById<View>(root, resId) as TextView?
                            if (btnNotNow != null) {
                                resId = R.id.imgCalib
                                val imgCalib = ViewBindings.findChildViewById<View>(root, resId) as ImageView?
                                if (imgCalib != null) {
                                    resId = R.id.txtCalibSubtitle
                                    val txtCalibSubtitle = ViewBindings.findChildViewById<View>(root, resId) as TextView?
                                    if (txtCalibSubtitle != null) {
                                        resId = R.id.txtCalibTitle
                                        val txtCalibTitle = ViewBindings.findChildViewById<View>(root, resId) as TextView?
                                        if (txtCalibTitle != null) {
                                            resId = R.id.txtMeterValue
                                            val txtMeterValue = ViewBindings.findChildViewById<View>(root, resId) as TextView?
                                            if (txtMeterValue != null) {
                                                // The layout root must be a LinearLayout; any other
                                                // root type makes this cast throw
                                                // ClassCastException.
                                                val layout = root as LinearLayout
                                                binding = SheetCalibrationBinding(layout, barHigh, barLow, barMedium, barUnreliable, btnCalibAction, btnNotNow, imgCalib, txtCalibSubtitle, txtCalibTitle, txtMeterValue)
                                                return layout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if barLow is absent the message
        // names R.id.barLow, because resId was set to it just before that lookup.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(resId))
    }

    override fun onDestroyView() {
        // Cancel before dropping the reference so the animator stops scaling an image view whose
        // binding is about to be released.
        pulseAnimator?.cancel()
        pulseAnimator = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the pulse from scale 1 after a pause; the safe call skips it once onDestroyView
        // has nulled the animator.
        pulseAnimator?.start()
    }

    override fun onPause() {
        pulseAnimator?.cancel()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.btnCalibAction.setOnClickListener(CalibrationClickListener(this, 0))
        binding!!.btnNotNow.setOnClickListener(CalibrationClickListener(this, 1))
        // Scales the image from 1 to 1.06 on both axes over 1200 ms, then back, forever; it is
        // only built here and is started by onResume or updateUi.
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding!!.imgCalib,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.06f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.06f)
        ).apply {
            duration = 1200L
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }
        // At this point the lifecycle is below STARTED, so updateUi does not start the pulse; it
        // shows the dash, muted color, unlit bars and a disabled action button.
        updateUi(null)
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, SuspendTask(0, null, this))
    }

    override fun getTheme(): Int = R.style.CompassSheetTheme

    /**
     * Treats any non-null accuracy other than UNRELIABLE or LOW as done; a null accuracy means no
     * reading yet and is drawn as not done.
     */
    fun updateUi(accuracy: CompassAccuracy?) {
        binding!!.let { views ->
            val isDone = accuracy != null && accuracy != CompassAccuracy.UNRELIABLE && accuracy != CompassAccuracy.LOW
            
            views.txtCalibTitle.setText(if (isDone) R.string.calib_done_title else R.string.calib_title)
            views.txtCalibSubtitle.setText(if (isDone) R.string.calib_done_subtitle else R.string.calib_subtitle)
            views.imgCalib.setImageResource(if (isDone) R.drawable.ic_compass_check_circle else R.drawable.ic_compass_infinity)
            
            if (isDone) {
                pulseAnimator?.cancel()
                views.imgCalib.scaleX = 1f
                views.imgCalib.scaleY = 1f
            } else if (pulseAnimator != null && !pulseAnimator!!.isRunning && lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                pulseAnimator?.start()
            }
            
            // Muted color for no reading, accent once done, warning color for UNRELIABLE or LOW.
            val color = if (accuracy == null) requireContext().getColor(R.color.compass_text_muted)
                        else if (isDone) requireContext().getColor(R.color.compass_accent)
                        else requireContext().getColor(R.color.compass_warn)
                        
            views.txtMeterValue.text = if (accuracy != null) getString(CommonUtils.getAccuracyStringRes(accuracy)) ?: "—" else "—"
            views.txtMeterValue.setTextColor(color)
            
            // Bars are listed in accuracy order; those up to the current level take the level color
            listOf(views.barUnreliable, views.barLow, views.barMedium, views.barHigh).forEachIndexed { index, view ->
                val active = accuracy != null && index <= accuracy.ordinal
                view.backgroundTintList = ColorStateList.valueOf(
                    if (active) color else requireContext().getColor(R.color.compass_surface_strong)
                )
            }
            
            // The action button can be pressed only once accuracy counts as done, and "not now" is
            // hidden at that point.
            views.btnCalibAction.isEnabled = isDone
            views.btnCalibAction.setText(if (isDone) R.string.calib_done else R.string.calib_keep_moving)
            views.btnNotNow.visibility = if (isDone) View.GONE else View.VISIBLE
        }
    }
}
