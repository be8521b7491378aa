/*
 * Room row for one GPS fix of a trail; the foreign key ties trailId to a trails row, so deleting
 * that trail deletes its points, and the trailId index keeps those lookups from scanning the whole
 * table.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** One recorded fix of a trail (row of trail_points). */
@Entity(tableName = "trail_points", foreignKeys = @ForeignKey(entity = TrailItem.class, parentColumns = "id", childColumns = "trailId", onDelete = ForeignKey.CASCADE), indices = @Index("trailId"))
public final class TrailPointEntity {
    /**
     * Passing 0 lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true) public final long id;
    @NonNull public final String trailId;
    public final double latitude;
    public final double longitude;
    public final Double altitude;
    public final Double accuracy;
    public final long time;

    public TrailPointEntity(long id, @NonNull String trailId, double latitude, double longitude, Double altitude, Double accuracy, long time) {
        this.id = id;
        this.trailId = trailId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.time = time;
    }
}
