/*
 * An immutable place as the screens use it. It can be built from plain values or from a stored
 * PlaceEntity row, whose icon key is turned into a DirectionIcon.
 */
package unnamed;

/** A saved place (or a dropped pin) as the screens show it. */
public final class Place {
    public final String id;
    public final String name;
    public final DirectionIcon icon;
    public final double latitude;
    public final double longitude;
    /**
     * Copied unchanged from the row's createdAt.
     */
    public final long createdAt;

    public Place(String id, String name, DirectionIcon icon, double latitude, double longitude, long createdAt) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.latitude = latitude;
        this.longitude = longitude;
        this.createdAt = createdAt;
    }

    public Place(PlaceEntity row) {
        // The icon key is parsed by DirectionIcon.parse, and every other field is copied as is.
        this(row.id, row.name, DirectionIcon.parse(row.iconKey), row.latitude, row.longitude, row.createdAt);
    }
}
