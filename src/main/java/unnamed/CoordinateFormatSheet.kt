/*
 * Shows the coordinate format sheet. onCreateView wraps the inflated scroll root, the layOptions
 * and txtDesc children and the constant 1 in an AdsLayoutBinding and throws if a child is missing.
 * onViewCreated then hands SuspendTask(2, null, this) to launchOnLifecycle with the view's
 * lifecycle owner and the STARTED state. The binding is cleared in onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixbezo.compasspro.R
import org.koin.android.ext.android.inject

class CoordinateFormatSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField var binding: AdsLayoutBinding? = null

    /**
     * Resolved lazily by Koin on first access, not when the sheet is created.
     */
    val viewModel: LocationTracker by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sheet_coordinate_format, container, false)
        // Every child view of the layout is required
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = AdsLayoutBinding(
            view as NestedScrollView,
            requireChild(R.id.layOptions),
            requireChild(R.id.txtDesc),
            1,
        )
        return view
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Uses the view's lifecycle owner rather than the fragment's, so the task is tied to this
        // view.
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, SuspendTask(2, null, this))
    }

    override fun getTheme(): Int = R.style.CompassSheetTheme
}
