/*
 * Returns a forecast snapshot for coordinates, using a stored one when present and otherwise
 * running ForecastLoader on the IO dispatcher. Only non-null results are stored, so a failed load
 * is retried on the next call.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class ForecastRepository(val context: Context) {
    private val cache = LinkedHashMap<String, WeatherSnapshot>(16, 0.75f, true)

    suspend fun fetchForecast(lat: Double, lon: Double): WeatherSnapshot? {
        // Locale.US fixes the decimal point, so 51.50741, -0.12779 gives "51.507,-0.128" and
        // nearby points share one entry.
        val key = "${String.format(Locale.US, "%.3f,%.3f", lat, lon)}"

        synchronized(cache) {
            val cached = cache.get(key)

            if (cached != null) {
                return cached
            }
        }

        val snapshot = withContext(Dispatchers.IO, ForecastLoader(this, lat, lon)) as WeatherSnapshot?

        if (snapshot != null) {
            synchronized(cache) {
                cache.put(key, snapshot)
            }
        }

        return snapshot
    }
}
