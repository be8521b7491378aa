package unnamed

import android.content.Context
import android.location.Location
import android.os.SystemClock
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Records one trail at a time (one per app, from Koin): each fix while recording adds to the
 * totals in [state] and is stored as a point of the trail, off the main thread.
 */
class TrailRecorder(@JvmField val context: Context, @JvmField val repository: TrailRepository) {
    @JvmField val state = MutableStateFlow(TrailState())
    @JvmField val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    @JvmField val scope = CoroutineScope(SupervisorJob())
    @JvmField val dispatcher = Dispatchers.IO
    @JvmField var pointCount = 0
    @JvmField var lastPoint: Location? = null
    @JvmField var lastLocation: Location? = null

    @JvmField val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { add(it) }
        }
    }

    /** Adds [location] to the recording: distance from the previous point, climb, speed and the altitude range. */
    fun add(location: Location) {
        lastLocation = location
        val current = state.value
        val trailId = current.trailId
        if (current.status != RecordingState.RECORDING || trailId == null) return
        val previous = lastPoint
        val altitude = if (location.hasAltitude()) location.altitude else null
        val previousAltitude = if (previous != null && previous.hasAltitude()) previous.altitude else null
        val speed = if (location.hasSpeed()) location.speed.toDouble() else 0.0
        val stats = current.stats
        lastPoint = location
        pointCount++
        state.value = current.copy(speed = speed, stats = TrailStats(
            stats.distance + (previous?.distanceTo(location) ?: 0f),
            stats.elevation + if (altitude != null && previousAltitude != null) maxOf(0.0, altitude - previousAltitude) else 0.0,
            pointCount,
            if (altitude == null) stats.maxAltitude else maxOf(altitude, stats.maxAltitude ?: altitude),
            if (altitude == null) stats.minAltitude else minOf(altitude, stats.minAltitude ?: altitude),
            maxOf(stats.maxSpeed, speed)))
        scope.launch(dispatcher, block = CoroutineTaskContinuation(this, trailId, location, null, 16))
    }

    /** Time recorded in [state] at [now] (elapsedRealtime), pauses left out. */
    @JvmOverloads
    fun elapsedMillis(state: TrailState = this.state.value, now: Long = SystemClock.elapsedRealtime()): Long =
        state.accumulated + if (state.status == RecordingState.RECORDING) now - state.elapsedBase else 0L

    /** Writes the totals so far into the trail's row, still unfinished. */
    fun persist() {
        val current = state.value
        val trailId = current.trailId ?: return
        scope.launch(dispatcher) {
            repository.trailDao.byId(trailId)?.let { repository.trailDao.upsert(TrailRepository.update(it, current.stats, elapsedMillis(current), null)) }
        }
    }

    /** Ends the recording: the trail is saved (or dropped when too short) and [callback] gets its id, or null. */
    fun stop(callback: (String?) -> Unit) {
        val current = state.value
        val trailId = current.trailId ?: return
        locationClient.removeLocationUpdates(locationCallback)
        state.value = TrailState()
        scope.launch(dispatcher, block = SaveTrailCoroutine(repository, trailId, current.stats, callback, elapsedMillis(current)))
    }
}
