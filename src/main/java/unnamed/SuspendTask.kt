package unnamed

import com.google.android.gms.ads.MobileAds
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity
import com.ixbezo.compasspro.start.PaywallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.ixbezo.compasspro.tools.level.LevelActivity
import com.ixbezo.compasspro.tools.measure.MeasureActivity
import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity
import kotlin.coroutines.Continuation

/**
 * Suspending block that runs a different task on [target] depending on [kind].
 */
class SuspendTask(
    @JvmField val kind: Byte,
    completion: Continuation<*>?,
    @JvmField val target: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                // The calibration sheet shows each accuracy of the compass sensor.
                val sheet = target as CalibrationSheet
                (sheet.lazyDelegate.value as SensorViewModel).headingState.collect(StateCollector(sheet, 0))
            }
            2 -> {
                // The format sheet follows the position (latitude, longitude), or null without one.
                val panel = target as CoordinateFormatSheet
                panel.viewModel.locationState
                    .map { holder -> holder?.let { Pair(it.location.latitude, it.location.longitude) } }
                    .distinctUntilChanged()
                    .collect(StateCollector(panel, 1))
            }
            10 -> {
                val activity = target as PaywallActivity
                val state = (activity.billingClientLazy.value as BillingRepository).purchaseState
                val collector = StateCollector(activity, 8)
                state.collect(collector)
            }
            15 -> {
                // The ads SDK is started, then the splash ads are loaded on the main thread.
                val handler = target as SplashFlowHandler
                MobileAds.initialize(handler.context) {}
                withContext(Dispatchers.Main) {
                    handler.state.loadAd(true)
                }
            }
            12 -> {
                val activity = target as SavedPlacesActivity
                val places = (activity.viewModel.value as PlacesRepository).savedPlaces
                val location = (activity.sharedViewModel.value as LocationTracker).locationState
                val filter = activity.filterState
                val sort = activity.searchQuery
                val transform = CombineBlock(activity, null, 1)
                // Keep this argument order in step with CombineBlock kind 1. Each source's
                // position here decides where its value lands in the combined input.
                val collector = StateCollector(activity, 9)
                // Combines the four sources and feeds the combined value to the collector.
                combine(places, location, filter, sort, transform).collect(collector)
            }
            6 -> {
                // The level shows each tilt of the accelerometer.
                val activity = target as LevelActivity
                (activity.lazyDelegate.value as SensorViewModel).tiltState.collect(StateCollector(activity, 4))
            }
            7 -> {
                val activity = target as MeasureActivity
                val state = (activity.locationTracker.value as LocationTracker).locationState
                val collector = StateCollector(activity, 6)
                state.collect(collector)
            }
            9 -> {
                val activity = target as MyLocationActivity
                val state = (activity.lazyCoordinates.value as LocationTracker).locationState
                val collector = StateCollector(activity, 7)
                state.collect(collector)
            }
            else -> throw UnsupportedOperationException("SuspendTask kind $kind is not in the build (see README)")
        }
    }
}
