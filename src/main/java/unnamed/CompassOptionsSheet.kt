/*
 * Shows the compass settings sheet and wires each control either to a key in AppPrefs.prefs, to
 * the parent CompassFragment or to the hosting MainActivity. onCreateView builds the binding,
 * onViewCreated loads the current state into the controls and then attaches their listeners, and
 * onDestroyView clears the binding. Every method that uses binding!! must therefore run between
 * those two calls. A change made in the sheet reaches the compass through refreshAll when the
 * sheet is dismissed.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.edit
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixbezo.compasspro.MainActivity
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.compass.BloomView

/**
 * Bottom sheet for compass options. Every setting is read from and written straight to
 * AppPrefs.prefs, and the sheet redraws itself from those prefs after each change.
 */
class CompassOptionsSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! call outside that
     * window throws.
     */
    var binding: CompassOptionsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sheet_compass_options, container, false)
        // Every child view of the layout is required
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        binding = CompassOptionsBinding(
            root = view as LinearLayout,
            bloomSkins = requireChild(R.id.bloomSkins),
            rowCalibrate = requireChild(R.id.rowCalibrate),
            segNorthMagnetic = requireChild(R.id.segNorthMagnetic),
            segNorthTrue = requireChild(R.id.segNorthTrue),
            segUnitsImperial = requireChild(R.id.segUnitsImperial),
            segUnitsMetric = requireChild(R.id.segUnitsMetric),
            swatchBlack = requireChild(R.id.swatchBlack),
            swatchBlue = requireChild(R.id.swatchBlue),
            swatchGreen = requireChild(R.id.swatchGreen),
            switchBloom = requireChild(R.id.switchBloom),
            switchBubble = requireChild(R.id.switchBubble),
            switchLock = requireChild(R.id.switchLock),
            switchTorch = requireChild(R.id.switchTorch),
        )
        return view
    }

    override fun onDestroyView() {
        // Cleared so the sheet keeps no views after its view is torn down; callbacks must not
        // outlive the view.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (binding ?: return).apply {

            // Rebuilds the skin row on every resume, so a pro status or a skin choice changed
            // while the sheet was paused is shown; the elvis return skips this when no view
            // exists.
            populateBloomSkins()
        }
    }

    override fun getTheme(): Int = R.style.CompassSheetTheme

    /** The compass shows the changed settings once the sheet closes. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Does nothing when the sheet was not shown from a CompassFragment.
        getCompassParent()?.refreshAll()
    }

    /**
     * Builds one swatch per BloomSkins entry, each a FrameLayout with a BloomView preview and, for
     * locked skins, a pro badge; a tap stores the index and calls this method again.
     */
    fun populateBloomSkins() {
        val context = requireContext()
        val density = resources.displayMetrics.density
        val isPro = AppPrefs.prefs.getBoolean("isPurcheshOrNot", false)
        // E.g. a stored 2 without pro, or a 7 with only 4 skins, both highlight skin 0; the stored
        // value itself is left unchanged.
        val selectedIndex = AppPrefs.prefs.getInt("COMPASS_BLOOM_SKIN", 0)
        val skins = BloomSkins.all
        // Out-of-range indices and locked skins without pro fall back to the first skin
        val selectedSkin = skins[
            if (selectedIndex < 0 || selectedIndex >= skins.size || !isPro && selectedIndex != 0) 0 else selectedIndex
        ]
        // 64dp and 10dp converted to pixels; at density 2.0 that gives 128px squares with 20px
        // gaps.
        val swatchSizePx = (64 * density).toInt()
        val swatchGapPx = (10 * density).toInt()

        val container = binding!!.bloomSkins
        // Clearing first keeps repeated calls from stacking duplicate swatches.
        container.removeAllViews()

        skins.forEachIndexed { index, skin ->
            val swatch = FrameLayout(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(swatchSizePx, swatchSizePx).apply {
                    marginEnd = swatchGapPx
                }
                setBackgroundResource(R.drawable.bg_bloom_skin)
                isSelected = skin == selectedSkin
                // The label numbers skins from 1, while the stored pref index starts at 0.
                contentDescription = getString(R.string.compass_bloom_skin_cd, index + 1)
                setOnClickListener {
                    // A locked skin's index is stored too when pro is off, but the redraw still
                    // highlights skin 0 because of the fallback above.
                    AppPrefs.prefs.edit { putInt("COMPASS_BLOOM_SKIN", index) }
                    populateBloomSkins()
                }
            }
            swatch.addView(
                BloomView(context).apply {
                    this.skin = skin; this.fillsView = true
                    // The preview and the badge are hidden from accessibility, so only the
                    // swatch's description is announced.
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                },
                FrameLayout.LayoutParams(swatchSizePx, swatchSizePx)
            )
            // The badge is added only to skins after the first when pro is off, pinned to the
            // top-end corner with 4dp margins.
            if (index != 0 && !isPro)
                swatch.addView(TextView(context).apply {
                    text = getString(R.string.paywall_pro);
                    textSize = 9F
                    setTextColor(context.getColor(R.color.compass_on_accent))
                    setBackgroundResource(R.drawable.bg_pro_badge)
                    val px = (4 * density).toInt();
                    val py = (1 * density).toInt()
                    setPadding(px, py, px, py)
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP or Gravity.END
                ).apply {
                    val m = (4 * density).toInt(); setMargins(
                    0,
                    m,
                    m,
                    0
                )
                })
            container.addView(swatch)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each control gets its starting state before its listener is attached, so setting it here
        // fires no callback.
        binding!!.apply {

            // A segment tap writes the pref and redraws both segment pairs from prefs, not from
            // the tapped view.
            segNorthTrue.setOnClickListener {
                AppPrefs.prefs.edit { putBoolean("IS_TRUE_NORTH", true) }
                updateSegmentStates()
            }
            segNorthMagnetic.setOnClickListener {
                AppPrefs.prefs.edit { putBoolean("IS_TRUE_NORTH", false) }
                updateSegmentStates()
            }

            segUnitsMetric.setOnClickListener {
                AppPrefs.prefs.edit { putBoolean("IS_METRIC", true) }
                updateSegmentStates()
            }
            segUnitsImperial.setOnClickListener {
                AppPrefs.prefs.edit { putBoolean("IS_METRIC", false) }
                updateSegmentStates()
            }

            // Lock state comes from the parent's lockedHeading, not from prefs; without a
            // CompassFragment parent it shows off and toggles do nothing.
            switchLock.isChecked = getCompassParent()?.lockedHeading != null
            switchLock.setOnCheckedChangeListener { _, checked -> getCompassParent()?.setHeadingLocked(checked) }

            // These defaults (bloom on, bubble off) apply while the key has never been written.
            switchBloom.isChecked = AppPrefs.prefs.getBoolean("COMPASS_BLOOM", true)
            switchBloom.setOnCheckedChangeListener { _, checked ->
                AppPrefs.prefs.edit { putBoolean("COMPASS_BLOOM", checked) }
            }

            switchBubble.isChecked = AppPrefs.prefs.getBoolean("COMPASS_BUBBLE", false)
            switchBubble.setOnCheckedChangeListener { _, checked ->
                AppPrefs.prefs.edit { putBoolean("COMPASS_BUBBLE", checked) }
            }

            // Shows on only when the host is MainActivity and its static torchEnabled flag is set.
            switchTorch.isChecked = (activity as? MainActivity) != null && MainActivity.torchEnabled
            switchTorch.setOnCheckedChangeListener { _, checked -> setTorchEnabled(checked) }

            // Indices 0 blue, 1 black and 2 green must match the mapping in updateThemeButtons.
            swatchBlue.setOnClickListener { setThemeType(0) }
            swatchBlack.setOnClickListener { setThemeType(1) }
            swatchGreen.setOnClickListener { setThemeType(2) }

            // Shown on the parent fragment's fragment manager; requireParentFragment throws if
            // this sheet has no parent fragment.
            rowCalibrate.setOnClickListener { CalibrationSheet().show(requireParentFragment().parentFragmentManager, "compass_calibration") }

            // Initial sync of both segment pairs, the theme swatches and the skin row from prefs.
            updateSegmentStates()
            updateThemeButtons()
            populateBloomSkins()
        }

    }
    /**
     * Toggles the torch only when the request differs from MainActivity.torchEnabled, then forces
     * the switch to match that flag.
     */
    fun setTorchEnabled(enabled: Boolean) {
        val activity = activity as? MainActivity ?: return
        if (enabled != MainActivity.torchEnabled) {
            try {
                val cm = activity.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
                // Sets the first camera id's torch; the flag flips only after setTorchMode
                // returns, so an exception leaves it unchanged and shows a toast instead.
                cm?.setTorchMode(cm.cameraIdList[0], !MainActivity.torchEnabled)
                MainActivity.torchEnabled = !MainActivity.torchEnabled
            } catch (e: Exception) { Toast.makeText(activity, R.string.some_error, Toast.LENGTH_LONG).show(); }
        }
        // E.g. switching on when the call throws: actual stays false and the switch is reset to
        // off.
        val actual = MainActivity.torchEnabled
        binding!!.let { if (it.switchTorch.isChecked != actual) {
            // Update the switch without re-triggering the torch toggle
            it.switchTorch.setOnCheckedChangeListener(null)
            it.switchTorch.isChecked = actual
            it.switchTorch.setOnCheckedChangeListener { _, checked -> setTorchEnabled(checked) }
        }
        }
    }

    /**
     * Both prefs default to true, and exactly one segment of each pair ends up selected.
     */
    fun updateSegmentStates() {
        binding!!.apply {
            val isTrue = AppPrefs.prefs.getBoolean("IS_TRUE_NORTH", true)
            segNorthMagnetic.isSelected = !isTrue
            segNorthTrue.isSelected = isTrue
            val metric = AppPrefs.prefs.getBoolean("IS_METRIC", true)
            segUnitsMetric.isSelected = metric
            segUnitsImperial.isSelected = !metric


        }
    }



    fun updateThemeButtons() {
        // Defaults to 0 (blue); a stored value outside 0..2 leaves every swatch unselected.
        val preferred = AppPrefs.prefs.getInt("THEME_TYPE", 0)
        binding!!.let {b ->
            b.swatchBlack.isSelected = preferred == 1
            b.swatchBlue.isSelected = preferred == 0
            b.swatchGreen.isSelected = preferred == 2
        }
    }

    fun setThemeType(type: Int) {
        // The pref is written before applyTheme is called and before the swatches are redrawn.
        AppPrefs.prefs.edit { putInt("THEME_TYPE", type) }
        (activity as? MainActivity)?.applyTheme()
        updateThemeButtons()
    }

    /**
     * Null when the parent is not a CompassFragment, so callers use safe calls.
     */
    fun getCompassParent(): CompassFragment? = parentFragment as? CompassFragment

    companion object {
        const val TAG = "CompassOptionsSheet"
    }


}
