/*
 * Room row of a saved place: each public final field is one column, and Room builds rows through
 * the full constructor, so its parameter names must match the fields.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A row of the places table; iconKey is a DirectionIcon key. */
@Entity(tableName = "places")
public final class PlaceEntity {
    @PrimaryKey @NonNull public final String id;
    @NonNull public final String name;
    @NonNull public final String iconKey;
    public final double latitude;
    public final double longitude;
    /**
     * PlacesDao.observeAll lists places by this value, largest first.
     */
    public final long createdAt;

    public PlaceEntity(@NonNull String id, @NonNull String name, @NonNull String iconKey, double latitude, double longitude, long createdAt) {
        this.id = id;
        this.name = name;
        this.iconKey = iconKey;
        this.latitude = latitude;
        this.longitude = longitude;
        this.createdAt = createdAt;
    }
}
