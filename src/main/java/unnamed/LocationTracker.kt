package unnamed

import android.content.Context
import android.location.Geocoder
import android.os.Looper
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The app-wide location source (one per app, from Koin): the fused client's fixes, the latest in
 * [locationState], null until the first one.
 */
class LocationTracker(context: Context) {
    @JvmField val geoClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    @JvmField val locationState = MutableStateFlow<LocationHolder?>(null)
    /** The place kept for the home-screen widgets (TaggedHolder kind 20). */
    @JvmField val settingsStore = TaggedHolder(AppPrefs.prefs, 20)

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { locationState.value = LocationHolder(it) }
        }
    }

    /** Each fix is saved for the widgets (ActionContinuation kind 7), and the placed widgets are updated. */
    init {
        start()
        @Suppress("UNCHECKED_CAST")
        locationState.filterNotNull().onEach(ActionContinuation(7, null, this) as suspend (LocationHolder) -> Unit)
            .onEach { WidgetUpdater.VARIANT_12.updateAllWidgets(context) }
            .launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Main))
    }

    /**
     * Asks for updates (every 10 s, at most every 5 s), starting from the last known fix. Without
     * the location permission nothing arrives until it is called again after the grant.
     */
    fun start() {
        try {
            geoClient.lastLocation.addOnSuccessListener { if (it != null && locationState.value == null) locationState.value = LocationHolder(it) }
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L)
                .setMinUpdateIntervalMillis(5000L).setMinUpdateDistanceMeters(0f).build()
            geoClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            Log.e("LocationRepository", "Missing location permission, no updates until start() after the grant", e)
        }
    }

    private val geocoder = Geocoder(context)

    /** The address at latitude/longitude from the platform geocoder, or null when it knows none or fails. */
    @Suppress("DEPRECATION")
    suspend fun fetchForecast(latitude: Double, longitude: Double): GeocodeResult? = withContext(Dispatchers.IO) {
        try {
            geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)?.let { GeocodeResult(it) }
        } catch (e: IOException) {
            null
        }
    }
}
