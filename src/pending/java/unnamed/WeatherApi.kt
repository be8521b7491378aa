package unnamed

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Paths are relative, so each call resolves against the base URL of the Retrofit instance;
 * coordinates go as strings.
 */
interface WeatherApi {
    @GET("forecast")
    fun fetchHourlyForecast(
        @Query("lat") lat: String,
        @Query("lon") lng: String,
        @Query("units") units: String,
        @Query("lang") lang: String,
        @Query("appid") appId: String
    ): Call<ForecastResponse>

    /**
     * Query names, not argument order, decide what is sent, so the differing parameter orders
     * across methods have no effect.
     */
    @GET("forecast/daily")
    fun fetchDailyForecast(
        @Query("lang") lang: String,
        @Query("units") units: String,
        @Query("lat") lat: String,
        @Query("lon") lng: String,
        @Query("cnt") dayCount: Int,
        @Query("appid") appId: String
    ): Call<ForecastResponse2>

    @GET("uvi")
    fun fetchUvIndex(
        @Query("lang") lang: String,
        @Query("lat") lat: String,
        @Query("lon") lng: String,
        @Query("mode") mode: String,
        @Query("appid") appId: String
    ): Call<Measurement>

    @GET("weather")
    fun fetchCurrentWeather(
        @Query("lang") lang: String,
        @Query("units") units: String,
        @Query("lat") lat: String,
        @Query("lon") lng: String,
        @Query("mode") mode: String,
        @Query("appid") appId: String
    ): Call<CurrentWeatherResponse>
}
