/*
 * Runs one of several suspending jobs chosen by the kind byte: showing an app open ad, filling in
 * the current address, opening a saved place, showing an interstitial ad behind a loading dialog,
 * storing trail waypoints and points, and rendering a widget preview. The constructors copy the
 * captured objects into first, second and extra, and invoke casts them back by kind, so each call
 * site must put the types its branch expects into the matching slots. Kinds 0 and 5 call delay
 * before their final show, so the state they read can change during the wait.
 */
package unnamed

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.app.ProgressDialog
import android.content.Context
import android.location.Location
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.appwidget.WidgetsActivity
import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity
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
    /**
     * Fixed at construction and read only by the when in invoke; any value other than 0, 5, 9, 11,
     * 15, 16 or 17 ends in the thrown exception.
     */
    @JvmField
    val kind: Byte
    /**
     * Its type depends on kind: the ad manager for 0, the callback for 5, the activity for 9, an
     * optional Bundle for 11, a string for 15 and 16, and the widget type for 17.
     */
    @JvmField
    val first: Any?
    @JvmField
    var second: Any? = null
    /**
     * Holds the sheet for 11, the activity for 5 and 17, and the trail recorder for 15 and 16;
     * kinds 0 and 9 never read it.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Used for kind 0 only; second and extra stay null, and completion is not stored.
     */
    constructor(manager: AppOpenAdManager, completion: Continuation<*>?) {
        this.kind = 0
        this.first = manager
    }

    /**
     * Parameter order differs from field order, with extra first and kind last; completion is
     * accepted but not stored.
     */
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
                // The threshold is checked against lastBackgroundTime, which the show path below
                // resets to the current time, so a recent show keeps later runs from getting past
                // this point.
                if (!manager.isTimeThresholdMet(manager.lastBackgroundTime)) {
                    val parts = arrayOf<Any?>("AppOpenManager", "Time threshold exceeded, not showing ad.")
                    for (part in parts) {
                        part?.toString()
                    }
                    return
                }
                // adsSuppressed is set to true further down before the delay, so a second run that
                // starts during the wait stops here.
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
                    // A new load is started only when the config session reports ready; either way
                    // this run ends without showing anything.
                    if (manager.config.session.isReady()) {
                        manager.loadAd(false)
                    }
                    return
                }
                DebugLog.log(arrayOf<Any?>("AppOpenManager", "Will show ad from splash or interstitial."))
                if (!manager.isTimeThresholdMet(manager.lastBackgroundTime)) {
                    DebugLog.log(arrayOf<Any?>("AppOpenManager", "Time threshold not met for ad display."))
                    return
                }
                // The stored purchase flag turns all ads off, and a null currentActivity leaves
                // nothing to show the ad on.
                if (AppPrefs.prefs.getBoolean("isPurcheshOrNot", false) || manager.adsSuppressed || manager.currentActivity == null) {
                    return
                }
                // appInBackground is read from AppOpenAdManager itself, not from this manager
                // instance, so every instance sees the same value.
                if (AppOpenAdManager.appInBackground) {
                    DebugLog.log(arrayOf<Any?>("AppOpenManager", "Ad not shown: app moved to background."))
                    return
                }
                // The elvis return covers currentActivity turning null after the check above; the
                // value read here is the one used after the delay.
                activity = manager.currentActivity ?: return
                // Both fields are written before the delay, so another run during the 500 ms is
                // turned away by the adsSuppressed check above.
                manager.lastBackgroundTime = System.currentTimeMillis()
                manager.adsSuppressed = true
                // The activity is kept so the ad shows on the same activity, even if
                // currentActivity changes during the delay.
                delay(500L)
                // When appOpenAd is null, the ?. call shows nothing and the fields written above
                // keep their new values.
                manager.appOpenAd?.show(activity)
            }
            9 -> {
                // Looks up the address of the current location and shows it
                val holder = second as LocationHolder
                val activity = first as MyLocationActivity
                // The lazy value is cast to LocationTracker, and the lookup uses the latitude and
                // longitude of the location in the holder passed as second.
                val repository = activity.lazyAddress.value as LocationTracker
                val address = repository.fetchForecast(holder.location.latitude, holder.location.longitude)
                // A null result clears address instead of keeping the old text; updateAddressUi
                // runs in both cases.
                activity.address = address?.addressLine
                activity.updateAddressUi()
            }
            11 -> {
                // Finds the entry with the given id and shows it
                val sheet = extra as PlaceEditSheet
                val places = sheet.viewModel.value.savedPlaces
                // filterNotNull().first() suspends until savedPlaces gives its first non-null list
                // and then stops collecting, so later changes to the list are not seen.
                val value = places.filterNotNull().first()
                val id = second as String
                // The first entry with a matching id is used. When there is none, the sheet closes.
                val entry = value.firstOrNull { it.id == id }
                if (entry == null) {
                    sheet.dismiss()
                } else {
                    // The entry's own coordinates go to showPlace together with the Bundle from
                    // first, which may be null.
                    sheet.showPlace(entry, entry.latitude, entry.longitude, first as Bundle?)
                }
            }
            5 -> {
                // Shows the interstitial ad, with a loading dialog first on host activities
                val manager = second as InterstitialHelper
                val callback = first as Function0<*>
                val activity = extra as BaseActivity<*>
                // When the purchase flag is set, the callback runs at once and no ad is
                // considered.
                if (AppPrefs.prefs.getBoolean("isPurcheshOrNot", false)) {
                    callback.invoke()
                    return
                }
                // Example: lastShown was 10 s ago and the remote value is 30000, so elapsed is
                // 10000, which is at most 30000, and the callback runs with no ad; an elapsed time
                // exactly equal to the limit also skips the ad.
                val elapsed = System.currentTimeMillis() - AdTimestamps.lastShown
                val settings = FirebaseRemoteConfig.getInstance()
                // The 30000 ms fallback applies only when getInstance returns null; otherwise the
                // remote config value is used as it is.
                val minDelay = if (settings != null) settings.getLong("show_interstitial_ads_delay") else 30000L
                if (elapsed <= minDelay || !manager.enabled) {
                    callback.invoke()
                    return
                }
                // The ad is read from the shared interstitialAd on InterstitialHelper, not from
                // the manager; with no ad loaded, the flow goes straight on through the callback.
                val interstitial = InterstitialHelper.interstitialAd
                if (interstitial == null) {
                    callback.invoke()
                    return
                }
                // On both show paths the callback is not invoked here; it is left in
                // pendingCallback on the manager.
                manager.pendingCallback = callback
                // Activities other than HostActivity show the ad at once with callback kind 19;
                // HostActivity first shows the loading dialog for one second and uses kind 18.
                if (activity !is HostActivity) {
                    interstitial.setFullScreenContentCallback(AdEventCallback(19.toByte()))
                    InterstitialHelper.interstitialAd!!.show(activity)
                    return
                }
                val loadingText = activity.getString(R.string.loading_ads)
                val previousDialog = activity.loadingDialog
                // An older dialog is cancelled only if it is still showing and the activity is not
                // destroyed.
                if (previousDialog != null && previousDialog.isShowing && !activity.isDestroyed) {
                    previousDialog.cancel()
                }
                val dialog = ProgressDialog(activity, R.style.LoadingAdsDialogTheme)
                dialog.show()
                dialog.setContentView(R.layout.progress_dialog)
                val window = dialog.window
                // -1 for both sides is MATCH_PARENT, so the dialog fills the window.
                window?.setLayout(-1, -1)

                // With null or empty text, both the title and the hint are hidden; otherwise both
                // are visible.
                val isEmptyText = loadingText == null || loadingText.isEmpty()
                val title = dialog.findViewById<TextView>(R.id.title)!!
                title.visibility = if (isEmptyText) View.GONE else View.VISIBLE
                title.text = loadingText
                dialog.findViewById<View>(R.id.hint)!!.visibility =
                    if (isEmptyText) View.GONE else View.VISIBLE

                val pb = dialog.findViewById<View>(R.id.pb_loading)
                val animator = ObjectAnimator.ofFloat(pb, View.ROTATION, *floatArrayOf(0.0f, 360.0f))
                animator.duration = 900L
                animator.interpolator = LinearInterpolator()
                // A repeat count of -1 repeats forever, so the spinner turns 360 degrees every 900
                // ms until the dismiss listener cancels the animator.
                animator.repeatCount = -1
                animator.start()
                dialog.setOnDismissListener { animator.cancel() }

                dialog.setIndeterminate(true)
                // The user cannot close the dialog with back or an outside touch; the cancel after
                // the delay below closes it, and cancel goes through dismiss, which stops the
                // animator.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                // Stored on the activity so that this code, or a later call, can find and cancel
                // it.
                activity.loadingDialog = dialog
                delay(1000L)
                val host = activity as HostActivity
                // loadingDialog is read again after the delay, because another call may have
                // replaced it during the wait.
                val shownDialog = host.loadingDialog
                if (shownDialog != null && shownDialog.isShowing && !host.isDestroyed) {
                    shownDialog.cancel()
                }
                // The content callback is set before show so that it sees every event of this ad
                // showing.
                interstitial.setFullScreenContentCallback(AdEventCallback(18.toByte()))
                InterstitialHelper.interstitialAd!!.show(activity)
            }
            15 -> {
                val location = second as Location
                val repository = (extra as TrailRecorder).repository
                // The id is passed as 0 and the timestamp is the current clock time, not the time
                // of the location fix.
                val waypoint = TrailWaypointEntity(
                    0L,
                    first as String,
                    location.latitude,
                    location.longitude,
                    System.currentTimeMillis()
                )
                repository.trailDao.insertWaypoint(waypoint)
            }
            16 -> {
                val repository = (extra as TrailRecorder).repository
                val point = second as Location
                // Altitude and accuracy are stored as null when the fix lacks them, and the time
                // is taken from the fix itself.
                val entity = TrailPointEntity(0L, first as String, point.latitude, point.longitude, if (point.hasAltitude()) point.altitude else null,
                    if (point.hasAccuracy()) point.accuracy.toDouble() else null, point.time)
                repository.trailDao.insertPoint(entity)
            }
            17 -> {
                // Renders the widget and shows it in the preview container
                val context: Context = extra as WidgetsActivity
                val container = (second as WidgetCardHolder).container
                // The preview is always built with WidgetUpdater.VARIANT_12 and the application
                // context.
                val updater = WidgetUpdater.VARIANT_12
                val applicationContext = context.applicationContext
                val spec = first as WidgetType
                val views = updater.refreshWidget(applicationContext, spec)
                // Old children are removed first, so the container holds only the newest preview.
                container.removeAllViews()
                container.addView(views.apply(context.applicationContext, container))
            }
            else -> throw UnsupportedOperationException("CoroutineTaskContinuation kind $kind is not in the build (see README)")
        }
    }
}
