package unnamed

import android.app.Activity
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Suspendable block shared by several call sites; [kind] selects which body runs.
 * [first] and [second] hold the captured values, [extra] holds the scope argument
 * or a value kept across the single suspension point.
 */
class CoroutineTaskContinuation : suspend (CoroutineScope) -> Unit {
    @JvmField
    val kind: Byte
    @JvmField
    val first: Any?
    @JvmField
    var second: Any? = null
    @JvmField
    var extra: Any? = null

    /**
     * Kind 0 leaves second and extra null until the first run stores the activity and manager
     * there.
     */
    constructor(manager: AppOpenAdManager, completion: Continuation<*>?) {
        this.kind = 0
        this.first = manager
    }

    constructor(extra: Any?, first: Any?, second: Any?, completion: Continuation<*>?, kind: Byte) {
        this.kind = kind
        this.extra = extra
        this.first = first
        this.second = second
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                // Shows the app open ad after a short delay when all conditions allow it
                val manager = first as AppOpenAdManager
                val activity: Activity
                if (!manager.isTimeThresholdMet(manager.lastBackgroundTime)) {
                    val parts = arrayOf<Any?>("AppOpenManager", "Time threshold exceeded, not showing ad.")
                    for (part in parts) {
                        part?.toString()
                    }
                    return
                }
                if (manager.adsSuppressed) {
                    val parts = arrayOf<Any?>("AppOpenManager", "App open ad is already showing.")
                    for (part in parts) {
                        part?.toString()
                    }
                    return
                }
                if (!manager.isAdAvailable()) {
                    val parts = arrayOf<Any?>("AppOpenManager", "App open ad is not ready yet.")
                    for (part in parts) {
                        part?.toString()
                    }
                    // A missing ad triggers a new load only when ads are enabled in the
                    // settings. This run still returns without showing anything.
                    if (manager.config.session.isReady()) {
                        manager.loadAd(false)
                    }
                    return
                }
                DefaultSignals.log(arrayOf<Any?>("AppOpenManager", "Will show ad from splash or interstitial."))
                // The threshold is tested again after the ready checks, with the same
                // lastBackgroundTime. Both tests must pass before any state is changed.
                if (!manager.isTimeThresholdMet(manager.lastBackgroundTime)) {
                    DefaultSignals.log(arrayOf<Any?>("AppOpenManager", "Time threshold not met for ad display."))
                    return
                }
                if (AppPrefs.prefs.getBoolean("isPurcheshOrNot", false) || manager.adsSuppressed || manager.currentActivity == null) {
                    return
                }
                if (AppOpenAdManager.appInBackground) {
                    DefaultSignals.log(arrayOf<Any?>("AppOpenManager", "Ad not shown: app moved to background."))
                    return
                }
                activity = manager.currentActivity ?: return
                manager.lastBackgroundTime = System.currentTimeMillis()
                // The ad is marked as showing before the 500 ms delay. Another launch during
                // the delay returns early on the adsSuppressed check.
                manager.adsSuppressed = true
                // The activity is kept so the ad shows on the same activity, even if
                // currentActivity changes during the delay.
                delay(500L)
                manager.appOpenAd?.show(activity)
            }
            11 -> {
                // Finds the entry with the given id and shows it
                val sheet = extra as PlaceEditSheet
                val places = sheet.viewModel.value.savedPlaces
                val value = places.filterNotNull().first()
                val id = second as String
                // The first entry with a matching id is used. When there is none, the sheet closes.
                val entry = value.firstOrNull { it.id == id }
                if (entry == null) {
                    sheet.dismiss()
                } else {
                    sheet.showPlace(entry, entry.latitude, entry.longitude, first as Bundle?)
                }
            }
            else -> throw UnsupportedOperationException("CoroutineTaskContinuation kind $kind is not built yet")
        }
    }
}
