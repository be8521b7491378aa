package unnamed

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

/** Reads and writes saved places. */
class PlacesRepository(val database: PlacesDao, h: CoroutineScope) {

    /** Saved places shared as state in [h], starting as null. */
    val savedPlaces = database.observeAll().map { rows -> rows.map(::Place) }
        .stateIn(h, SharingStarted.Eagerly, null)

    /** Persists a new place. Returns the created [Place]. */
    suspend fun savePlace(name: String, type: DirectionIcon, lat: Double, lon: Double): Place {
        // A random UUID gives a unique id without asking the database.
        val id = UUID.randomUUID().toString()
        // Blank or whitespace-only names become "Saved place"; other names are stored trimmed.
        val trimmedName = name.trim().ifEmpty { "Saved place" }
        val savedAt = System.currentTimeMillis()
        val place = Place(id, trimmedName, type, lat, lon, savedAt)
        // The row shares id, name and timestamp with the returned Place but stores type.key.
        val row = PlaceEntity(id, trimmedName, type.key, lat, lon, savedAt)
        withContext(Dispatchers.IO) { database.upsert(row) }
        return place
    }

}
