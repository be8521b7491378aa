/*
 * Shows and edits the app's settings on one screen. Each click handler set up in bindView writes
 * one preference key with a synchronous commit. The change listener, registered between onResume
 * and onPause, answers every write by redrawing the whole screen through refreshSettings.
 * refreshSettings copies the stored values into the views' selection, fonts, switches and
 * visibility, then calls updateLocationInfo and updateProStatus for the rows that also depend on
 * location fixes and the stored purchase. Location fixes come from primaryDependency, cast to
 * LocationTracker, and are collected into magneticInfo while the view is at least STARTED.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.materialswitch.MaterialSwitch
import com.ixbezo.compasspro.ChangeLanguageActivity
import com.ixbezo.compasspro.MainActivity
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.appwidget.WidgetsActivity
import com.ixbezo.compasspro.start.PaywallActivity
import java.util.Locale
import kotlin.math.abs

/**
 * SettingsFragment — All preferences in one scrollable screen.
 * Sections: units, time format, north, theme, toggles, coordinates, pro status, app info.
 */
class SettingsFragment : BindingFragment<SettingsBinding>(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Latest value collected from the location source in bindView. It is null until the first
     * value arrives; until then updateLocationInfo shows the unknown-declination text and the
     * format's label instead of coordinates.
     */
    var magneticInfo: LocationHolder? = null
    var initialized = false

    /**
     * A getter, so every use reads whatever AppPrefs.prefs holds at that moment.
     */
    private val prefs: SharedPreferences get() = AppPrefs.prefs
    /**
     * Null when the fragment is detached or the host is not a HostActivity. The restore click then
     * skips the restore call but still shows its toast.
     */
    private val billing get() = (activity as? HostActivity)?.billing

    /**
     * Each dependency is created on the first read of value, under a lock, by
     * SettingsLazyInitializer with index 0 or 1. bindView and checkLocationAndStart cast the first
     * one to LocationTracker, so it must produce one.
     */
    val primaryDependency: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsLazyInitializer(this, 0))
    val secondaryDependency: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsLazyInitializer(this, 1))

    /**
     * Given the scroll view and 16 in bindView. It is reset in onDestroyView before super runs,
     * while the view still exists.
     */
    val insetsHelper = InsetsHelper()

    /**
     * Result launchers must be registered before the fragment is created, which is why this is a
     * field initializer. Whatever the user answers, the callback ignores the result map and
     * re-checks the permission through the host.
     */
    val locationPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { _ -> checkLocationAndStart() }

    /**
     * The result callback does nothing. The pro rows change only when refreshSettings runs again,
     * in onResume or after a preference change.
     */
    val subscriptionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
        }

    override fun onDestroyView() {
        insetsHelper.reset()
        super.onDestroyView()
    }

    /**
     * Looks up every child view by id in a fixed order. id always holds the id just tried, so when
     * a lookup returns null the run block exits early and the exception after it names that id.
     * layProCopy and txtTitle are only checked for presence and are not passed to SettingsBinding.
     * The root must be a LinearLayout or the cast fails.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        var id = R.id.btnAllowLocation
        run {
            val btnAllowLocation = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.btnGoPro
            val btnGoPro = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.cardPurchase
            val cardPurchase = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.layLocationOff
            val layLocationOff = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.layProCopy
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.layProStatus
            val layProStatus = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rowCoordinates
            val rowCoordinates = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rowDailyDigest
            val rowDailyDigest = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rowKeepScreenOn
            val rowKeepScreenOn = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rowLanguage
            val rowLanguage = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rowManageSubscription
            val rowManageSubscription = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rowPrivacy
            val rowPrivacy = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rowRate
            val rowRate = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rowRestore
            val rowRestore = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rowShare
            val rowShare = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rowSupport
            val rowSupport = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rowTerms
            val rowTerms = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rowWidgets
            val rowWidgets = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.scrollSettings
            val scrollSettings = ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@run
            id = R.id.segNorthMagnetic
            val segNorthMagnetic = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.segNorthTrue
            val segNorthTrue = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.segPressureHpa
            val segPressureHpa = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.segPressureInhg
            val segPressureInhg = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.segPressureMmhg
            val segPressureMmhg = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.segTempC
            val segTempC = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.segTempF
            val segTempF = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.segTime12
            val segTime12 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.segTime24
            val segTime24 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.segTimeAuto
            val segTimeAuto = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.segUnitsImperial
            val segUnitsImperial = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.segUnitsMetric
            val segUnitsMetric = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.swatchBlack
            val swatchBlack = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.swatchBlue
            val swatchBlue = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.swatchGreen
            val swatchGreen = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.switchDailyDigest
            val switchDailyDigest = ViewBindings.findChildViewById<MaterialSwitch>(view, id) ?: return@run
            id = R.id.switchKeepScreenOn
            val switchKeepScreenOn = ViewBindings.findChildViewById<MaterialSwitch>(view, id) ?: return@run
            id = R.id.txtCoordExample
            val txtCoordExample = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtCoordFormat
            val txtCoordFormat = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtDeclination
            val txtDeclination = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtLanguage
            val txtLanguage = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtProPlan
            val txtProPlan = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtPurchaseHeading
            val txtPurchaseHeading = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtVersion
            val txtVersion = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            return SettingsBinding(
                view as LinearLayout, btnAllowLocation, btnGoPro, cardPurchase, layLocationOff,
                layProStatus, rowCoordinates, rowDailyDigest, rowKeepScreenOn, rowLanguage,
                rowManageSubscription, rowPrivacy, rowRate, rowRestore, rowShare, rowSupport,
                rowTerms, rowWidgets, scrollSettings, segNorthMagnetic, segNorthTrue,
                segPressureHpa, segPressureInhg, segPressureMmhg, segTempC, segTempF,
                segTime12, segTime24, segTimeAuto, segUnitsImperial, segUnitsMetric,
                swatchBlack, swatchBlue, swatchGreen, switchDailyDigest, switchKeepScreenOn,
                txtCoordExample, txtCoordFormat, txtDeclination, txtLanguage, txtProPlan,
                txtPurchaseHeading, txtVersion
            )
        }
        // Every view above is required; report the first one that is missing
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Sets up every control once per view. The handlers only write preferences or start other
     * screens and never touch views themselves; the redraw comes from onSharedPreferenceChanged
     * while the fragment is resumed.
     */
    override fun bindView(view: View) {
        val act = requireActivity()
        insetsHelper.applyInsets(act, binding.scrollSettings, 16)

        // Units
        binding.segUnitsMetric.setOnClickListener {
            // edit(true) commits synchronously, so the value is stored before the handler returns
            // and registered listeners are notified by that commit.
            prefs.edit(true) { putBoolean("IS_METRIC", true) }
        }
        binding.segUnitsImperial.setOnClickListener {
            prefs.edit(true) { putBoolean("IS_METRIC", false) }
        }

        // Temperature
        binding.segTempC.setOnClickListener {
            prefs.edit(true) { putBoolean("UNIT_CELSIUS", true) }
        }
        binding.segTempF.setOnClickListener {
            prefs.edit(true) { putBoolean("UNIT_CELSIUS", false) }
        }

        // Pressure
        binding.segPressureHpa.setOnClickListener {
            // Pressure codes are 0 for hPa, 1 for inHg and 2 for mmHg, the same codes
            // refreshSettings reads.
            prefs.edit(true) { putInt("PRESSURE_UNIT", 0) }
        }
        binding.segPressureMmhg.setOnClickListener {
            prefs.edit(true) { putInt("PRESSURE_UNIT", 2) }
        }
        binding.segPressureInhg.setOnClickListener {
            prefs.edit(true) { putInt("PRESSURE_UNIT", 1) }
        }

        // Time codes are 0 for auto, 1 for 24h and 2 for 12h. refreshSettings treats any value
        // other than 1 or 2 as auto.
        binding.segTimeAuto.setOnClickListener {
            prefs.edit(true) { putInt("TIME_FORMAT", 0) }
        }
        binding.segTime12.setOnClickListener {
            prefs.edit(true) { putInt("TIME_FORMAT", 2) }
        }
        binding.segTime24.setOnClickListener {
            prefs.edit(true) { putInt("TIME_FORMAT", 1) }
        }

        // North reference
        binding.segNorthMagnetic.setOnClickListener {
            // Magnetic stores false and true north stores true. An unset key reads as true north
            // in refreshSettings.
            prefs.edit(true) { putBoolean("IS_TRUE_NORTH", false) }
        }
        binding.segNorthTrue.setOnClickListener {
            prefs.edit(true) { putBoolean("IS_TRUE_NORTH", true) }
        }

        // Coordinate format
        binding.rowCoordinates.setOnClickListener {
            // Shown through the child fragment manager with no tag, so the sheet belongs to this
            // fragment.
            CoordinateFormatSheet().show(childFragmentManager, null)
        }

        // Theme swatches
        binding.swatchBlue.setOnClickListener {
            // THEME_TYPE is the one key onSharedPreferenceChanged treats specially: it asks
            // MainActivity to apply the theme before the redraw.
            prefs.edit(true) { putInt("THEME_TYPE", 0) }
        }
        binding.swatchBlack.setOnClickListener {
            prefs.edit(true) { putInt("THEME_TYPE", 1) }
        }
        binding.swatchGreen.setOnClickListener {
            prefs.edit(true) { putInt("THEME_TYPE", 2) }
        }

        // Tapping the row toggles the switch, so the row and the switch itself go through the same
        // checked-change listener.
        binding.rowKeepScreenOn.setOnClickListener { binding.switchKeepScreenOn.toggle() }
        // This also fires when refreshSettings sets isChecked to a different value, which writes
        // back the value just read. Writing an unchanged value does not notify listeners again, so
        // the redraw does not loop.
        binding.switchKeepScreenOn.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit(true) { putBoolean("KEEP_SCREEN_ON", isChecked) }
        }
        // Daily Digest Toggle
        binding.rowDailyDigest.setOnClickListener { binding.switchDailyDigest.toggle() }
        // Because refreshSettings sets isChecked, a stored or default true also reaches this
        // listener when the switch starts unchecked, and it schedules the digest then too.
        binding.switchDailyDigest.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit(true) { putBoolean("DAILY_DIGEST_ON", isChecked) }
            // KEEP leaves an already queued daily digest in place instead of replacing it. Turning
            // the switch off cancels the unique work named daily_digest.
            if (isChecked) PlatformCompat.scheduleDailyDigest(act, ExistingWorkPolicy.KEEP)
            else WorkManager.getInstance(act).cancelUniqueWork("daily_digest")
        }

        // Language
        binding.rowLanguage.setOnClickListener {
            // The extra marks the launch as coming from settings; that activity decides what it
            // changes.
            startActivity(Intent(act, ChangeLanguageActivity::class.java).putExtra("extra_from_settings", true))
        }

        // Widgets
        binding.rowWidgets.setOnClickListener {
            startActivity(Intent(requireContext(), WidgetsActivity::class.java))
        }

        binding.rowRate.setOnClickListener {
            act.rateApp()
        }

        binding.rowShare.setOnClickListener {
            act.shareApp()
        }

        binding.rowSupport.setOnClickListener {
            act.launchUrl(AppConfig.SUPPORT_URL)
        }

        // Privacy & Legal
        binding.rowPrivacy.setOnClickListener {
            act.launchUrl(AppConfig.PRIVACY_URL)
        }

        binding.rowTerms.setOnClickListener {
            act.launchUrl(AppConfig.TERMS_URL)
        }

        // Pro / Billing
        binding.btnGoPro.setOnClickListener {
            // The paywall opens with the standalone extra set, through the launcher so it returns
            // here, after which onResume redraws the pro rows.
            subscriptionLauncher.launch(Intent(act, PaywallActivity::class.java).putExtra("standalone", true))
        }
        binding.rowRestore.setOnClickListener {
            billing?.restore()
            Toast.makeText(act, getString(R.string.settings_restore_purchases_hint), Toast.LENGTH_SHORT).show()
        }
        binding.rowManageSubscription.setOnClickListener {
            // If no app can open the subscription page, startActivity throws and the general
            // account page is opened instead.
            try {
                // The query carries a fixed sku value and this build's application id.
                val url = "https://play.google.com/store/account/subscriptions" +
                        "?sku=${"weekly"}&package=${com.ixbezo.compasspro.BuildConfig.APPLICATION_ID}"
                startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
            } catch (_: Exception) {
                startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/account".toUri()))
            }
        }

        // Location permission (shown when "Location is off" row)
        binding.btnAllowLocation.setOnClickListener {
            // Asks for fine and coarse location together. The answer reaches checkLocationAndStart
            // through the launcher's callback.
            locationPermissionLauncher.launch(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ))
        }

        // Version name without its "_" suffix, plus the build number
        binding.txtVersion.text = getString(
            R.string.settings_version_value,
            "3.1.7_20261027".substringBefore('_'),
            58
        )

        // Draw the stored state first, then follow the location source's fixes through launchOnLifecycle
        // with the view's lifecycle owner and Lifecycle.State.STARTED.
        refreshSettings()
        // Reading value here is what first creates the primary dependency. The cast fails if it
        // yields anything other than a LocationTracker. Each collected value redraws only the
        // location rows, not the whole screen.
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            (primaryDependency.value as LocationTracker).locationState.collect { info ->
                magneticInfo = info
                updateLocationInfo()
            }
        }
    }

    /**
     * Redraws every control from stored values. When a key is unset the defaults are metric,
     * Celsius, hPa, auto time, true north, keep screen on, daily digest on, theme 0 and English.
     * It runs from bindView, onResume and every preference change, so it must not write
     * preferences itself beyond what the switch listeners do.
     */
    fun refreshSettings() {
        // Units
        val isMetric = prefs.getBoolean("IS_METRIC", true)
        binding.segUnitsMetric.isSelected = isMetric
        binding.segUnitsImperial.isSelected = !isMetric

        // Temperature
        val isCelsius = prefs.getBoolean("UNIT_CELSIUS", true)
        binding.segTempC.isSelected = isCelsius
        binding.segTempF.isSelected = !isCelsius

        // Pressure: 0 = hPa, 1 = inHg, 2 = mmHg
        val pUnit = prefs.getInt("PRESSURE_UNIT", 0)
        binding.segPressureHpa.isSelected = pUnit == 0
        binding.segPressureMmhg.isSelected = pUnit == 2
        binding.segPressureInhg.isSelected = pUnit == 1

        // Time format: 1 = 24h, 2 = 12h, anything else = auto
        val tf = prefs.getInt("TIME_FORMAT", 0)
        // A stored 5, for example, matches neither 12h nor 24h, so Auto is highlighted.
        binding.segTimeAuto.isSelected = tf != 1 && tf != 2
        binding.segTime12.isSelected = tf == 2
        binding.segTime24.isSelected = tf == 1

        // North reference
        val isTrue = prefs.getBoolean("IS_TRUE_NORTH", true)
        binding.segNorthMagnetic.isSelected = !isTrue
        binding.segNorthTrue.isSelected = isTrue

        // set font according to selection for all segmented buttons (arial + arialBold)
        val segButtons = arrayOf(
            binding.segUnitsMetric, binding.segUnitsImperial,
            binding.segTempC, binding.segTempF,
            binding.segPressureHpa, binding.segPressureInhg, binding.segPressureMmhg,
            binding.segTimeAuto, binding.segTime24, binding.segTime12,
            binding.segNorthMagnetic, binding.segNorthTrue,
        )
        val ctx = requireContext()
        // The fonts are applied after the isSelected assignments above, because each button's
        // typeface follows its current isSelected value: bold when selected, regular otherwise.
        val arial = ctx.loadFont(R.font.arial)
        val arialBold = ctx.loadFont(R.font.arialbd)
        segButtons.forEach { btn ->
            btn.typeface = if (btn.isSelected) arialBold else arial
        }

        // Keep Screen On
        binding.switchKeepScreenOn.isChecked = prefs.getBoolean("KEEP_SCREEN_ON", true)
        binding.switchDailyDigest.isChecked = prefs.getBoolean("DAILY_DIGEST_ON", true)
        // Theme swatches
        val theme = prefs.getInt("THEME_TYPE", 0)
        binding.swatchBlue.isSelected = theme == 0
        binding.swatchBlack.isSelected = theme == 1
        binding.swatchGreen.isSelected = theme == 2

        // Language
        val languageName = prefs.getString("selected_language", "English")
        // Shows the stored string as it is, or English when the key is unset.
        binding.txtLanguage.text = languageName

        // Declination, coordinates and location warning
        updateLocationInfo()

        // Pro status
        updateProStatus()
    }

    /** After the permission answer: with the permission the location source starts; the rows follow. */
    fun checkLocationAndStart() {
        // Start is skipped when the permission is missing or the host is not a HostActivity.
        // updateLocationInfo runs either way so the warning row matches the current state.
        if ((activity as? HostActivity)?.hasLocationPermission() == true) (primaryDependency.value as LocationTracker).start()
        updateLocationInfo()
    }

    /**
     * Fills in the declination, the coordinate format name and the example from magneticInfo and
     * CORDTYPE, then sets the location warning. The warning shows only when a HostActivity host
     * reports no permission; with no such host it stays hidden.
     */
    fun updateLocationInfo() {
        val midx = magneticInfo
        val formatResIds = CoordinateFormats.formatNames
        // Clamped so the index stays within 0..6: a stored 9 becomes 6 and -1 becomes 0.
        // formatNames must have at least seven entries.
        val saved = prefs.getInt("CORDTYPE", 0).coerceIn(0, 6)

        // The sign becomes a letter and the value is shown without it: a declination of -4.26
        // shows as "4.3° W", and 0 shows as "0.0° E" because zero counts as east.
        binding.txtDeclination.text = if (midx != null) {
            getString(R.string.settings_declination,
                String.format(Locale.US, "%.1f° %s",
                    abs(midx.declination),
                    if (midx.declination >= 0f) "E" else "W"
                ))
        } else {
            getString(R.string.settings_declination_unknown)
        }

        // Update coordinate format status text
        val formatNames = CoordinateFormats.formatNames.map(::getString)
        // formatNames and formatResIds come from the same list, so the status text and the
        // fallback example use the same index.
        binding.txtCoordFormat.text = formatNames[saved]

        // Show example in selected format — use real coordinates when known, otherwise show format name
        binding.txtCoordExample.text = midx?.let {
            // Real coordinates in the saved format, latitude and longitude separated by two
            // spaces (UTM and MGRS have one value only). With no magnetic info yet, the format's
            // own label string is shown instead.
            val coords = formatCoordinates(
                it.location.latitude,
                it.location.longitude,
                saved
            )
            listOfNotNull(coords.firstValue, coords.secondValue).joinToString("  ")
        } ?: getString(formatResIds[saved])

        // Location warning row
        binding.layLocationOff.visibility = if ((activity as? HostActivity)?.hasLocationPermission() == false) View.VISIBLE else View.GONE
    }

    /**
     * Reads the purchase state only from preferences: isPurcheshOrNot decides whether the user is
     * pro, and PRO_PRODUCT_ID decides the plan. For example, when not pro, Go Pro and Restore show
     * along with the purchase card. When pro with item_pro_version and no plan from fromProductId,
     * the lifetime text shows and both rows hide, which hides the heading and card too.
     */
    fun updateProStatus() {
        val pid = prefs.getString("PRO_PRODUCT_ID", null)
        val plan = pid?.let { PlanType.fromProductId(it) }
        val isPro = prefs.getBoolean("isPurcheshOrNot", false)
        val isWeekly = plan == PlanType.WEEKLY
        val isYearly = plan == PlanType.YEARLY
        val isLifetime = pid == "item_pro_version"

        binding.btnGoPro.visibility = if (isPro) View.GONE else View.VISIBLE
        binding.layProStatus.visibility = if (isPro) View.VISIBLE else View.GONE
        // Weekly is checked before yearly and lifetime. With no recognised plan, the general pro
        // body text is used.
        binding.txtProPlan.setText(
            when {
                isWeekly -> R.string.settings_pro_active_weekly
                isYearly -> R.string.settings_pro_active_yearly
                isLifetime -> R.string.settings_pro_active_lifetime
                else -> R.string.settings_pro_body
            }
        )
        val showRestore = !isPro
        // Manage is offered only when PlanType maps the stored id to a plan; a product id it does
        // not map gets no manage row.
        val showManage = isPro && plan != null
        binding.rowRestore.visibility = if (showRestore) View.VISIBLE else View.GONE
        binding.rowManageSubscription.visibility = if (showManage) View.VISIBLE else View.GONE
        val showPurchaseCard = showRestore || showManage
        binding.txtPurchaseHeading.visibility = if (showPurchaseCard) View.VISIBLE else View.GONE
        binding.cardPurchase.visibility = if (showPurchaseCard) View.VISIBLE else View.GONE
    }

    /**
     * The listener is registered only while the fragment is resumed. Writes made while away are
     * picked up by this refresh when the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        prefs.registerOnSharedPreferenceChangeListener(this)
        refreshSettings()
    }

    override fun onPause() {
        prefs.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    /**
     * Returns early when there is no view, because refreshSettings reads the binding. Any key,
     * including ones this screen does not show, triggers a full redraw.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (view == null) return
        if (key == "THEME_TYPE") {
            (activity as? MainActivity)?.applyTheme()
        }
        refreshSettings()
    }
}
