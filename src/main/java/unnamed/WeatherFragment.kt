/*
 * Shows current conditions, an hourly strip and a multi-day list for the device's last known
 * location, with a loading skeleton and empty-view states for errors. Each emission of the
 * location state, and each tap on refresh, runs refresh(). For current weather, the daily forecast
 * and the UV index, refresh() either reuses a response cached in preferences or requests one on a
 * background thread and receives it on the main thread; the hourly forecast goes through the
 * repository. Every result is first stored in a field and then drawn by showCurrentWeather,
 * renderDetails, renderHours or renderDays, which read those fields. Because drawing reads the
 * kept fields, a unit or time-format preference change just redraws without a new request.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.Location
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.ixbezo.compasspro.MainActivity
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.tools.ToolEmptyView
import com.ixbezo.compasspro.weather.RangeBarView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WeatherFragment : BindingFragment<WeatherBinding>(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set by refresh to the coordinates joined as "lat,lon", e.g. "52.52,13.405". The assignment
     * runs inside a coroutine on the view's lifecycle scope.
     */
    var lastLocationKey: String? = null
    /**
     * Latest responses, whether fetched or taken from cache. The render methods read these instead
     * of taking parameters, so any of them can be rerun later, e.g. after a preference change.
     */
    var currentWeather: CurrentWeatherResponse? = null
    var hourlyForecast: ForecastResponse? = null
    var dailyForecast: DailyForecastResponse? = null
    var uvIndex: Measurement? = null
    /**
     * Its locationState is both collected in bindView and read directly through value in refresh.
     */
    val locationViewModel: LocationTracker by inject()
    val settingsViewModel: LocationTracker by inject()
    val insetsHelper = InsetsHelper()
    /**
     * Short weekday name for every day row after the first. The locale is fixed when the fragment
     * is created.
     */
    val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())

    /**
     * Resets the insets helper before the view goes away; this pairs with applyInsets in bindView.
     */
    override fun onDestroyView() {
        insetsHelper.reset()
        super.onDestroyView()
    }

    /**
     * Preference changes are listened to only between start and stop, so unit or format changes
     * redraw only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        AppPrefs.prefs!!.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        // Unregisters before super.onStop, matching the registration in onStart. AppPrefs.prefs
        // must be non-null here or the !! throws.
        AppPrefs.prefs!!.unregisterOnSharedPreferenceChangeListener(this)
        super.onStop()
    }

    /**
     * Inflates the layout without attaching it and resolves every required child by id. A missing
     * view throws a NullPointerException naming the resource, so the binding is either complete or
     * not built at all. The root must be a LinearLayout, and the skeleton child is cast to one
     * too.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WeatherBinding {
        val view = inflater.inflate(R.layout.fragment_weather, container, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnRefresh = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnRefresh)
            ?: throw missingView(R.id.btnRefresh)
        val empty = ViewBindings.findChildViewById<ToolEmptyView>(view, R.id.empty)
            ?: throw missingView(R.id.empty)
        val imgCondition = ViewBindings.findChildViewById<ImageView>(view, R.id.imgCondition)
            ?: throw missingView(R.id.imgCondition)
        val layDays = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layDays)
            ?: throw missingView(R.id.layDays)
        val layHourly = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layHourly)
            ?: throw missingView(R.id.layHourly)
        val laySkeleton = ViewBindings.findChildViewById<View>(view, R.id.laySkeleton)
            ?: throw missingView(R.id.laySkeleton)
        // The skeleton placeholder gets its own binding; showState toggles its root's visibility.
        val skeleton = LocatingLayoutBinding(laySkeleton as LinearLayout, 2.toByte())
        val scroll = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scroll)
            ?: throw missingView(R.id.scroll)
        val secDays = ViewBindings.findChildViewById<LinearLayout>(view, R.id.secDays)
            ?: throw missingView(R.id.secDays)
        val secHourly = ViewBindings.findChildViewById<LinearLayout>(view, R.id.secHourly)
            ?: throw missingView(R.id.secHourly)
        // Each stat tile is an included layout bound as a StatItemBinding. bindView fills its icon
        // and label, and renderDetails fills its value.
        val statHumidity = StatItemBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.statHumidity)
                ?: throw missingView(R.id.statHumidity)
        )
        val statPressure = StatItemBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.statPressure)
                ?: throw missingView(R.id.statPressure)
        )
        val statUv = StatItemBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.statUv)
                ?: throw missingView(R.id.statUv)
        )
        val statWind = StatItemBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.statWind)
                ?: throw missingView(R.id.statWind)
        )
        val txtCondition = ViewBindings.findChildViewById<TextView>(view, R.id.txtCondition)
            ?: throw missingView(R.id.txtCondition)
        val txtFeels = ViewBindings.findChildViewById<TextView>(view, R.id.txtFeels)
            ?: throw missingView(R.id.txtFeels)
        val txtPlace = ViewBindings.findChildViewById<TextView>(view, R.id.txtPlace)
            ?: throw missingView(R.id.txtPlace)
        val txtTemp = ViewBindings.findChildViewById<TextView>(view, R.id.txtTemp)
            ?: throw missingView(R.id.txtTemp)
        val txtUpdated = ViewBindings.findChildViewById<TextView>(view, R.id.txtUpdated)
            ?: throw missingView(R.id.txtUpdated)
        val viewGlow = ViewBindings.findChildViewById<View>(view, R.id.viewGlow)
            ?: throw missingView(R.id.viewGlow)
        return WeatherBinding(
            view as LinearLayout, btnRefresh, empty, imgCondition, layDays, layHourly, skeleton,
            scroll, secDays, secHourly, statHumidity, statPressure, statUv, statWind,
            txtCondition, txtFeels, txtPlace, txtTemp, txtUpdated, viewGlow
        )
    }

    /**
     * Runs once per view. It sets up insets and the fixed parts of the four stat tiles, wires the
     * refresh button, and shows the skeleton until data arrives.
     */
    override fun bindView(view: View) {
        insetsHelper.applyInsets(
            requireActivity(),
            binding.rootLayout,
            0
        )
        bindStat(
            binding.statHumidity,
            R.drawable.ic_lucide_droplets,
            R.color.weather_rain,
            R.string.weather_humidity
        )
        bindStat(
            binding.statWind,
            R.drawable.ic_lucide_wind,
            R.color.compass_text_secondary,
            R.string.weather_wind
        )
        bindStat(
            binding.statUv,
            R.drawable.ic_lucide_sun,
            R.color.compass_warn,
            R.string.weather_uv
        )
        bindStat(
            binding.statPressure,
            R.drawable.ic_lucide_gauge,
            R.color.tool_baro,
            R.string.weather_pressure_unit
        )

        // A tap zeroes the stored refresh times before fetching, so the cached data is not reused.
        binding.btnRefresh.setOnClickListener { refresh(forceRefresh = true) }
        // Starts in LOADING. refresh may replace this with NO_LOCATION, and the callbacks may
        // replace it with CONTENT or an error state.
        showState(WeatherState.LOADING)

        // Every location emission triggers an unforced refresh, so cached responses are used
        // unless they are due. Collection is tied to the view lifecycle owner at the STARTED
        // state.
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            locationViewModel.locationState.collect {
                refresh(forceRefresh = false)
            }
        }
    }

    /**
     * Sets the fixed icon, its tint and the label of one stat tile. The color argument is a color
     * resource id resolved through the context, not a color value.
     */
    fun bindStat(
        view: StatItemBinding,
        icon: Int,
        color: Int,
        label: Int
    ) {
        val iconView = view.iconView as ImageView
        iconView.setImageResource(icon)
        iconView.imageTintList = ColorStateList.valueOf(requireContext().getColor(color))
        view.labelView
            .setText(label)
    }

    /**
     * Either fine or coarse location is enough; any one granted returns true.
     */
    fun hasLocationPermission(): Boolean {
        val listOf = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        return listOf.any {
            ContextCompat
                .checkSelfPermission(
                    requireContext(),
                    it
                ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Returns the peak rain chance among hourly entries on the same local calendar day as the
     * given Unix-seconds time; renderDays uses it when a daily entry has none. Returns null when
     * no hourly forecast is kept. Entries without main data are skipped. The condition code is set
     * to 0 because only time and pop matter here.
     */
    fun getRainChance(timestampSeconds: Int): Int? {
        val forecast = hourlyForecast ?: return null
        val targetDay = Calendar.getInstance().apply {
            // Multiplying by 1000L promotes the product to Long. In Int math, 1,700,000,000 × 1000
            // would overflow.
            timeInMillis = timestampSeconds * 1000L
        }
        val items = forecast.list
            ?.mapNotNull {
                val weather = it.getMain() ?: return@mapNotNull null
                HourlyItem(it.getTime(), weather.temp, 0, it.getPop())
            }
            .orEmpty()
        // Days are matched by year and day of year from the device calendar, so 31 December and 1
        // January of the next year stay apart.
        return HourlyStats.maxRainChance(
            HourlyStats.filterDay(
                items,
                CalendarUtils.year(targetDay),
                CalendarUtils.dayOfYear(targetDay)
            )
        )
    }

    /**
     * Network callbacks arrive later on the main thread and may find the fragment detached or its
     * view gone. Every callback checks this before drawing.
     */
    fun isReady(): Boolean = isAdded && view != null

    /**
     * Loads the four data sets for the tracker's current location. Each set comes either from a
     * cache check done right here or from a request whose callback runs later on the main thread,
     * so the callbacks can fire in any order. Each callback stores its result and redraws only its
     * own part. forceRefresh only zeroes the refresh times; the rest of the path is the same.
     */
    fun refresh(forceRefresh: Boolean) {
        val lastLocationInfo = locationViewModel.locationState.value
        val location: Location? = lastLocationInfo?.location

        if (location == null) {
            // With no location but with permission, it returns and leaves the current state in
            // place. The next location emission calls refresh again. NO_LOCATION shows only when
            // both fine and coarse location are denied.
            if (hasLocationPermission()) return
            showState(WeatherState.NO_LOCATION)
            return
        }

        if (forceRefresh) {
            // Writes 0 to the stored refresh times. apply() updates the in-memory preferences at
            // once, so the checks below already read 0. Three of these keys are checked in this
            // method; the five-day key is not.
            val editor = AppPrefs.prefs!!.edit()
            editor.putLong("KEY_TIME_REFRESH_CURRENT_WEATHER", 0L)
            editor.putLong("KEY_TIME_REFRESH_FIVE_DAY", 0L)
            editor.putLong("KEY_TIME_REFRESH_MULTI_DAY_WEATHER", 0L)
            editor.putLong("KEY_TIME_REFRESH_UVI", 0L)
            editor.apply()
        }

        // The skeleton shows only before the first current weather arrives. Later refreshes keep
        // the old content visible while they load.
        if (currentWeather == null) showState(WeatherState.LOADING)
        val lat = location.latitude.toString()
        val lon = location.longitude.toString()
        val repository = WeatherRepository.getInstance()
        // Stores the answer, which may be null, before drawing. A null answer leaves
        // currentWeather null, so showCurrentWeather draws nothing.
        val onCurrent = ResultCallback<CurrentWeatherResponse> { data ->
            currentWeather = data
            if (isReady()) showCurrentWeather()
            // Without an answer or a kept one: no network, or the server failed.
            if (data == null && isReady()) showState(if (isOnline()) WeatherState.ERROR else WeatherState.NO_INTERNET)
        }
        val api = repository.api

        // Use the cached response unless it is stale or was fetched for another place
        val cachedWeatherJson = AppPrefs.prefs!!.getString("CURRENT_WEATHER", "")
        // An empty or missing entry means no cache and skips Gson altogether.
        val cachedWeather = if (!cachedWeatherJson.isNullOrEmpty()) {
            Gson().fromJson(cachedWeatherJson, CurrentWeatherResponse::class.java) as CurrentWeatherResponse?
        } else {
            null
        }
        // Requests when the stored time is due for these coordinates or nothing is cached.
        // Otherwise the cached response goes synchronously through the same callback, so both
        // paths update the field and views alike.
        if (CacheUtils.isRefreshDue("KEY_TIME_REFRESH_CURRENT_WEATHER", lat, lon) || cachedWeather == null) {
            // The request runs on the IO scheduler, and the result is observed on the main thread,
            // where the callback touches views.
            api.getCurrentWeather(LocaleHelper.language(), "metric", lat, lon, "json", "YOUR_OPENWEATHERMAP_APP_ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WeatherObserver(lat, lon, onCurrent, 0.toByte()))
        } else {
            onCurrent.onResult(cachedWeather)
        }

        // The repository handles this forecast's caching, and only the hourly rows are redrawn
        // here. Day rows pick up the hourly rain fallback only the next time renderDays runs.
        repository.fetchForecast(lat, lon, ResultCallback<ForecastResponse> { hourly ->
            hourlyForecast = hourly
            if (isReady()) renderHours()
        })

        val onDaily = ResultCallback<DailyForecastResponse> { data ->
            dailyForecast = data
            if (isReady()) renderDays()
        }
        // A null from the loader counts as no cache and forces a request below.
        val cachedDaily = CacheUtils.loadMultiDayForecast()
        if (CacheUtils.isRefreshDue("KEY_TIME_REFRESH_MULTI_DAY_WEATHER", lat, lon) || cachedDaily == null) {
            api.getDailyForecast(LocaleHelper.language(), "metric", lat, lon, 5, "YOUR_OPENWEATHERMAP_APP_ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WeatherObserver(lat, lon, onDaily, 2.toByte()))
        } else {
            onDaily.onResult(cachedDaily)
        }

        val onUvi = ResultCallback<Measurement> { data ->
            uvIndex = data
            if (isReady()) renderDetails()
        }
        // The UV cache is JSON under its own key and is parsed the same way as current weather.
        val cachedUviJson = AppPrefs.prefs!!.getString("KEY_UVI", "")
        val cachedUvi = if (!cachedUviJson.isNullOrEmpty()) {
            Gson().fromJson(cachedUviJson, Measurement::class.java) as Measurement?
        } else {
            null
        }
        // Written in the opposite order from the two checks above but with the same meaning: the
        // cache is used only when it is not due and is present.
        if (!CacheUtils.isRefreshDue("KEY_TIME_REFRESH_UVI", lat, lon) && cachedUvi != null) {
            onUvi.onResult(cachedUvi)
        } else {
            api.getUvIndex(LocaleHelper.language(), lat, lon, "json", "YOUR_OPENWEATHERMAP_APP_ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WeatherObserver(lat, lon, onUvi, 3.toByte()))
        }

        val latitude = location.latitude
        val longitude = location.longitude
        viewLifecycleOwner.lifecycleScope.launch {
            this@WeatherFragment.lastLocationKey = "$latitude,$longitude"
        }

    }

    /**
     * Draws the top card from currentWeather, then redraws details, hours and days, so it serves
     * as the full redraw. It returns without touching anything when no current weather is kept.
     */
    fun showCurrentWeather() {
        val current = currentWeather ?: return
        showState(WeatherState.CONTENT)

        val icon = binding.imgCondition
        val place = binding.txtPlace
        val weather = current.main
        // Only the first weather entry is used. Without one the id is 0, which maps to the
        // atmosphere text below.
        val weatherInfo = current.weather?.firstOrNull()
        val weatherId = weatherInfo?.id ?: 0
        // A missing or zero timestamp falls back to the device clock, in seconds.
        val timestamp =
            current.timestamp.takeIf { it > 0 } ?: (System.currentTimeMillis() / 1000L)
        val sunrise = current.sys?.sunrise ?: 0L
        val sunset = current.sys?.sunset ?: 0L
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        // With a usable sunrise and sunset, night is anything outside that window: sunrise 1000,
        // sunset 5000 and timestamp 6000 give night. Otherwise it falls back to the device's
        // current hour, not the response time.
        val isNight =
            if (sunrise > 0L && sunset > sunrise) timestamp < sunrise || timestamp > sunset else WeatherUtils.isNightHour(hour)
        val condition = WeatherUtils.conditionOf(weatherId)

        val currentTemp = binding.txtTemp
        val feels = binding.txtFeels
        val summary = binding.txtCondition
        val updated = binding.txtUpdated
        val container = binding.viewGlow

        // The place name is filled only when empty, so a name already shown is kept.
        if (place.text.isNullOrEmpty()) {
            place.text = current.name.orEmpty()
        }
        val date = Date(timestamp * 1000L)
        // Shows the short local time, then a middle dot, then weekday, day of month and short
        // month in the default locale.
        updated.text = getString(
            R.string.weather_updated_format,
            DateFormat.getTimeInstance(DateFormat.SHORT).format(date) + " \u00b7 " +
                    SimpleDateFormat(
                        "EEE, d MMM",
                        Locale.getDefault()
                    ).format(date)
        )

        // Without main data the temperature texts are not touched and keep what they showed
        // before.
        if (weather != null) {
            currentTemp.text = WeatherUtils.formatTemperature(weather.temp, isCelsius())
            val high = WeatherUtils.formatTemperature(weather.tempMax, isCelsius())
            val low = WeatherUtils.formatTemperature(weather.tempMin, isCelsius())
            val feelsLike = weather.feelsLike
            // With a feels-like value the line carries feels-like, high and low; without it, only
            // high and low.
            feels.text =
                feelsLike?.let {
                    getString(
                        R.string.weather_feels_like_format,
                        WeatherUtils.formatTemperature(it, isCelsius()),
                        high,
                        low
                    )
                }
                    ?: getString(R.string.weather_high_low_format, high, low)
        }

        // Order matters here. 800, 801 and 803 are matched before the 800..899 range, so 802 and
        // 804 read as cloudy. Codes in no range, such as 400..499 or the default 0, fall to the
        // atmosphere text.
        summary.text = getString(
            when {
                weatherId in 200..299 -> R.string.weather_condition_thunderstorm
                weatherId in 300..399 -> R.string.weather_condition_drizzle
                weatherId in 500..599 -> R.string.weather_condition_rain
                weatherId in 600..699 -> R.string.weather_condition_snow
                weatherId in 700..799 -> R.string.weather_condition_atmosphere
                weatherId == 800 -> R.string.weather_condition_clear
                weatherId == 801 -> R.string.weather_condition_few_clouds
                weatherId == 803 -> R.string.weather_condition_broken_clouds
                weatherId in 800..899 -> R.string.weather_condition_cloudy
                else -> R.string.weather_condition_atmosphere
            }
        )

        // The icon and its tint come from ByteCodec, keyed by the condition and by day or night.
        // The background tint is warm only for clear or few clouds by day.
        icon.setImageResource(ByteCodec.getWeatherIcon(condition, isNight))
        icon.imageTintList =
            ColorStateList.valueOf(requireContext().getColor(ByteCodec.getWeatherTextColor(condition, isNight)))
        container.backgroundTintList = ColorStateList.valueOf(
            requireContext().getColor(
                when (condition) {
                    WeatherCondition.CLEAR, WeatherCondition.FEW_CLOUDS -> if (isNight) R.color.compass_surface else R.color.tool_sun_bg
                    WeatherCondition.RAIN, WeatherCondition.DRIZZLE -> R.color.weather_rain_bg
                    else -> R.color.compass_surface
                }
            )
        )

        renderDetails()
        renderHours()
        renderDays()
    }

    /**
     * Fills the values of the humidity, pressure, wind and UV tiles. It returns early without
     * current weather, so a UV result that arrives first stays in uvIndex and is drawn together
     * with current weather.
     */
    fun renderDetails() {
        val uvText = binding.statUv.valueView as TextView
        val windStat = binding.statWind
        val pressureStat = binding.statPressure
        val weather = currentWeather ?: return

        weather.main?.let { conditions ->
            (binding.statHumidity.valueView as TextView).text =
                getString(R.string.percent_value_format, conditions.humidity)

            // A stored index outside the enum falls back to hPa. INHG shows two decimals; the
            // others show none.
            val unitIndex = AppPrefs.prefs!!.getInt("PRESSURE_UNIT", 0)
            val units = PressureUnit.values()
            val pressure = if (unitIndex >= 0 && unitIndex < units.size) units[unitIndex] else PressureUnit.HPA
            val decimals = if (pressure == PressureUnit.INHG) 2 else 0
            // Pressure arrives in hPa
            var value = conditions.pressure.toFloat()
            // Scales by ordinal. For example, 1013 hPa gives 1013 at ordinal 0, about 29.91 at
            // ordinal 1 and about 759.81 at ordinal 2, then prints with the decimals chosen above.
            when (pressure.ordinal) {
                0 -> {}
                1 -> value *= 0.029529983f
                2 -> value *= 0.7500617f
                else -> throw NoWhenBranchMatchedException()
            }
            (pressureStat.valueView as TextView).text = String.format(
                Locale.getDefault(),
                "%.${decimals}f",
                value
            )
            // The label is replaced with the chosen unit's own label, overriding the one set by
            // bindStat.
            pressureStat.labelView.setText(pressure.label)
        }

        weather.wind?.let { wind ->
            val isMetric = AppPrefs.prefs!!.getBoolean("IS_METRIC", true)
            // Multiplies by 3.6 for metric or by 2.23 otherwise. A speed of 5 shows as 18 km/h, or
            // as 11 mph after rounding to no decimals.
            val windSpeed = wind.speed * if (isMetric) 3.6 else 2.23
            (windStat.valueView as TextView).text = String.format(
                Locale.getDefault(),
                "%.0f %s",
                windSpeed,
                getString(
                    if (isMetric) R.string.weather_unit_kmh else R.string.weather_unit_mph
                )
            )
            // First normalises the degree into 0..360 so negative values work, then shifts by half
            // a sector to pick one of 8 sectors of 45 degrees, with sector 0 centred on 0. For
            // example, 350 gives floor(372.5/45)=8, which wraps to 0; -10 becomes 350 and also
            // gives 0; 100 gives floor(122.5/45)=2.
            val index =
                Math.floor(
                    ((wind.degree % 360.0 + 360.0) % 360.0 + 22.5) / 45.0
                )
                    .toInt() % 8
            // An entry may be null, in which case the plain wind label is shown.
            val direction = WeatherUtils.WIND_DIRECTIONS[index]
            windStat.labelView.text =
                direction?.let { getString(R.string.weather_wind_format, it) }
                    ?: getString(R.string.weather_wind)
        }

        // UV is drawn only when a value is kept and it is not negative. Otherwise the tile's value
        // text and color are left as they were.
        val uv = uvIndex?.getValue()
        var uvLevel: UvLevel? = null
        if (uv != null && !(uv < 0.0)) {
            // Bands: below 3 low, below 6 moderate, below 8 high, below 11 very high, otherwise
            // extreme. So 7.9 is high and 11 is extreme.
            uvLevel = when {
                uv < 3.0 -> UvLevel.LOW
                uv < 6.0 -> UvLevel.MODERATE
                uv < 8.0 -> UvLevel.HIGH
                uv < 11.0 -> UvLevel.VERY_HIGH
                else -> UvLevel.EXTREME
            }
        }
        if (uv != null && uvLevel != null) {
            val context = requireContext()
            val message = when {
                uv < 0.0 -> context.getString(R.string.uvi_no_info)
                uv >= 0.0 && uv < 3.0 -> context.getString(R.string.uvi_low)
                uv >= 3.0 && uv < 6.0 -> context.getString(R.string.uvi_moderate)
                uv >= 6.0 && uv < 8.0 -> context.getString(R.string.uvi_high)
                uv >= 8.0 && uv < 11.0 -> context.getString(R.string.uvi_very_high)
                else -> context.getString(R.string.uvi_extreme)
            }
            // The number is rounded to no decimals and followed by the level text stripped of
            // surrounding parentheses and spaces. Because the band uses the unrounded value, 5.6
            // shows as 6 with the moderate text.
            uvText.text =
                String.format(
                    Locale.getDefault(),
                    "%.0f %s",
                    uv,
                    message.trim('(', ')', ' ')
                )
            // Moderate and high share one color.
            uvText.setTextColor(
                requireContext().getColor(
                    when (uvLevel) {
                        UvLevel.LOW -> R.color.compass_accent
                        UvLevel.MODERATE, UvLevel.HIGH -> R.color.compass_warn
                        UvLevel.VERY_HIGH -> R.color.tool_location
                        UvLevel.EXTREME -> R.color.compass_north
                    }
                )
            )
        }
    }

    /**
     * Replaces the hourly rows with up to eight new ones. It returns without clearing the old rows
     * when no hourly forecast is kept. The section hides when no entry passes the filter.
     */
    fun renderHours() {
        val view = binding.layHourly
        val forecast = hourlyForecast ?: return
        val hours = forecast.list
            ?.mapNotNull {
                val weather = it.getMain() ?: return@mapNotNull null
                HourlyItem(
                    it.getTime(),
                    weather.temp,
                    it.getWeather()?.firstOrNull()?.id ?: 0,
                    it.getPop()
                )
            }
            .orEmpty()
        // For example, with now at 12:00, an entry at 09:30 is kept because 12:30 is later. An
        // entry at 09:00 is dropped because the test is strict. At most eight remain, in list
        // order.
        val now = System.currentTimeMillis() / 1000L
        // Keep hours from up to three hours ago onwards
        val items = hours
            .filter { (it.time + 10800L) > now }
            .take(8)
        view.removeAllViews()
        binding.secHourly.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        val context: Context = requireContext()
        // TIME_FORMAT 1 forces 24-hour and 2 forces 12-hour; any other value follows the system
        // setting.
        val timeFormat = AppPrefs.prefs!!.getInt("TIME_FORMAT", 0)
        var is24HourFormat = android.text.format.DateFormat.is24HourFormat(context)
        if (timeFormat == 1) {
            is24HourFormat = true
        } else if (timeFormat == 2) {
            is24HourFormat = false
        }
        val format: DateFormat = SimpleDateFormat(
            if (is24HourFormat) "HH:mm" else "h:mm a", Locale.getDefault()
        )
        // Each row resolves its children the same way as inflateBinding and throws if one is
        // missing.
        items.forEachIndexed { index, item ->
            val row = layoutInflater.inflate(R.layout.item_weather_hour, view, false)
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + row.resources.getResourceName(id))
            val icon = ViewBindings.findChildViewById<ImageView>(row, R.id.imgHour)
                ?: throw missingView(R.id.imgHour)
            val temp = ViewBindings.findChildViewById<TextView>(row, R.id.txtHourTemp)
                ?: throw missingView(R.id.txtHourTemp)
            val time = ViewBindings.findChildViewById<TextView>(row, R.id.txtHourTime)
                ?: throw missingView(R.id.txtHourTime)
            val itemView = row as LinearLayout
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = item.time * 1000L
            // Night for an hourly row depends only on the entry's local hour, not on sunrise and
            // sunset.
            val isNight = WeatherUtils.isNightHour(calendar[Calendar.HOUR_OF_DAY])
            val condition = WeatherUtils.conditionOf(item.conditionCode)
            // The first kept entry is labelled now and highlighted, even when it is up to three
            // hours old.
            itemView.isSelected = index == 0
            time.text =
                if (index == 0) getString(R.string.weather_now) else format.format(
                    Date(item.time * 1000L)
                )
            time.setTextColor(
                requireContext().getColor(
                    if (index == 0) R.color.compass_accent else R.color.compass_text_secondary
                )
            )
            // This when is used as a value without else, so the compiler requires a branch for
            // every condition. A new condition must be added here and in renderDays.
            icon.setImageResource(
                when (condition) {
                    WeatherCondition.CLEAR -> if (isNight) R.drawable.ic_lucide_moon else R.drawable.ic_lucide_sun
                    WeatherCondition.FEW_CLOUDS -> if (isNight) R.drawable.ic_lucide_cloud_moon else R.drawable.ic_lucide_cloud_sun
                    WeatherCondition.CLOUDS -> R.drawable.ic_lucide_cloud
                    WeatherCondition.FOG -> R.drawable.ic_lucide_cloud_fog
                    WeatherCondition.DRIZZLE -> R.drawable.ic_lucide_cloud_drizzle
                    WeatherCondition.RAIN -> R.drawable.ic_lucide_cloud_rain
                    WeatherCondition.THUNDERSTORM -> R.drawable.ic_lucide_cloud_lightning
                    WeatherCondition.SNOW -> R.drawable.ic_lucide_snowflake
                }
            )
            icon.imageTintList = ColorStateList.valueOf(
                icon.context.getColor(
                    when (condition) {
                        WeatherCondition.CLEAR -> if (isNight) R.color.tool_moon_lit else R.color.tool_sun
                        WeatherCondition.FEW_CLOUDS -> if (isNight) R.color.compass_text_secondary else R.color.tool_sun
                        WeatherCondition.CLOUDS, WeatherCondition.FOG -> R.color.compass_text_secondary
                        WeatherCondition.DRIZZLE, WeatherCondition.RAIN -> R.color.weather_rain
                        WeatherCondition.THUNDERSTORM -> R.color.compass_warn
                        WeatherCondition.SNOW -> R.color.compass_text_primary
                    }
                )
            )
            temp.text = WeatherUtils.formatTemperature(item.temp, isCelsius())
            view.addView(itemView)
        }
    }

    /**
     * Rebuilds the day rows from dailyForecast. Days without temperatures are dropped, and the
     * first kept day is named today in bold. A null forecast yields no items, which clears the
     * list and hides the section.
     */
    fun renderDays() {
        val container = binding.layDays
        val items = dailyForecast?.pages
            ?.mapNotNull { day ->
                day.temp?.let {
                    day
                }
            }
            .orEmpty()

        container.removeAllViews()
        binding.secDays.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        // The extremes across all days scale each row's range bar. With no items, both default to
        // 0.
        val minTemperature = items.minOfOrNull { it.temp!!.min } ?: 0.0
        val maxTemperature = items.maxOfOrNull { it.temp!!.max } ?: 0.0

        items.forEachIndexed { index, day ->
            val temperature = day.temp!!
            val row = layoutInflater
                .inflate(R.layout.item_weather_day, container, false)
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + row.resources.getResourceName(id))
            val icon = ViewBindings.findChildViewById<ImageView>(row, R.id.imgDay)
                ?: throw missingView(R.id.imgDay)
            val range = ViewBindings.findChildViewById<RangeBarView>(row, R.id.rangeDay)
                ?: throw missingView(R.id.rangeDay)
            val maxText = ViewBindings.findChildViewById<TextView>(row, R.id.txtDayMax)
                ?: throw missingView(R.id.txtDayMax)
            val minText = ViewBindings.findChildViewById<TextView>(row, R.id.txtDayMin)
                ?: throw missingView(R.id.txtDayMin)
            val dayName = ViewBindings.findChildViewById<TextView>(row, R.id.txtDayName)
                ?: throw missingView(R.id.txtDayName)
            val rain = ViewBindings.findChildViewById<TextView>(row, R.id.txtDayRain)
                ?: throw missingView(R.id.txtDayRain)
            val itemView = row as LinearLayout
            val condition =
                WeatherUtils.conditionOf(day.weather?.firstOrNull()?.id ?: 0)
            val dayMessage =
                if (index == 0) getString(R.string.weather_today) else dayFormat.format(
                    Date(day.dt * 1000L)
                )
            dayName.text = dayMessage
            dayName.typeface = ResourcesCompat.getFont(
                requireContext(),
                if (index == 0) R.font.arialbd else R.font.arial
            )
            icon.setImageResource(
                when (condition) {
                    WeatherCondition.CLEAR -> R.drawable.ic_lucide_sun
                    WeatherCondition.FEW_CLOUDS -> R.drawable.ic_lucide_cloud_sun
                    WeatherCondition.CLOUDS -> R.drawable.ic_lucide_cloud
                    WeatherCondition.FOG -> R.drawable.ic_lucide_cloud_fog
                    WeatherCondition.DRIZZLE -> R.drawable.ic_lucide_cloud_drizzle
                    WeatherCondition.RAIN -> R.drawable.ic_lucide_cloud_rain
                    WeatherCondition.THUNDERSTORM -> R.drawable.ic_lucide_cloud_lightning
                    WeatherCondition.SNOW -> R.drawable.ic_lucide_snowflake
                }
            )
            icon.imageTintList = ColorStateList.valueOf(
                icon.context.getColor(
                    when (condition) {
                        WeatherCondition.CLEAR, WeatherCondition.FEW_CLOUDS -> R.color.tool_sun
                        WeatherCondition.CLOUDS, WeatherCondition.FOG -> R.color.compass_text_secondary
                        WeatherCondition.DRIZZLE, WeatherCondition.RAIN -> R.color.weather_rain
                        WeatherCondition.THUNDERSTORM -> R.color.compass_warn
                        WeatherCondition.SNOW -> R.color.compass_text_primary
                    }
                )
            )
            // Fall back to the hourly forecast when the daily entry has no rain chance
            val rainChance: Number? = WeatherUtils.rainPercent(day.pop) ?: getRainChance(day.dt)
            // The percent from either source is truncated to a whole number. With neither source,
            // the text is empty.
            rain.text = rainChance?.let { "${it.toInt()}%" }.orEmpty()
            minText.text = WeatherUtils.formatTemperature(temperature.min, isCelsius())
            maxText.text = WeatherUtils.formatTemperature(temperature.max, isCelsius())
            val currentMin = temperature.min
            val currentMax = temperature.max
            // Places the day's span inside the overall span: with an overall 10..30 and a day of
            // 15..25, the bar runs from 0.25 to 0.75. A spread of zero or less draws the full bar.
            val spread = maxTemperature - minTemperature
            val fractions = if (spread <= 0.0) {
                Pair(0.0f, 1.0f)
            } else {
                Pair(
                    ((currentMin - minTemperature) / spread).toFloat().coerceIn(0.0f, 1.0f),
                    ((currentMax - minTemperature) / spread).toFloat().coerceIn(0.0f, 1.0f)
                )
            }
            range.startFraction = fractions.first.coerceIn(0.0f, 1.0f)
            // The end is kept at or after the start so the bar never inverts; invalidate then
            // redraws it.
            range.endFraction = fractions.second.coerceIn(range.startFraction, 1.0f)
            range.invalidate()
            // A tap opens the detail dialog for that day, passing the day and its non-null
            // temperatures.
            itemView.setOnClickListener {
                val dialog = DailyForecastDialog.newInstance(
                    day,
                    temperature
                )
                dialog.show(
                    parentFragmentManager,
                    DailyForecastDialog.TAG
                )
            }
            container.addView(itemView)
            // Dividers go only between rows, none after the last. A width of -1 matches the
            // parent, and the height is 1 pixel.
            if (index < items.size - 1) {
                val divider = View(requireContext())
                divider.layoutParams =
                    ViewGroup.LayoutParams(-1, 1)
                divider.setBackgroundColor(
                    divider.context.getColor(R.color.compass_divider)
                )
                container.addView(divider)
            }
        }
    }

    /**
     * The scroll shows only in CONTENT and the skeleton only in LOADING. The error states show the
     * empty view with a retry that forces a refresh (NO_LOCATION: a button that asks the main screen
     * for the permission), and LOADING and CONTENT hide it.
     */
    fun isOnline(): Boolean =
        (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnectedOrConnecting == true

    /**
     * Sets the scroll, the skeleton and the empty view together, so each state shows exactly one
     * of them.
     */
    fun showState(state: WeatherState) {
        binding.scroll.visibility = if (state == WeatherState.CONTENT) View.VISIBLE else View.GONE
        binding.laySkeleton.root.visibility = if (state == WeatherState.LOADING) View.VISIBLE else View.GONE
        binding.empty.apply {
            when (state) {
                WeatherState.NO_INTERNET -> show(
                    R.drawable.ic_lucide_wifi_off,
                    R.string.weather_no_internet_title,
                    R.string.weather_no_internet_body,
                    R.string.weather_try_again
                ) { refresh(forceRefresh = true) }

                WeatherState.ERROR -> show(
                    R.drawable.ic_lucide_cloud,
                    R.string.weather_error_title,
                    R.string.weather_error_body,
                    R.string.weather_try_again
                ) { refresh(forceRefresh = true) }

                // When the host is not a MainActivity, the as? cast yields null and the button
                // does nothing.
                WeatherState.NO_LOCATION -> show(
                    R.drawable.ic_lucide_map_pin_off,
                    R.string.tool_location_needed_title,
                    R.string.weather_location_needed_body,
                    R.string.tool_allow_location
                ) { (activity as? MainActivity)?.requestPermissionLocation() }

                else -> hide()
            }
        }
    }

    /**
     * Only the four display-setting keys cause a redraw, and only while a view exists.
     * showCurrentWeather then redraws every section, but it does nothing at all if no current
     * weather is kept yet.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        if (key in setOf(
                "UNIT_CELSIUS",
                "PRESSURE_UNIT",
                "TIME_FORMAT",
                "IS_METRIC"
            )
        ) {
            if (view != null) showCurrentWeather()
        }
    }

    companion object {
        @JvmStatic
        fun isCelsius(): Boolean {
            return AppPrefs.prefs!!.getBoolean("UNIT_CELSIUS", true)
        }
    }
}
