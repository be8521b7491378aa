/*
 * Runs a compass screen: it builds its view binding by hand, then bindView wires click handlers,
 * checks sensors and starts lifecycle-bound coroutines that collect heading, accuracy, location,
 * pressure, magnetic field and skin flows. Each collector stores the latest value in a field and
 * calls the matching update method, which redraws only its own part of the screen. Several update
 * methods remember what they last showed (lastDegrees, cardinal, addressHidden, current view text)
 * and skip view writes when nothing changed. bindView resets those caches for each new view, and
 * onDestroyView releases the bottom-bar listener and the tilt job.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.compass.BloomView
import com.ixbezo.compasspro.compass.BubbleView
import com.ixbezo.compasspro.compass.CompassDialView
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class CompassFragment : BindingFragment<CompassBinding>() {

    /**
     * Kept as a Lazy object rather than a delegate, so bindView reads it through .value; lazy also
     * defers the localStorage access until after injection, even though localStorage is declared
     * below.
     */
    private val bloomSkinState = lazy { localStorage.state(SubscribeViewModel.BLOOM_SKIN_KEY) }
    /**
     * Flow of the heading stored under "compass_heading"; bindView collects it only while the view
     * is resumed.
     */
    private val headingState by lazy {
        localStorage.state(
            Float::class,
            null,
            "compass_heading",
        )
    }
    private val accuracyState by lazy { localStorage.state(CompassAccuracy::class, null, "compass_accuracy") }
    private val calibrationLockState: CalibrationLockState by inject()
    private val localStorage: LocalStorage by inject()

    /**
     * Heading captured by setHeadingLocked, or null when unlocked; bindView clears it for each new
     * view.
     */
    var lockedHeading: Float? = null
    private var rawHeading: Float? = null
    /**
     * -1 can never equal a normalized 0..359 value, so the first updateHeading after bindView
     * always writes the degrees text.
     */
    private var lastDegrees = -1
    private var cardinal: CardinalDirection? = null
    /**
     * Null means "not yet applied", which forces the first updateLocation to set the longitude
     * cell visibility and the latitude weight.
     */
    private var addressHidden: Boolean? = null

    /**
     * Pending timer that re-runs updateLockIndicator once the calibration cooldown has elapsed.
     */
    private var lockJob: Job? = null
    /**
     * Stays true until bindView checks for both an accelerometer and a magnetometer.
     */
    private var hasSensors = true

    private var heading = 0f
    private var accuracy: CompassAccuracy? = null
    private var magneticField: Float? = null
    private var location: LocationHolder? = null
    private var pressure: Float? = null

    /**
     * Tilt collection for the bubble view; set only while the bubble is shown.
     */
    private var refreshJob: Job? = null
    private var bottomBar: View? = null
    private var bottomBarListener: View.OnLayoutChangeListener? = null
    /**
     * The bottom bar belongs to the activity and outlives this view, so its layout listener must
     * be removed here or it would keep padding a destroyed binding.
     */
    override fun onDestroyView() {
        bottomBarListener?.let { bottomBar?.removeOnLayoutChangeListener(it) }
        bottomBar = null
        bottomBarListener = null
        refreshJob?.cancel()
        refreshJob = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the location hint on return, since hasLocationPermission can change while the
        // fragment is paused.
        updateLocation()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CompassBinding {
        val view = inflater.inflate(R.layout.fragment_compass, container, false)
        // Holds the id of the lookup in progress, so when a lookup fails it still names the
        // missing view for the exception below.
        var id = R.id.btnAllowLocation
        // Stops at the first missing child view and reports its id below
        run lookup@{
            val btnAllowLocation = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.btnCollapseInfo
            val btnCollapseInfo = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.btnOptions
            val btnOptions = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.cellLat
            val cellLat = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@lookup
            id = R.id.cellLng
            val cellLng = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@lookup
            id = R.id.chipAccuracy
            val chipAccuracy = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@lookup
            id = R.id.compassBloom
            val compassBloom = ViewBindings.findChildViewById<BloomView>(view, id) ?: return@lookup
            id = R.id.compassBubble
            val compassBubble = ViewBindings.findChildViewById<BubbleView>(view, id) ?: return@lookup
            id = R.id.compassDial
            val compassDial = ViewBindings.findChildViewById<CompassDialView>(view, id) ?: return@lookup
            id = R.id.dialContainer
            val dialContainer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@lookup
            id = R.id.imgAccuracy
            val imgAccuracy = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.layBanner
            val layBanner = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@lookup
            id = R.id.layInfo
            // layInfo must exist in the layout, but it is not passed to CompassBinding.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@lookup
            id = R.id.layLocationHint
            val layLocationHint = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@lookup
            id = R.id.layNoSensor
            val layNoSensor = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@lookup
            id = R.id.lblLat
            val lblLat = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.lblLng
            val lblLng = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.rowSecondary
            val rowSecondary = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@lookup
            id = R.id.txtAccuracy
            val txtAccuracy = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtAlt
            val txtAlt = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtCardinal
            val txtCardinal = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtDegrees
            val txtDegrees = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtField
            val txtField = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtLat
            val txtLat = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtLng
            val txtLng = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtLockDelta
            val txtLockDelta = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtPressure
            val txtPressure = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtSpeed
            val txtSpeed = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            // The root must be a LinearLayout; any other root type makes this cast throw.
            return CompassBinding(
                view as LinearLayout, btnAllowLocation, btnCollapseInfo, btnOptions, cellLat, cellLng,
                chipAccuracy, compassBloom, compassBubble, compassDial, dialContainer, imgAccuracy,
                layBanner, layLocationHint, layNoSensor, lblLat, lblLng, rowSecondary, txtAccuracy,
                txtAlt, txtCardinal, txtDegrees, txtField, txtLat, txtLng, txtLockDelta, txtPressure,
                txtSpeed,
            )
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindView(view: View) {
        val binding = this.binding

        // The root gets bottom padding equal to the bar's height, and the padding is reapplied
        // whenever the bar lays out again. If the activity has no bar, no padding or listener is
        // set.
        requireActivity().findViewById<View>(R.id.bottom_bar)?.also { bar ->
            val applyBottomInset = { binding.root.updatePadding(bottom = bar.height) }
            applyBottomInset()
            val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                applyBottomInset()
            }
            bar.addOnLayoutChangeListener(listener)
            bottomBar = bar
            bottomBarListener = listener
        }

        // Fragment fields survive view recreation while the views are new, so the change-detection
        // caches are reset to force a full first draw.
        lockedHeading = null
        lastDegrees = -1
        cardinal = null
        addressHidden = null

        val context = requireContext()
        // Both an accelerometer and a magnetometer are required; if either list is empty, the
        // no-sensor layout is shown and the dial and cardinal text are hidden.
        hasSensors =
            (context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
                .getSensorList(Sensor.TYPE_ACCELEROMETER).isNotEmpty() &&
                    (context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
                        .getSensorList(Sensor.TYPE_MAGNETIC_FIELD).isNotEmpty()
        binding.layNoSensor.isVisible = !hasSensors
        binding.txtCardinal.isVisible = hasSensors
        binding.dialContainer.isVisible = hasSensors

        // Keeps the bloom in step with the dial; the cast throws if the dial ever passes a
        // non-Float value.
        binding.compassDial.onHeadingChanged = { value ->
            binding.compassBloom.setHeading(value as Float)
        }
        binding.chipAccuracy.setOnClickListener { showCalibrationDialog() }
        binding.layBanner.setOnClickListener { showCalibrationDialog() }
        binding.btnAllowLocation.setOnClickListener {
            val hostActivity = requireActivity() as? HostActivity
            hostActivity?.showLocationPermissionRequest()
        }
        binding.btnCollapseInfo.setOnClickListener {
            // Defaults to true, so the first tap collapses the panel.
            val expanded = AppPrefs.prefs.getBoolean("COMPASS_INFO_EXPANDED", true)
            AppPrefs.prefs.edit { putBoolean("COMPASS_INFO_EXPANDED", !expanded) }
            updateInfoPanel()
        }
        binding.btnOptions.setOnClickListener {
            CompassOptionsSheet().show(childFragmentManager, CompassOptionsSheet.TAG)
        }
        // Listens on the parent manager, where showCalibrationDialog shows the sheet. The listener
        // is tied to viewLifecycleOwner, so it is dropped with the view. Only a bundle with the
        // apply flag set refreshes the banner and passes the dial's current heading to the host's
        // review dialog.
        parentFragmentManager.setFragmentResultListener(
            "compass_calibration_result",
            viewLifecycleOwner,
        ) { _, bundle ->
            if (bundle.getBoolean(CompassItem.CALIBRATION_RESULT_APPLY, false)) {
                updateLockIndicator()

                (requireActivity() as HostActivity).showReviewDialog(
                    binding.compassDial.heading,
                    true,
                )
            }
        }
        // Paints every section from the stored fields before any flow emits.
        updateBloom()
        updateInfoPanel()
        updateAccuracy()
        updateHeading()
        updateLocation()
        updateMagneticField()
        updatePressure()
        // Each collector is cancelled when the view drops below its state and restarted on return.
        // Sensor, heading and accuracy data flow only while resumed, while skin and location
        // changes flow while started.
        this.viewLifecycleOwner.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    bloomSkinState.value.collect {
                        updateBloom()
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    headingState.collect {
                        heading = it
                        updateHeading()
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    get<LocationTracker>().locationState.collect {
                        location = it
                        updateLocation()
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    get<SensorManagerHolder>().values(Sensor.TYPE_PRESSURE).collect {
                        // Uses only the first element of the sensor's value array.
                        pressure = it[0]
                        updatePressure()
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    get<SensorManagerHolder>().values(Sensor.TYPE_MAGNETIC_FIELD).collect {
                        // Magnitude of the three-axis field vector, e.g. (30, 40, 0) gives 50,
                        // shown as "50 µT".
                        magneticField = sqrt(it[0] * it[0] + it[1] * it[1] + it[2] * it[2])
                        updateMagneticField()
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // An accuracy change affects both the chip and the calibration banner.
                    accuracyState.collect {
                        accuracy = it
                        updateAccuracy()
                        updateLockIndicator()
                    }
                }
            }
        }
    }

    private fun updateBloom() {
        // The bubble and the bloom are never shown together: turning the bubble on hides the bloom
        // whatever its own preference says.
        val showBubble = AppPrefs.prefs.getBoolean("COMPASS_BUBBLE", false)
        binding.compassBubble.isVisible = showBubble
        if (!showBubble) {
            // Clears any stale tilt so a hidden bubble keeps no old reading.
            binding.compassBubble.setTilt(null)
        }
        // Index 0 is always allowed, and other indexes only when the purchase flag is set. An
        // out-of-range index or an unpaid skin falls back to the first skin, e.g. index 3 without
        // purchase gives skins.first().
        val skins = BloomSkins.all
        val skinIndex = AppPrefs.prefs.getInt("COMPASS_BLOOM_SKIN", 0)
        val purchased = AppPrefs.prefs.getBoolean("isPurcheshOrNot", false)
        binding.compassBloom.setSkin(
            skins
                .getOrNull(skinIndex)
                ?.takeIf { skinIndex == 0 || purchased }
                ?: skins.first(),
        )
        binding.compassBloom.visibility =
            if (AppPrefs.prefs.getBoolean("COMPASS_BLOOM", true) && !showBubble) View.VISIBLE else View.GONE
        // The old tilt job is always cancelled first, so repeated calls never leave two collectors
        // writing to the bubble.
        refreshJob?.cancel()
        refreshJob = null
        if (!showBubble) {
            return
        }
        refreshJob =
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    TiltSensor.tilt(requireContext()).collect { tilt -> binding.compassBubble.setTilt(tilt) }
                }
            }
    }

    private fun updateInfoPanel() {
        val binding = this.binding
        val button = binding.btnCollapseInfo
        val expanded = AppPrefs.prefs.getBoolean("COMPASS_INFO_EXPANDED", true)

        // A down arrow is shown while expanded (the collapse action) and an up arrow while
        // collapsed, with a matching content description.
        binding.rowSecondary.visibility = if (expanded) View.VISIBLE else View.GONE
        button.setImageResource(
            if (expanded) R.drawable.ic_keyboard_arrow_down_black_24dp else R.drawable.ic_keyboard_arrow_up_black_24dp,
        )
        button.contentDescription =
            getString(if (expanded) R.string.compass_collapse_info else R.string.compass_expand_info)
    }

    /**
     * Re-reads the preference-dependent sections for callers outside this class. Accuracy, the
     * info panel and the lock banner are not refreshed here.
     */
    fun refreshAll() {
        updateBloom()
        updateHeading()
        updateLocation()
        updateMagneticField()
        updatePressure()
    }

    /** Locks the current heading: the dial marks it and the delta shows how far the heading moved from it. */
    fun setHeadingLocked(locked: Boolean) {
        // Captures the heading at call time; later heading updates move the delta, not the locked
        // value.
        lockedHeading = if (locked) heading else null
        binding.compassDial.setLockedHeading(lockedHeading)
        updateHeading()
    }

    private fun showCalibrationDialog() {
        // The tag check keeps repeated taps from stacking a second calibration sheet.
        if (parentFragmentManager.findFragmentByTag("compass_calibration") == null) {
            CalibrationSheet().show(parentFragmentManager, "compass_calibration")
        }
    }

    /**
     * The banner is shown only when sensors exist, lockedAt is set, the state is not locked and at
     * least 3000 ms have passed since lockedAt. lockedAt is compared with elapsedRealtime, so it
     * must come from the same clock.
     */
    private fun updateLockIndicator() {
        // Only one pending re-check is kept; each call replaces the previous timer.
        lockJob?.cancel()
        val nowMs = SystemClock.elapsedRealtime()
        binding.layBanner.visibility = if (hasSensors) {
            val lockState = calibrationLockState
            val cooldownStartedAt = lockState.lockedAt
            if (cooldownStartedAt == null || lockState.isLocked || nowMs - cooldownStartedAt < 3_000L) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }

        val lockState = calibrationLockState
        val cooldownStartedAt = lockState.lockedAt
        // Time left in the cooldown, or null when no lock time is set, the state is locked or the
        // time has run out. Example: lockedAt 1200 ms ago gives 1800, so the banner stays hidden
        // and this method runs again in 1800 ms. On that run the remainder is 0 or less, so the
        // banner shows and no further timer is set.
        val remainingMs = cooldownStartedAt?.let {
            (3_000L - (nowMs - it)).takeIf { remaining ->
                !lockState.isLocked && remaining > 0L
            }
        }

        remainingMs?.let {
            lockJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(it)
                updateLockIndicator()
            }
        }
    }

    private fun updateAccuracy() {
        val binding = this.binding
        val chip = binding.chipAccuracy
        val text = binding.txtAccuracy
        val value = accuracy

        // -1 marks "no label resource", which leads to the dash placeholder below.
        val labelRes = when {
            !hasSensors -> R.string.compass_accuracy_na
            value == null -> -1
            else -> value.labelRes
        }

        // Only UNRELIABLE and LOW use the warning color and background; any other known accuracy
        // uses the accent style.
        val isWarning = value == CompassAccuracy.UNRELIABLE || value == CompassAccuracy.LOW

        val colorRes = when {
            // Missing sensors and an unknown accuracy share the neutral style.
            !hasSensors || value == null -> R.color.compass_text_secondary
            isWarning -> R.color.compass_warn
            else -> R.color.compass_accent
        }

        val bgRes = when {
            !hasSensors || value == null -> R.color.compass_chip_na_bg
            isWarning -> R.color.compass_chip_poor_bg
            else -> R.color.compass_chip_good_bg
        }

        val label = labelRes.takeIf { it != -1 }?.let { getString(it) } ?: "—"
        val color = requireContext().getColor(colorRes)

        text.text = label
        text.setTextColor(color)

        binding.imgAccuracy.setColorFilter(color)

        chip.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(bgRes))
        // The content description embeds the same label, so screen readers hear "—" or the
        // accuracy text.
        chip.contentDescription = getString(R.string.compass_accuracy_cd, label)
    }

    private fun updateMagneticField() {
        // Rounded to whole microtesla with a fixed US locale, so the number format does not follow
        // the device locale; null shows a dash.
        val text = magneticField?.let {
            "%.0f µT".format(Locale.US, it)
        } ?: "—"

        // Skips the write when the text is unchanged, since sensor events can arrive far more
        // often than the rounded value changes.
        if (binding.txtField.text.toString() != text) {
            binding.txtField.text = text
        }
    }

    private fun updateHeading() {
        val binding = this.binding
        val delta = binding.txtLockDelta
        binding.compassDial.heading = heading

        // Normalizes any float into 0..359, e.g. -10 becomes 350. The final % 360 covers float
        // rounding, where a tiny negative heading can normalize to exactly 360 and would otherwise
        // show as 360.
        val degrees = floor((heading % 360f + 360f) % 360f).toInt() % 360
        if (degrees != lastDegrees) {
            lastDegrees = degrees
            binding.txtDegrees.text = getString(R.string.compass_degrees_format, degrees)
        }

        // Eight 45° sectors, shifted by half a sector so north spans -22.5°..22.5°
        val sector = floor(((heading % 360f + 360f) % 360f + 22.5f) / 45f).toInt() % 8
        val current = CardinalDirection.entries[sector]
        if (current != cardinal) {
            cardinal = current
            binding.txtCardinal.text = resources.cardinalLabel(current.labelRes)
        }

        val targetHeading = lockedHeading

        if (targetHeading == null) {
            delta.visibility = View.GONE
            return
        }

        // Wraps the difference into 0..360 and then maps it to -180..180. Example: heading 10 with
        // the lock at 350 gives -340, wrapped to 20. Heading 350 with the lock at 10 gives 340,
        // shown as -20.
        val wrappedDelta = ((heading - targetHeading) % 360f + 360f) % 360f
        val relativeDelta = (if (wrappedDelta > 180f) wrappedDelta - 360f else wrappedDelta).roundToInt()

        delta.text = getString(
            R.string.compass_lock_delta_format,
            relativeDelta,
        )
        delta.visibility = View.VISIBLE
    }

    private fun updateLocation() {
        val binding = this.binding

        val isMetric = AppPrefs.prefs.getBoolean("IS_METRIC", true)
        val currentLocation = location?.location

        val lat = currentLocation?.latitude
        val lng = currentLocation?.longitude
        // The coordinate format preference decides whether one or two values come back. A null
        // second value means the format fits in a single cell.
        val coordinates = formatCoordinates(
            lat,
            lng,
            AppPrefs.prefs.getInt("CORDTYPE", 0),
        )

        binding.run {
            lblLat.text = AppUtils.mapCoordinateLabel(resources, coordinates.firstLabel)
            txtLat.text = coordinates.firstValue
            val shouldHide = coordinates.secondValue == null
            // Layout params change only when the hidden state flips. When the longitude cell is
            // hidden, latitude takes weight 2 and fills the row alone.
            if (addressHidden != shouldHide) {
                addressHidden = shouldHide
                cellLng.isVisible = !shouldHide
                cellLat.updateLayoutParams<LinearLayout.LayoutParams> {
                    weight = if (shouldHide) 2f else 1f
                }
            }
            if (!shouldHide) {
                lblLng.text = AppUtils.mapCoordinateLabel(resources, coordinates.secondLabel)
                txtLng.text = coordinates.secondValue
            }
        }

        binding.txtAlt.text =
            currentLocation?.takeIf { it.hasAltitude() }?.altitude.formatAltitude(isMetric)

        // Location speed is in metres per second. ×3.6 gives km/h and ×2.23 gives mph, e.g. 10 m/s
        // shows "36.0 km/h" or "22.3 mph". A missing speed leaves an empty string, which shows as
        // a dash.
        val speed =
            currentLocation
                ?.takeIf { it.hasSpeed() }
                ?.speed
                ?.let {
                    if (isMetric) {
                        "%.1f km/h".format(Locale.US, it * 3.6)
                    } else {
                        "%.1f mph".format(Locale.US, it * 2.23)
                    }
                }.orEmpty()
        binding.txtSpeed.text = speed.ifEmpty { "—" }

        val hasLocationPermission = (activity as? HostActivity)?.hasLocationPermission() == true
        // The permission hint appears only while permission is missing and no location has arrived
        // yet.
        binding.layLocationHint.isVisible = !hasLocationPermission && location == null
    }

    private fun updatePressure() {
        val value = pressure
        val unitIndex = AppPrefs.prefs.getInt("PRESSURE_UNIT", 0)
        // An out-of-range unit index falls back to hPa.
        val unitPref = PressureUnit.values().getOrNull(unitIndex) ?: PressureUnit.HPA
        val text = if (value == null) "—" else CommonUtils.formatPressure(value, unitPref)
        // As with the field text, an unchanged value causes no view write.
        if (binding.txtPressure.text.toString() != text) {
            binding.txtPressure.text = text
        }
    }
}
