package unnamed;

/** One row of a places list: the place, its coordinates and, with a fix, its distance and bearing. */
public final class Result {
    public final Place place;
    public final String coordinates;
    public final String distance;
    public final String bearing;

    public Result(Place place, String coordinates, String distance, String bearing) {
        this.place = place;
        this.coordinates = coordinates;
        this.distance = distance;
        this.bearing = bearing;
    }
}
