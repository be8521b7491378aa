package unnamed

import java.util.UUID
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/** Reads and writes saved places. */
class PlacesRepository(val database: PlacesDao, h: AppScope) {

    /** Saved places shared as state in [h], starting as null. */
    val savedPlaces = PlaceRowsFlow(qh3.d(database.db, arrayOf("places"), DaoQuery(10)), 0)
        .stateIn(h, SharingStarted.Eagerly, null)

    /** Persists a new place. Returns the created [Place]. */
    suspend fun savePlace(name: String, type: PlaceType, lat: Double, lon: Double): Place {
        // A random UUID gives a unique id without asking the database.
        val id = UUID.randomUUID().toString()
        // Blank or whitespace-only names become "Saved place"; other names are stored trimmed.
        val trimmedName = name.trim().ifEmpty { "Saved place" }
        val savedAt = System.currentTimeMillis()
        val place = Place(id, trimmedName, type, lat, lon, savedAt)
        // The row shares id, name and timestamp with the returned Place but stores type.code.
        val row = PlaceEntity(id, trimmedName, type.code, lat, lon, savedAt)
        vl6.m(DaoTask(database, row, 6), database.db, false, true)
        return place
    }

}
