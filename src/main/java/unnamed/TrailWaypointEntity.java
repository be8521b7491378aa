/*
 * Room entity for one recorded point of a trail, stored in trail_waypoints with latitude,
 * longitude and time. Its trailId references the id of a TrailItem row. The cascade rule deletes a
 * trail's waypoints along with the trail, and the index on trailId keeps that delete and per-trail
 * queries from scanning the table. Equality, hashing and toString cover all five fields, so two
 * rows are equal only when every field matches.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "trail_waypoints", foreignKeys = @ForeignKey(entity = TrailItem.class, parentColumns = "id", childColumns = "trailId", onDelete = ForeignKey.CASCADE), indices = @Index("trailId"))
public final class TrailWaypointEntity {
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id")
    public final long waypointId;
    public final double longitude;
    public final double latitude;
    public final long time;
    @NonNull public final String trailId;

    public TrailWaypointEntity(long waypointId, String trailId, double latitude, double longitude, long time) {
        // Fails with NullPointerException on a null trail id before any field is set.
        trailId.getClass();
        this.waypointId = waypointId;
        this.trailId = trailId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TrailWaypointEntity)) {
            return false;
        }
        TrailWaypointEntity other = (TrailWaypointEntity) object;
        if (this.waypointId != other.waypointId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trailId, other.trailId)) {
            return false;
        }
        // Double.compare treats two NaN values as equal and tells 0.0 apart from -0.0. This
        // matches Double.hashCode below, so equal objects hash alike.
        if (Double.compare(this.latitude, other.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, other.longitude) != 0) {
            return false;
        }
        return this.time == other.time;
    }

    @Override
    public final int hashCode() {
        return (((Long.hashCode(this.waypointId) * 31 + this.trailId.hashCode()) * 31 + Double.hashCode(this.latitude)) * 31 + Double.hashCode(this.longitude)) * 31 + Long.hashCode(this.time);
    }

    @Override
    public final String toString() {
        long waypointId = this.waypointId;
        String trailId = this.trailId;
        double latitude = this.latitude;
        double longitude = this.longitude;
        long time = this.time;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TrailWaypointEntity(id=");
        stringBuilder.append(waypointId);
        stringBuilder.append(", trailId=");
        stringBuilder.append(trailId);
        stringBuilder.append(", latitude=");
        stringBuilder.append(latitude);
        stringBuilder.append(", longitude=");
        stringBuilder.append(longitude);
        stringBuilder.append(", time=");
        stringBuilder.append(time);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
