/*
 * A bottom sheet inflates its layout and binds the close button, body and title views. It then
 * fills the title and body text from string resource IDs passed in its arguments.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixbezo.compasspro.R

/** Bottom sheet showing a tool's title and description from string resource IDs. */
class ToolInfoSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so onViewCreated can rely on it being
     * non-null between them.
     */
    var binding: TextSheetBinding? = null

    override fun getTheme(): Int =
        R.style.CompassSheetTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.sheet_tool_info, container, false)
        // Bind the sheet's views, remembering which ID to report if one is missing
        var missingId = R.id.btnInfoClose
        val closeButton = ViewBindings.findChildViewById<View>(view, R.id.btnInfoClose) as TextView?
        if (closeButton != null) {
            // Each view that is found moves missingId on to the next one, so the exception names
            // the first missing view in the order close, body, title.
            missingId = R.id.txtInfoBody
            val bodyText = ViewBindings.findChildViewById<View>(view, R.id.txtInfoBody) as TextView?
            if (bodyText != null) {
                missingId = R.id.txtInfoTitle
                val titleText = ViewBindings.findChildViewById<View>(view, R.id.txtInfoTitle) as TextView?
                if (titleText != null) {
                    // The cast assumes the layout's root is a LinearLayout; any other root throws
                    // ClassCastException.
                    val layout = view as LinearLayout
                    binding = TextSheetBinding(layout, closeButton, bodyText, titleText, 1)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the sheet was created without arguments, and getInt returns 0
        // for an absent key, so both keys must hold valid string resource IDs.
        val args = requireArguments()
        binding!!.titleText.setText(args.getInt(ARG_TITLE))
        binding!!.bodyText.setText(args.getInt(ARG_BODY))
        binding!!.closeButton.setOnClickListener(ClickActionListener(this, 9))
    }

    /**
     * Bundle keys for the title and body string resource IDs.
     */
    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_BODY = "body"
    }
}
