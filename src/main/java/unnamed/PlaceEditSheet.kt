/*
 * Shows a bottom sheet for creating or editing a saved place, with a name field, a row of icon
 * tiles, the formatted coordinates and save, delete and cancel buttons. onCreateView builds the
 * binding, onViewCreated adds one tile per DirectionIcon and then takes one of two paths: with no
 * "id" argument it calls showPlace at once with the "lat" and "lng" arguments, otherwise it
 * disables save and launches a coroutine. showPlace fills the views and attaches the save and
 * delete listeners. selectedIcon and iconViews are the shared state behind tile highlighting, and
 * the binding is only valid between onCreateView and onDestroyView.
 */
package unnamed

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixbezo.compasspro.R
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

// Bottom sheet for adding or editing a saved place: pick a name and pick an
// icon from a row of tiles. The selected tile is marked via its selected state.
class PlaceEditSheet : BottomSheetDialogFragment() {

    var binding: PlaceEditBinding? = null
        /**
         * Throws a NullPointerException if read before onCreateView sets binding or after
         * onDestroyView clears it.
         */
        private val b: PlaceEditBinding get() = binding!!

    /**
     * Holds the Lazy itself rather than a PlacesRepository, so readers go through .value, which
     * resolves the instance from Koin once under a lock.
     */
    val viewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinJavaComponent.get<PlacesRepository>(PlacesRepository::class.java) }

    /**
     * Starts as HOME and can be replaced by the saved-state value in onViewCreated or by a place
     * in showPlace.
     */
    @JvmField var selectedIcon: DirectionIcon = DirectionIcon.HOME
    /**
     * Insertion order matches DirectionIcon.ICONS because onViewCreated fills it in that order.
     */
    val iconViews = linkedMapOf<DirectionIcon, FrameLayout>()

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val view = layoutInflater.inflate(R.layout.sheet_place_edit, viewGroup, false)
        // Tracks the id being looked up so a missing child can be reported by name
        var missingId = R.id.btnCancel
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btnCancel)
        if (btnCancel != null) {
            missingId = R.id.btnDelete
            val btnDelete = ViewBindings.findChildViewById<TextView>(view, R.id.btnDelete)
            if (btnDelete != null) {
                missingId = R.id.btnSave
                val btnSave = ViewBindings.findChildViewById<TextView>(view, R.id.btnSave)
                if (btnSave != null) {
                    missingId = R.id.edtName
                    val edtName = ViewBindings.findChildViewById<EditText>(view, R.id.edtName)
                    if (edtName != null) {
                        missingId = R.id.layIcons
                        val layIcons = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layIcons)
                        if (layIcons != null) {
                            missingId = R.id.txtCoords
                            val txtCoords = ViewBindings.findChildViewById<TextView>(view, R.id.txtCoords)
                            if (txtCoords != null) {
                                missingId = R.id.txtSheetTitle
                                val txtSheetTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txtSheetTitle)
                                if (txtSheetTitle != null) {
                                    // The layout's root must be a LinearLayout, or this cast
                                    // throws ClassCastException.
                                    val root = view as LinearLayout
                                    binding = PlaceEditBinding(
                                        root,
                                        btnCancel,
                                        btnDelete,
                                        btnSave,
                                        edtName,
                                        layIcons,
                                        txtCoords,
                                        txtSheetTitle,
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names that view; for
        // example, a missing edtName fails right after missingId was set to R.id.edtName.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Drops references to the destroyed tiles so the next onViewCreated fills the map with
        // fresh views only.
        iconViews.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // The icon is stored by its description, and onViewCreated turns it back into an icon with
        // DirectionIcon.parse.
        bundle.putString("icon", selectedIcon.description)
    }

    override fun onViewCreated(mainView: View, bundle: Bundle?) {
        // requireArguments throws if the sheet was shown without arguments.
        val bundle2 = requireArguments()
        val imm = bundle2.getString("id")

        // bundle is non-null only on recreation, and the restored icon then survives because
        // showPlace skips seeding.
        if (bundle != null) {
            selectedIcon = DirectionIcon.parse(bundle.getString("icon"))
        }

        val sizePx = (44f * resources.displayMetrics.density).toInt()
        val gapPx = (10f * resources.displayMetrics.density).toInt()
        for (icon in DirectionIcon.ICONS) {
            val wrap = FrameLayout(requireContext())
            val tileLp = ViewGroup.MarginLayoutParams(sizePx, sizePx).apply { marginEnd = gapPx }
            wrap.layoutParams = tileLp
            wrap.setBackgroundResource(R.drawable.bg_place_icon_pick)
            wrap.contentDescription = icon.description
            wrap.setOnClickListener(ClickHandler(this, icon, 4))
            val img = ImageView(requireContext())
            img.setImageResource(icon.iconRes)
            img.imageTintList = ColorStateList.valueOf(icon.color)
            // The tile's contentDescription already names the icon, so the image is hidden from
            // accessibility.
            img.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            val pad = (11f * img.resources.displayMetrics.density).toInt()
            img.setPadding(pad, pad, pad, pad)
            wrap.addView(img, FrameLayout.LayoutParams(sizePx, sizePx))
            b.layIcons.addView(wrap)
            iconViews[icon] = wrap
        }
        updateIconSelection()

        b.btnCancel.setOnClickListener(ClickActionListener(this, 4))

        // With no "id", getDouble returns 0.0 for a missing "lat" or "lng".
        if (imm == null) {
            showPlace(null, bundle2.getDouble("lat"), bundle2.getDouble("lng"), bundle)
            return
        }

        // showPlace is what enables save again.
        b.btnSave.isEnabled = false

        // viewLifecycleOwner's scope cancels the coroutine when the view is destroyed, so the work
        // cannot outlive the binding.
        viewLifecycleOwner.lifecycleScope.launch(
            block = CoroutineTaskContinuation(this, bundle, imm, null, 11),
        )
    }

    fun updateIconSelection() {
        for ((icon, view) in iconViews) {
            // Marks exactly one tile when selectedIcon has a tile, and none otherwise.
            view.isSelected = (icon == selectedIcon)
        }
    }

    override fun getTheme(): Int = R.style.CompassSheetTheme

    fun showPlace(place: Place?, latitude: Double, longitude: Double, bundle: Bundle?) {
        // Only seed name + icon on a fresh sheet (no saved-instance state):
        // a rotation mid-edit must keep whatever the user already typed.
        if (bundle == null) {
            // A null place seeds a new entry with HOME and an empty name.
            selectedIcon = place?.icon ?: DirectionIcon.HOME
            updateIconSelection()
            b.edtName.setText(place?.name ?: "")
            // Puts the cursor after the seeded name.
            b.edtName.setSelection(b.edtName.text.length)
        }
        b.txtSheetTitle.setText(if (place == null) R.string.places_sheet_new else R.string.places_sheet_edit)

        // The "CORDTYPE" preference, defaulting to 0, picks the coordinate format, and
        // listOfNotNull drops null parts, so the result is "first, second" or a single value.
        val parts = formatCoordinates(latitude, longitude, AppPrefs.prefs.getInt("CORDTYPE", 0));
        b.txtCoords.text = listOfNotNull(parts.firstValue, parts.secondValue).joinToString(separator = ", ")

        b.btnDelete.visibility = if ((place == null)) View.GONE else View.VISIBLE
        b.btnSave.isEnabled = true
        // Each call replaces the earlier listeners, which capture this place and these
        // coordinates.
        b.btnSave.setOnClickListener(TextSubmitClickListener(this, place, latitude, longitude))
        b.btnDelete.setOnClickListener(ClickHandler(place, this, 3))
    }
}
