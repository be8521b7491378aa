/*
 * Builds the tools screen from a scroll view of nine tool cards. inflateBinding looks up each card
 * and wraps it in its own binding. bindView gives each card its icon, colours, title, default
 * caption and click listener, and most cards then get a task passed to launchOnLifecycle with the
 * view lifecycle owner and the RESUMED state. openTool logs a tool_opened analytics event named
 * after the target activity and hands the intent to a coroutine on the main dispatcher.
 * updateSunTimes fills the sun card and skips the work when its key matches lastCoordinates; that
 * key is cleared together with the view.
 */
package unnamed

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity
import com.ixbezo.compasspro.tools.barometer.BarometerActivity
import com.ixbezo.compasspro.tools.direction.DirectionActivity
import com.ixbezo.compasspro.tools.level.LevelActivity
import com.ixbezo.compasspro.tools.magnetic.MagneticActivity
import com.ixbezo.compasspro.tools.measure.MeasureActivity
import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity
import com.ixbezo.compasspro.tools.trail.TrailListActivity

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

class ToolsFragment : BindingFragment<ToolsBinding>() {

    /**
     * Holds the cache key built in updateSunTimes, not raw coordinates. Null forces the next
     * update to recompute.
     */
    var lastCoordinates: String? = null

    /**
     * Each lazy is created once, on first access, by ToolLazyInit with its own index. SYNCHRONIZED
     * makes concurrent first reads share a single instance.
     */
    val locationLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ToolLazyInit(this, 0))
    val sensorsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ToolLazyInit(this, 1))
    @JvmField val pressureHistoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ToolLazyInit(this, 2))
    val placesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ToolLazyInit(this, 3))
    @JvmField val trailLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ToolLazyInit(this, 4))
    val databaseLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ToolLazyInit(this, 5))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ToolsBinding {
        val view = inflater.inflate(R.layout.fragment_tools, container, false)
        // Cards are checked in the order baro, direction, level, location, magnetic, measure,
        // places, sun, trail. missingId always names the card being checked, so the exception
        // reports the first one that is absent.
        var missingId = R.id.cardBaro
        val cardBaro = ViewBindings.findChildViewById<View>(view, R.id.cardBaro)
        if (cardBaro != null) {
            val baro = ToolCardBinding.bind(cardBaro)
            missingId = R.id.cardDirection
            val cardDirection = ViewBindings.findChildViewById<View>(view, R.id.cardDirection)
            if (cardDirection != null) {
                val direction = ToolCardBinding.bind(cardDirection)
                missingId = R.id.cardLevel
                val cardLevel = ViewBindings.findChildViewById<View>(view, R.id.cardLevel)
                if (cardLevel != null) {
                    val level = ToolCardBinding.bind(cardLevel)
                    missingId = R.id.cardLocation
                    val cardLocation = ViewBindings.findChildViewById<View>(view, R.id.cardLocation)
                    if (cardLocation != null) {
                        val location = ToolCardBinding.bind(cardLocation)
                        missingId = R.id.cardMagnetic
                        val cardMagnetic = ViewBindings.findChildViewById<View>(view, R.id.cardMagnetic)
                        if (cardMagnetic != null) {
                            val magnetic = ToolCardBinding.bind(cardMagnetic)
                            missingId = R.id.cardMeasure
                            val cardMeasure = ViewBindings.findChildViewById<View>(view, R.id.cardMeasure)
                            if (cardMeasure != null) {
                                val measure = ToolCardBinding.bind(cardMeasure)
                                missingId = R.id.cardPlaces
                                val cardPlaces = ViewBindings.findChildViewById<View>(view, R.id.cardPlaces)
                                if (cardPlaces != null) {
                                    val places = ToolCardBinding.bind(cardPlaces)
                                    missingId = R.id.cardSun
                                    val cardSun = ViewBindings.findChildViewById<View>(view, R.id.cardSun)
                                    if (cardSun != null) {
                                        val sun = ToolCardBinding.bind(cardSun)
                                        missingId = R.id.cardTrail
                                        val cardTrail = ViewBindings.findChildViewById<View>(view, R.id.cardTrail)
                                        if (cardTrail != null) {
                                            val trail = ToolCardBinding.bind(cardTrail)
                                            // The layout root must be a ScrollView, otherwise this
                                            // cast throws ClassCastException.
                                            return ToolsBinding(
                                                view as ScrollView, baro, direction,
                                                level, location, magnetic,
                                                measure, places, sun,
                                                trail
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    val insetsHandler = InsetsHelper()

    override fun onDestroyView() {
        insetsHandler.reset()
        // Clearing the key makes a recreated view, whose sun card starts with its default caption,
        // recompute rather than return early as unchanged.
        lastCoordinates = null
        super.onDestroyView()
    }

    override fun bindView(view: View) {
        val activity = requireActivity()
        insetsHandler.applyInsets(activity, binding.rootView, 0)

        // sun & moon
        setupToolCard(binding.cardSun, R.drawable.ic_tool_sun, R.string.sunmoon_title, R.color.tool_sun, R.color.tool_sun_bg, R.string.tools_sun_caption_default, SunMoonActivity::class.java)
        // Each card gets its static setup before its task is passed to launchOnLifecycle, so the
        // defaults are in place whatever the task does afterwards.
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED, ToolStateTask(this, null, 2))

        // level
        setupToolCard(binding.cardLevel, R.drawable.ic_tool_level, R.string.level_title, R.color.compass_accent, R.color.tool_level_bg, R.string.tools_level_caption, LevelActivity::class.java)
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED, ToolStateTask(this, null, 3))

        // my location
        setupToolCard(binding.cardLocation, R.drawable.ic_location_on, R.string.mylocation_title, R.color.tool_location, R.color.tool_location_bg, R.string.tools_location_caption_default, MyLocationActivity::class.java)
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED, ToolStateTask(this, null, 4))

        // Saved Places
        setupToolCard(binding.cardPlaces, R.drawable.ic_tool_places, R.string.places_title, R.color.tool_places, R.color.tool_places_bg, R.string.places_caption_empty, SavedPlacesActivity::class.java)
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED, ToolStateTask(this, null, 5))

        // direction
        setupToolCard(binding.cardDirection, R.drawable.ic_tool_direction, R.string.direction_title, R.color.tool_direction, R.color.tool_direction_bg, R.string.tools_direction_caption_default, DirectionActivity::class.java)
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED, ToolStateTask(this, null, 6))

        // measure
        setupToolCard(binding.cardMeasure, R.drawable.ic_tool_measure, R.string.measure_title, R.color.tool_measure, R.color.tool_measure_bg, R.string.tools_measure_caption, MeasureActivity::class.java)
        // Measure has no task. Its value is a fixed string, and setTextOrHide makes it visible
        // because the text is non-null.
        setTextOrHide(binding.cardMeasure, getString(R.string.tools_measure_value))

        // trail
        setupToolCard(binding.cardTrail, R.drawable.ic_tool_trail, R.string.trail_title, R.color.compass_accent, R.color.tool_level_bg, R.string.tools_trail_caption, TrailListActivity::class.java)
        val trailBody = binding.cardTrail.body
        // body is the same view setupToolCard gave a TaggedClickListener, so this replaces that
        // listener; it must stay after setupToolCard.
        trailBody.setOnClickListener(ClickActionListener(this, 10))
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED, ToolStateTask(this, null, 7))

        // This task belongs to no single card. It is started with the same owner and state as the
        // card tasks.
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED, ResumableLambda(null, this, 22))

        setupToolCard(binding.cardMagnetic, R.drawable.ic_tool_magnet, R.string.magnetic_title, R.color.tool_magnetic, R.color.tool_magnetic_bg, R.string.tools_field_caption_default, MagneticActivity::class.java)
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED, ToolStateTask(this, null, 8))

        // barometer
        setupToolCard(binding.cardBaro, R.drawable.ic_tool_gauge, R.string.baro_title, R.color.tool_baro, R.color.tool_baro_bg, R.string.tools_baro_caption_default, BarometerActivity::class.java)
        // The barometer task is an ActionContinuation, cast to the block type that
        // launchOnLifecycle accepts.
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED, ActionContinuation(15, null, this) as suspend CoroutineScope.() -> Unit)
    }

    fun openTool(intent: Intent) {
        val activity = requireActivity()
        val componentName = intent.component
        val className = componentName?.className ?: ""
        // Example: a component class a.b.SunMoonActivity becomes SunMoonActivity, then SunMoon,
        // then sunmoon. An intent without a component gives an empty tool name.
        val toolName = className.substringAfterLast('.').removeSuffix("Activity").lowercase()

        // Lazily create the shared analytics instance
        if (WeatherUtils.analytics == null) {
            // Double-checked locking: the outer test skips the lock once the instance exists, and
            // the inner test stops two threads from both creating it.
            synchronized(WeatherUtils.analyticsLock) {
                if (WeatherUtils.analytics == null) {
                    WeatherUtils.analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
                }
            }
        }
        val firebase = WeatherUtils.analytics!!
        val bundle = Bundle()
        bundle.putString("tool", toolName)
        firebase.logEvent("tool_opened", bundle)
        // InterstitialHelper is resolved from Koin on every call. It is passed, with the activity
        // and a MultiTask wrapping the intent, to the coroutine below.
        val source = get<InterstitialHelper>()
        val action = MultiTask(activity, intent, 12)
        // A new scope on the main dispatcher rather than the fragment's lifecycle scope, so
        // nothing here cancels the block when the view is destroyed.
        CoroutineScope(Dispatchers.Main).launch(block = CoroutineTaskContinuation(activity, action, source, null, 5))
    }

    /**
     * Puts a card into its static state. It makes the body visible, sets the icon and tints it
     * with iconTint, and tints the icon frame background with bgTint. It also colours the value
     * text with iconTint, sets the title and default caption, and attaches a click listener built
     * from the context and targetActivity.
     */
    fun setupToolCard(label: ToolCardBinding, iconRes: Int, titleRes: Int, iconTint: Int, bgTint: Int, captionRes: Int, targetActivity: Class<*>) {
        val context = requireContext()
        val root = label.body
        root.visibility = View.VISIBLE
        label.icon.setImageResource(iconRes)
        label.icon.setColorFilter(context.getColor(iconTint))
        ViewCompat.setBackgroundTintList(label.iconFrame, ColorStateList.valueOf(context.getColor(bgTint)))
        (label.title as TextView).setText(titleRes)
        (label.value as TextView).setTextColor(context.getColor(iconTint))
        label.caption.setText(captionRes)
        root.setOnClickListener(TaggedClickListener(this, context, targetActivity, 1))
    }

    /**
     * A null holder hides the value and restores the default caption. Otherwise the sun and moon
     * data are computed off the main thread. The value then shows a polar title or the next sunset
     * or sunrise time, and the caption shows the moon phase.
     */
    suspend fun updateSunTimes(locationHolder: LocationHolder?) {
        val cardLabel = binding.cardSun
        if (locationHolder == null) {
            setTextOrHide(cardLabel, null)
            cardLabel.caption.setText(R.string.tools_sun_caption_default)
            return
        }
        val location = locationHolder.location
        val zoneId = ZoneId.systemDefault()
        val now = ZonedDateTime.now(zoneId)
        // Locale.US keeps the decimal point independent of the device locale. Example: 51.5074,
        // -0.1278 at 14:37 on day 100 gives "51.51,-0.13,100,175". A move that keeps the
        // two-decimal rounding, within the same five-minute slot, repeats the key and skips the
        // update.
        val coordinatesKey = String.format(
            Locale.US, "%.2f,%.2f,%d,%d",
            location.latitude, location.longitude,
            now.dayOfYear, now.hour * 12 + now.minute / 5
        )
        if (coordinatesKey == lastCoordinates) return

        // Sun and moon data are computed on the default dispatcher.
        val (r, sunTime) = withContext(Dispatchers.Default, ForecastFetchTask(now, locationHolder, zoneId, null) as suspend CoroutineScope.() -> Pair<SunMoonResult, ZonedDateTime?>)
        // Stored once the computation has finished, so an update cut short does not block the next
        // one.
        lastCoordinates = coordinatesKey

        val context = requireContext()
        val prefs = AppPrefs.prefs
        val timeFormatPref = prefs.getInt("TIME_FORMAT", 0)
        val is24HourFormat = DateFormat.is24HourFormat(context)
        // TIME_FORMAT 1 forces 24-hour time, 2 forces 12-hour time, and any other value follows
        // the system setting.
        val is24Hour = when (timeFormatPref) {
            1 -> true
            2 -> false
            else -> is24HourFormat
        }

        val locale = Locale.getDefault()
        val polarState = r.polarState
        val nextSunrise = r.sunrise
        val nextSunset = r.sunset

        val sunLine = when (polarState) {
            PolarState.MIDNIGHT_SUN -> getString(R.string.sunmoon_midnight_sun_title)
            PolarState.POLAR_NIGHT -> getString(R.string.sunmoon_polar_night_title)
            else -> {
                val pattern = if (is24Hour) "HH:mm" else "h:mm a"
                // Order matters: an upcoming sunset wins, then sunTime from the computation, then
                // an upcoming sunrise. If none applies the result is null, and the value line is
                // hidden.
                when {
                    nextSunset != null && now.isBefore(nextSunset) -> getString(R.string.tools_sunset_format, DateTimeFormatter.ofPattern(pattern, locale).format(nextSunset))
                    sunTime   != null -> getString(R.string.tools_sunrise_format, DateTimeFormatter.ofPattern(pattern, locale).format(sunTime))
                    nextSunrise != null && now.isBefore(nextSunrise) -> getString(R.string.tools_sunrise_format, DateTimeFormatter.ofPattern(pattern, locale).format(nextSunrise))
                    else -> null
                }
            }
        }

        setTextOrHide(cardLabel, sunLine)

        val moonWord = getString(if (r.waxing) R.string.moon_waxing_word else R.string.moon_waning_word)
        // The moon caption is written in every case, including midnight sun and polar night.
        cardLabel.caption.setText(getString(R.string.tools_moon_caption_format, r.illuminationPercent(), moonWord))
    }

    companion object {
        @JvmStatic
        fun setTextOrHide(label: ToolCardBinding, text: String?) {
            (label.value as TextView).apply {
                visibility = if (text == null) View.GONE else View.VISIBLE
                if (this.text.toString() != (text ?: "")) {
                    this.text = text
                }
            }
        }
    }
}
