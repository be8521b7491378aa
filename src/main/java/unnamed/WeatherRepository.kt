/*
 * One shared Retrofit client for the weather API; fetchForecast answers from the cached forecast
 * while its refresh is not due, and otherwise requests it on an IO thread and delivers it on the
 * main thread through WeatherObserver, which caches it.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The weather client. The server's address is the setting weather.base.url (a system property). */
class WeatherRepository private constructor() {
    @JvmField
    val api: WeatherApi = Retrofit.Builder()
        .baseUrl(System.getProperty("weather.base.url")!!)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(WeatherApi::class.java)

    /** The hourly forecast, kept for a while like the other answers. */
    fun fetchForecast(lat: String, lon: String, callback: ResultCallback<ForecastResponse>) {
        val cached = CacheUtils.load(1) as ForecastResponse?
        if (!CacheUtils.isRefreshDue("KEY_TIME_REFRESH_FIVE_DAY", lat, lon) && cached != null) {
            callback.onResult(cached)
            return
        }
        api.getHourlyForecast(lat, lon, "metric", LocaleHelper.language(), "YOUR_OPENWEATHERMAP_APP_ID")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WeatherObserver(lat, lon, callback, 1.toByte()))
    }

    companion object {
        @JvmField
        val instance: Lazy<WeatherRepository> = lazy { WeatherRepository() }

        @JvmStatic
        fun getInstance() = instance.value
    }
}
