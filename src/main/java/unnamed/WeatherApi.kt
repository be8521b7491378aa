/*
 * Declares a Retrofit interface for four GET endpoints, resolved against the base URL given where
 * it is built. Each parameter becomes the query parameter named in its annotation. Each call
 * returns an RxJava Single that emits one parsed response or an error.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApi {
    @GET("forecast")
    fun getHourlyForecast(
        @Query("lat") lat: String,
        @Query("lon") lng: String,
        @Query("units") units: String,
        @Query("lang") lang: String,
        @Query("appid") appId: String
    ): Single<ForecastResponse>

    /**
     * dayCount is sent as cnt, the number of days requested.
     */
    @GET("forecast/daily")
    fun getDailyForecast(
        @Query("lang") lang: String,
        @Query("units") units: String,
        @Query("lat") lat: String,
        @Query("lon") lng: String,
        @Query("cnt") dayCount: Int,
        @Query("appid") appId: String
    ): Single<DailyForecastResponse>

    @GET("uvi")
    fun getUvIndex(
        @Query("lang") lang: String,
        @Query("lat") lat: String,
        @Query("lon") lng: String,
        @Query("mode") mode: String,
        @Query("appid") appId: String
    ): Single<Measurement>

    @GET("weather")
    fun getCurrentWeather(
        @Query("lang") lang: String,
        @Query("units") units: String,
        @Query("lat") lat: String,
        @Query("lon") lng: String,
        @Query("mode") mode: String,
        @Query("appid") appId: String
    ): Single<CurrentWeatherResponse>
}
