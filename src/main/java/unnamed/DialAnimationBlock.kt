package unnamed

import com.ixbezo.compasspro.compass.CompassDialView
import com.ixbezo.compasspro.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** The splash's demo: the dial swings to each of SplashActivity.dialAngles in turn, over and over. */
class DialAnimationBlock(private val dial: CompassDialView, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            for (angle in SplashActivity.dialAngles) {
                dial.setHeading(angle)
                delay(900L)
            }
        }
    }
}
