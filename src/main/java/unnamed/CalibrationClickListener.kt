package unnamed

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/** The calibration sheet's buttons: kind 0 (done) tells the compass it is calibrated, then either closes the sheet. */
class CalibrationClickListener(private val sheet: CalibrationSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            sheet.setFragmentResult("compass_calibration_result", bundleOf(CompassItem.CALIBRATION_RESULT_APPLY to true))
        }
        sheet.dismiss()
    }
}
