package unnamed

import android.content.Context
import android.location.Geocoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Locale

/** A place's name from the platform geocoder (one per app, from Koin). */
class PlaceResolver(private val context: Context) {

    /** The place at latitude/longitude, or null when the geocoder knows none or fails. */
    @Suppress("DEPRECATION")
    suspend fun resolve(latitude: Double, longitude: Double): ResolvedPlace? = withContext(Dispatchers.IO) {
        try {
            val address = Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull()
            val name = address?.locality ?: address?.subAdminArea ?: address?.adminArea ?: address?.countryName
            name?.let { ResolvedPlace(it) }
        } catch (e: IOException) {
            null
        }
    }
}
