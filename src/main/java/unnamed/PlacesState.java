package unnamed;

import java.util.List;

/** What the saved-places screen shows: the filter, the places (null until loaded), the search query and the fix. */
public final class PlacesState {
    public final PlaceFilter filter;
    public final List<Place> places;
    public final String query;
    public final LocationHolder location;

    public PlacesState(PlaceFilter filter, List<Place> places, String query, LocationHolder location) {
        this.filter = filter;
        this.places = places;
        this.query = query;
        this.location = location;
    }
}
