/*
 * Fetches a forecast summary for one latitude and longitude from the fragment's forecast service
 * and writes its text into the binding's summary view. invoke copies the block through create, and
 * invokeSuspend then runs a two-step state machine keyed by launched.
 */
package unnamed

/**
 * Loads the text for the given coordinates and shows it in the fragment's binding.
 */
class WeatherTextLoader(
    @JvmField val fragment: WeatherFragment,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    completion: ResumeCallback<*>?
) : SuspendBlock(2, completion), TwoArgFunction<Any?, Any?, Any?> {

    @JvmField
    var launched = false

    /**
     * Each start runs on a fresh copy bound to the new completion, so launched begins false.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val taskScope = scope as TaskScope
        return (create(completion as ResumeCallback<*>, taskScope) as WeatherTextLoader).invokeSuspend(UnitValue.instance)
    }

    override fun create(completion: ResumeCallback<*>?, value: Any?): ResumeCallback<*> {
        return WeatherTextLoader(fragment, latitude, longitude, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val wasLaunched = launched
        var text: String? = null
        val fragment = fragment
        if (wasLaunched) {
            if (!wasLaunched) {
                Checks.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwIfFailed(value)
        } else {
            ResultChecks.throwIfFailed(value)
            val service = fragment.forecastService.value as ForecastService
            launched = true
            // launched is set before the fetch so that, if the fetch suspends, the resumed
            // invokeSuspend skips it and reads the summary from result.
            value = service.fetchForecast(latitude, longitude, this)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (value === suspended) {
                return suspended
            }
        }
        // A null summary, or one with null text, leaves the view unchanged; Unit is returned
        // either way.
        val summary = value as ForecastSummary?
        if (summary != null) {
            text = summary.text
        }
        if (text != null) {
            (fragment.getBinding() as WeatherBinding).summaryText.text = text
        }
        return UnitValue.instance
    }
}
