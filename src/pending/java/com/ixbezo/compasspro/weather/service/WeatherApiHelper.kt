/*
 * Fetches four kinds of weather data (current conditions, a five-day forecast, a multi-day
 * forecast and the UV index), preferring a cached copy held by UnitSettings. Each public method
 * first checks its cache and, when a fresh copy exists, hands it to the callback at once on the
 * caller's thread, before the method returns. Otherwise it calls the Retrofit WeatherApi on the IO
 * scheduler and delivers the result on the main thread. A matching private observer stores a
 * successful response in UnitSettings before passing it on, while failures are only forwarded,
 * never stored.
 */
package com.ixbezo.compasspro.weather.service

import androidschedulers.MainThreadScheduler
import com.ixbezo.compasspro.weather.model.UVI
import com.ixbezo.compasspro.weather.model.currentweather.CurrentWeatherResponse
import com.ixbezo.compasspro.weather.model.daysweather.MultipleDaysWeatherResponse
import com.ixbezo.compasspro.weather.model.fivedayweather.FiveDayResponse
import helpers.LanguageProvider
import helpers.Logger
import helpers.UnitSettings
import io.reactivex.observers.DisposableSingleObserver
import schedulers.IoScheduler

class WeatherApiHelper {

    private var weatherApi: WeatherApi? =
        RetrofitClient.instance().create(WeatherApi::class.java)

    companion object : SingletonHolder<WeatherApiHelper>(::WeatherApiHelper)

    /**
     * onResult takes Any?, so the caller must cast it to the type its method produces, for example
     * UVI for getUvIndex or FiveDayResponse for getFiveDayForecast.
     */
    interface WeatherCallback {
        fun onResult(response: Any?)
        fun onError(throwable: Throwable?)
    }

    fun getCurrentWeather(lat: String, long: String, callback: WeatherCallback?) {
        val cached = UnitSettings.currentWeather()
        // Both conditions must hold: an expired entry or a null one falls through to the network,
        // and a stale entry is not used as a fallback if that request then fails.
        if (!UnitSettings.isCurrentWeatherExpired() && cached != null) {
            callback?.onResult(cached)
            return
        }

        // A null callback still triggers the request and, on success, still refreshes the cache.
        weatherApi!!.getCurrentWeather(
            LanguageProvider.language(),
            "metric", lat, long, "json",
            "YOUR_API_KEY"
        )
            .subscribeOn(IoScheduler.get())
            .observeOn(MainThreadScheduler.get())
            .subscribeWith(CurrentWeatherObserver(callback))
    }

    fun getFiveDayForecast(lat: String, long: String, callback: WeatherCallback?) {
        val cached = UnitSettings.fiveDayForecast()
        if (!UnitSettings.isFiveDayExpired() && cached != null) {
            callback?.onResult(cached)
            return
        }

        weatherApi!!.getFiveDayForecast(lat, long, "metric", LanguageProvider.language(), "YOUR_API_KEY")
            .subscribeOn(IoScheduler.get())
            .observeOn(MainThreadScheduler.get())
            .subscribeWith(FiveDayObserver(callback))
    }

    fun getMultipleDaysWeather(lat: String, lng: String, callback: WeatherCallback?) {
        val cached = UnitSettings.multipleDays()
        if (!UnitSettings.isMultipleDaysExpired() && cached != null) {
            callback?.onResult(cached)
            return
        }

        weatherApi!!.getMultipleDaysWeather(LanguageProvider.language(), "metric", lat, lng, 5, "YOUR_API_KEY")
            .subscribeOn(IoScheduler.get())
            .observeOn(MainThreadScheduler.get())
            .subscribeWith(MultipleDaysObserver(callback))
    }

    fun getUvIndex(lat: String, lng: String, callback: WeatherCallback?) {
        val cached = UnitSettings.uvi()
        if (!UnitSettings.isUviExpired() && cached != null) {
            callback?.onResult(cached)
            return
        }

        weatherApi!!.getUvIndex(LanguageProvider.language(), lat, lng, "json", "YOUR_API_KEY")
            .subscribeOn(IoScheduler.get())
            .observeOn(MainThreadScheduler.get())
            .subscribeWith(UviObserver(callback))
    }

    // ------------------------------------------------------------------------
    // Observers
    // ------------------------------------------------------------------------

    private class CurrentWeatherObserver(private val callback: WeatherCallback?) :
        DisposableSingleObserver<CurrentWeatherResponse?>() {
        /**
         * The cache is written before the callback runs, so code in onResult that reads
         * UnitSettings already sees this response.
         */
        override fun onSuccess(currentWeatherResponse: CurrentWeatherResponse) {
            Logger.log("onSuccess", currentWeatherResponse.toString())
            UnitSettings.saveCurrentWeather(currentWeatherResponse)
            callback?.onResult(currentWeatherResponse)
        }

        /**
         * Errors leave the cache untouched, so the next call with an expired cache goes to the
         * network again.
         */
        override fun onError(e: Throwable) {
            callback?.onError(e)
        }
    }

    private class FiveDayObserver(private val callback: WeatherCallback?) :
        DisposableSingleObserver<FiveDayResponse?>() {
        override fun onSuccess(response: FiveDayResponse) {
            UnitSettings.saveFiveDay(response)
            callback?.onResult(response)
        }

        override fun onError(e: Throwable) {
            // Only this observer prints the stack trace before forwarding the error; the other
            // three forward it silently.
            e.printStackTrace()
            callback?.onError(e)
        }
    }

    private class MultipleDaysObserver(private val callback: WeatherCallback?) :
        DisposableSingleObserver<MultipleDaysWeatherResponse?>() {
        override fun onSuccess(response: MultipleDaysWeatherResponse) {
            UnitSettings.saveMultipleDays(response)
            callback?.onResult(response)
        }

        override fun onError(e: Throwable) {
            callback?.onError(e)
        }
    }

    private class UviObserver(private val callback: WeatherCallback?) :
        DisposableSingleObserver<UVI?>() {
        override fun onSuccess(uvi: UVI) {
            UnitSettings.saveUvi(uvi)
            callback?.onResult(uvi)
        }

        override fun onError(e: Throwable) {
            callback?.onError(e)
        }
    }
}
