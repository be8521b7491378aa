package unnamed

import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity

/**
 * Kind 0 collects location updates for [activity]; any other kind refreshes it once a minute.
 */
class SunMoonRefreshLoop(
    @JvmField val activity: SunMoonActivity,
    completion: ResumeCallback<*>?,
    @JvmField val kind: Byte
) : SuspendBlock(2, completion), TwoArgFunction<Any?, Any?, Any?> {

    @JvmField
    var launched = false

    /**
     * Both kinds return only by suspending, so the marker is returned whatever the first step
     * gives.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val unit = UnitValue.instance
        val taskScope = scope as TaskScope
        val callback = completion as ResumeCallback<*>
        // Both kinds run until cancelled.
        (create(callback, taskScope) as SunMoonRefreshLoop).invokeSuspend(unit)
        return suspended
    }

    /**
     * The scope argument is ignored; every kind other than 0 becomes 1.
     */
    override fun create(completion: ResumeCallback<*>?, value: Any?): ResumeCallback<*> {
        val activity = activity
        return when (kind.toInt()) {
            0 -> SunMoonRefreshLoop(activity, completion, 0)
            else -> SunMoonRefreshLoop(activity, completion, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val activity = activity
        var output: SuspendState? = null
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val wasLaunched = launched
                if (wasLaunched) {
                    // Collecting the location state does not return normally, so any resume is
                    // thrown as a failure.
                    if (wasLaunched) {
                        throw ResultErrors.failure(result)
                    }
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwIfFailed(result)
                    val state = (activity.locationViewModel.value as LocationViewModel).locationState
                    val collector = StateCollector(activity, 11)
                    launched = true
                    state.stateSource.collect(collector, this)
                    output = suspended
                }
                return output
            }
            else -> {
                val wasLaunched = launched
                if (wasLaunched) {
                    if (!wasLaunched) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return output
                    }
                    // On resume, the minute has passed, so refresh first and then wait again. The
                    // first call skips this step, so the first refresh comes 60 s after start.
                    ResultChecks.throwIfFailed(result)
                    activity.refreshDetails()
                } else {
                    ResultChecks.throwIfFailed(result)
                }
                while (true) {
                    // Set on every pass, before the delay whose resume re-enters this block.
                    launched = true
                    // 60_000 ms is one minute. If the delay ends without suspending, the loop
                    // refreshes and waits again within the same call.
                    if (Delays.sleep(60_000L, this) === suspended) {
                        output = suspended
                        break
                    }
                    activity.refreshDetails()
                }
                return output
            }
        }
    }
}
