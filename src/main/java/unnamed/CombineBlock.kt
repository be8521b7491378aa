package unnamed

import com.ixbezo.compasspro.tools.places.SavedPlacesActivity

/**
 * Kind 1: the saved-places screen's state from its places, location fix, filter and search query;
 * the fix is kept on the screen for "save here".
 */
class CombineBlock(private val activity: Any, completion: Any?, private val kind: Int) :
    suspend (List<Place>?, LocationHolder?, Any?, Any?) -> PlacesState {

    override suspend fun invoke(places: List<Place>?, location: LocationHolder?, filter: Any?, query: Any?): PlacesState {
        (activity as SavedPlacesActivity).placeAdapter = location
        return PlacesState(filter as PlaceFilter, places, query as String, location)
    }
}
