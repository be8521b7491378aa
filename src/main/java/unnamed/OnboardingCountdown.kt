/*
 * Writes 3, 2 and 1 into pageViewModel.badgeCounts under prefKey, one second apart, then writes 0,
 * refreshing that ad item after each write. A cancellation during delay stops the count before the
 * 0 is written.
 */
package unnamed

import com.ixbezo.compasspro.start.OnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

// Counts the value stored for prefKey down from 3 to 0, one step per second
class OnboardingCountdown(private val activity: OnboardingActivity, private val prefKey: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.run {
    for (seconds in 3 downTo 1) {
        pageViewModel.run { badgeCounts.put(prefKey, seconds); refreshAdItem(prefKey) }
        delay(1000)
    }
    pageViewModel.run { badgeCounts.put(prefKey, 0); refreshAdItem(prefKey) }
    }
}
