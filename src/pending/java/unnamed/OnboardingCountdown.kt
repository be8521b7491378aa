package unnamed

import com.ixbezo.compasspro.start.OnboardingActivity
import kotlinx.coroutines.delay

// Counts the value stored for prefKey down from 3 to 0, one step per second
suspend fun OnboardingActivity.runOnboardingCountdown(prefKey: String) {
    for (seconds in 3 downTo 1) {
        pageViewModel.run { countdowns.put(prefKey, seconds); notifyCountdown(prefKey) }
        delay(1000)
    }
    // The final 0 is published right after the last one-second delay, about three seconds in.
    pageViewModel.run { countdowns.put(prefKey, 0); notifyCountdown(prefKey) }
}
