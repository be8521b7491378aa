/*
 * Runs one of several coroutine bodies, chosen by a byte code, for the compass splash screen,
 * place lookup, place deletion and trail recording and listing. invoke switches on variant and
 * casts receiver and captured to the types that body expects, so a mismatched pair fails with a
 * ClassCastException. Some bodies loop until the scope is cancelled. The trail list body launches
 * another instance of this class for each trail whose points are missing, and both bodies use the
 * activity's trackPoints and loadingIds to keep a trail from being loaded twice.
 */
package unnamed

import android.app.NotificationManager
import android.content.SharedPreferences
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import android.widget.Toast
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.compass.CompassDialView
import com.ixbezo.compasspro.splash.SplashActivity
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity
import com.ixbezo.compasspro.data.AppDatabase
import com.ixbezo.compasspro.tools.trail.RouteView
import com.ixbezo.compasspro.tools.trail.TrailActivity
import com.ixbezo.compasspro.tools.trail.TrailListActivity
import com.ixbezo.compasspro.tools.trail.TrailRecordingService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Several coroutine bodies share this class: [variant] selects the body that
 * [invoke] runs, [receiver] holds the lambda's receiver and [captured]
 * the value it closes over.
 */
class ResumableLambda(@JvmField val receiver: Any?, @JvmField val captured: Any?, @JvmField val variant: Byte) :
    suspend (CoroutineScope) -> Unit {

    constructor(receiver: Any?, captured: Any?, completion: Continuation<*>?, variant: Byte) :
        this(receiver, captured, variant)

    /**
     * Any variant without a branch below throws UnsupportedOperationException. Each caller must
     * pair its code with the receiver and captured types that its branch casts to.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            19.toByte() -> {
                val activity = receiver as SplashActivity
                val dial = captured as CompassDialView
                val block = DialAnimationBlock(dial, null)
                // repeatOnLifecycle starts the dial block each time the activity reaches STARTED
                // and cancels it when the activity drops below that state. It returns only when
                // the lifecycle is destroyed, so this branch stays suspended for the activity's
                // whole life.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED, block)
            }
            21.toByte() -> {
                val fix = captured as LocationHolder
                val activity = receiver as SunMoonActivity
                val resolver = activity.placeResolver.value as PlaceResolver
                val latitude = fix.location.latitude
                val longitude = fix.location.longitude
                val placeResult = resolver.resolve(latitude, longitude)

                val name = placeResult?.displayName
                val slot = activity.binding().header.previewView as FrameLayout
                if (name == null) {
                    slot.visibility = View.GONE
                } else {
                    // The pill is inflated at most once per activity and cached in placePill.
                    // Later resolutions only replace its text instead of adding more children to
                    // the slot.
                    var pill = activity.placePill
                    if (pill == null) {
                        val view = activity.layoutInflater.inflate(R.layout.item_place_pill, slot, false)
                        pill = view as TextView
                        slot.addView(pill)
                        activity.placePill = pill
                    }
                    pill.text = name
                    slot.visibility = View.VISIBLE
                }
            }
            14.toByte() -> {
                val fragment = receiver as PlaceEditSheet
                val repository = fragment.viewModel.value as PlacesRepository
                val placeId = (captured as Place).id
                // The delete's result is not used. Only completion matters here.
                withContext(Dispatchers.IO) { repository.database.delete(placeId) }
                // Reached only after the delete has completed.
                Toast.makeText(fragment.requireContext(), R.string.places_deleted_toast, Toast.LENGTH_SHORT).show()
                fragment.dismiss()
            }
            22.toByte() -> {
                val fragment = captured as ToolsFragment
                val viewModel = fragment.trailLazy
                // Refreshes the status row once a second while the scope is active.
                while (scope.isActive) {
                    val state = (viewModel.value as TrailRecorder).state.value
                    val row = fragment.binding.cardTrail
                    val text: String
                    if (state.status == RecordingState.IDLE) {
                        text = fragment.getString(R.string.tools_trail_value_idle)
                    } else {
                        var elapsed = (viewModel.value as TrailRecorder).elapsedMillis(state)
                        if (elapsed < 0L) {
                            elapsed = 0L
                        }
                        // Milliseconds are rounded to whole seconds and then split into hours,
                        // minutes and seconds. For example, 3,725,400 ms gives 3725 s, which is
                        // shown as 01:02:05. Locale.US keeps the digits in the same form under any
                        // device locale.
                        val seconds = Math.round(elapsed / 1000.0)
                        val duration = String.format(
                            Locale.US,
                            "%02d:%02d:%02d",
                            seconds / 3600L,
                            seconds % 3600L / 60L,
                            seconds % 60L
                        )
                        val prefs: SharedPreferences = AppPrefs.prefs
                        // The unit comes from the IS_METRIC preference, which counts as true when
                        // it has never been written.
                        val distance = DistanceFormatter.format(
                            state.stats.distance,
                            prefs.getBoolean("IS_METRIC", true)
                        )
                        text = fragment.getString(R.string.tools_trail_value_recording, duration, distance)
                    }

                    ToolsFragment.setTextOrHide(row, text)
                    delay(1000L)
                }
            }
            24.toByte() -> {
                // Refreshes the elapsed time once a second while the scope is active.
                while (scope.isActive) {
                    (captured as TrailActivity).updateElapsedText()
                    delay(1000L)
                }
            }
            27.toByte() -> {
                val service = captured as TrailRecordingService
                // Keeps the notification current and stops the service once recording is idle.
                // The first notification update comes 5000 ms after start, not immediately.
                while (scope.isActive) {
                    // The delay comes first in each pass, so an idle recorder can go unnoticed for
                    // up to 5000 ms before the service stops itself.
                    delay(5000L)
                    val state = (service.recorder.value as TrailRecorder).state.value
                    if (state.status == RecordingState.IDLE) {
                        service.stopSelf()
                        return
                    }
                    service.getSystemService(NotificationManager::class.java)!!.notify(7421, service.buildNotification())
                }
            }
            26.toByte() -> {
                val activity = receiver as TrailListActivity
                // Re-queries whenever the trails table changes. The trail being recorded is left out.
                val trailsFlow = (activity.databaseLazy.value as AppDatabase).trailDao().observeAll()
                val state = (activity.trailViewModel.value as TrailRecorder).state
                // combine emits again whenever either the trail rows or the recorder state
                // changes. A trail therefore leaves the list while it is the one being recorded.
                // collect does not return while both sources stay active.
                combine(trailsFlow, state) { trails, current -> trails.filter { it.id != current.trailId } }.collect { trails ->
                    activity.trails = trails
                    // Each trail's points are loaded once, in the background.
                    for (trail in trails) {
                        // add returns false for an id that is already in the set. A trail that is
                        // still loading is therefore not launched a second time when the list
                        // emits again, and a cached trail is skipped by containsKey.
                        if (!activity.trackPoints.containsKey(trail.id) && activity.loadingIds.add(trail.id)) {
                            // The load is a child of this scope, so it is cancelled together with
                            // the collection. The activity becomes the receiver and the trail
                            // becomes the captured value for the branch below.
                            scope.launch(block = ResumableLambda(activity, trail, 25.toByte()))
                        }
                    }
                    activity.refreshList()
                }
            }
            25.toByte() -> {
                val summary = captured as TrailItem
                val activity = receiver as TrailListActivity
                val points = withContext(Dispatchers.IO) {
                    val repository = activity.binding.value as TrailRepository
                    val waypoints = repository.trailDao.points(summary.id)
                    val coordinates = waypoints.map { Coordinate(it.latitude, it.longitude) }
                    // The point list from the query, possibly empty, is reduced by RouteView.simplify
                    // with 80 as its first argument.
                    RouteView.simplify(80, coordinates)
                }
                // The points are stored before the id leaves loadingIds. At every moment, the list
                // branch's checks therefore see the trail as either loading or loaded.
                activity.trackPoints.put(summary.id, points)
                activity.loadingIds.remove(summary.id)
                activity.refreshList()
            }
            else -> throw UnsupportedOperationException("ResumableLambda variant $variant is not in the build (see README)")
        }
    }
}
