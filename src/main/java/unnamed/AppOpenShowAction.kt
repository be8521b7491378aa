package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AppOpenShowAction(
    private val fromDigest: Boolean,
    private val owner: AppOpenAdManager,
    private val listener: ShowCallback

) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = show()

    suspend fun show() {
        val context = owner
        // Check if we should skip this ad (for digest notifications)
        if (fromDigest) {
            val shouldSkip = context.skipNextStart
            // The flag is cleared on every digest launch, so each time it is set at most one
            // launch is skipped.
            context.skipNextStart = false

            if (shouldSkip) {
                // Only evaluates the message parts; nothing is printed
                for (part in arrayOf<Any?>("AppOpenManager", "Ad skipped once (opened from the daily digest)")) {
                    part?.toString()
                }
                return
            }
        }

        // Check if an ad is already showing
        if (context.adsSuppressed) {
            for (part in arrayOf<Any?>("AppOpenManager", "App open ad is already showing.")) {
                part?.toString()
            }
            return
        }

        val isAdAvailable = context.isAdAvailable()
        // Check if we have a cached ad
        if (!isAdAvailable) {
            DebugLog.log(arrayOf("AppOpenManager", "App open ad is not ready yet."))

            for (part in arrayOf<Any?>("Ad display complete callback")) {
                part?.toString()
            }

            // Queue another ad load if enabled
            if (context.config.session.isReady()) {
                DebugLog.log(arrayOf("AppOpenManager", "Requesting ad load because cache is not available."))
                context.loadAd(false)
            }
            return
        }

        DebugLog.log(arrayOf("AppOpenManager", "Will show app open ad."))

        // Check time threshold
        if (!context.isTimeThresholdMet(context.lastBackgroundTime)) {
            DebugLog.log(arrayOf("AppOpenManager", "Time threshold not met for showing ad."))
            return
        }

        // Check purchase status
        val prefs = AppPrefs.prefs
        val isPurchased = prefs.getBoolean("isPurcheshOrNot", false)
        if (isPurchased || context.adsSuppressed) {
            return
        }
        // Get the current activity
        val activity = context.currentActivity ?: return

        // Only show the ad for digest launches
        if (!fromDigest) {
            return
        }

        // Check if app is in background
        if (AppOpenAdManager.appInBackground) {
            DebugLog.log(arrayOf("AppOpenManager", "Ad not shown because app is in background."))
            // While in the background, hand over to showPendingAd instead of showing now.
            context.showPendingAd()
            return
        }

        // Update show time and mark the ad as showing
        context.lastBackgroundTime = System.currentTimeMillis()
        context.adsSuppressed = true

        // Short delay before showing ad
        delay(500L)

        // Double-check if app is still in background
        if (AppOpenAdManager.appInBackground) {
            // Undo the suppression set above, since no ad was shown.
            context.adsSuppressed = false
            context.showPendingAd()
            return
        }

        // Show the ad if one is loaded
        context.appOpenAd?.show(activity)
    }
}
