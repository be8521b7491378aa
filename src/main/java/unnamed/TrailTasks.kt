package unnamed

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixbezo.compasspro.data.AppDatabase
import com.ixbezo.compasspro.tools.trail.TrailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The trail screen's start (kind 0): without a purchase, recording stops at three finished trails
 * (logged as "trail_limit"); otherwise it starts, after the location permission is asked for if missing.
 */
class TrailTasks(@JvmField val activity: TrailActivity, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val finished = (activity.sensorsState.value as AppDatabase).trailDao().observeFinishedCount().first()
        if (!AppPrefs.prefs.getBoolean("isPurcheshOrNot", false) && finished >= 3) {
            FirebaseAnalytics.getInstance(activity).logEvent("trail_limit", null)
            return
        }
        if (activity.mapLifecycle.isGranted) activity.checkPermissionsAndStart() else activity.mapLifecycle.request()
    }
}
