/*
 * Room row of one trail; the recorder writes its totals into it through TrailRepository.update,
 * and its trail_points rows are deleted along with it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A recorded trail (row of the trails table); endedAt is null while it is recorded. */
@Entity(tableName = "trails")
public final class TrailItem {
    @PrimaryKey @NonNull public final String id;
    @NonNull public final String name;
    public final long startedAt;
    /**
     * Stays null until update is given an end time.
     */
    public final Long endedAt;
    public final double distanceM;
    /**
     * Recorded time in ms with pauses left out, as elapsedMillis computes it.
     */
    public final long durationMs;
    public final double elevationGainM;
    /**
     * maxAltitudeM and minAltitudeM stay null when no fix of the trail had an altitude.
     */
    public final Double maxAltitudeM;
    public final Double minAltitudeM;
    public final double maxSpeedMps;

    public TrailItem(@NonNull String id, @NonNull String name, long startedAt, Long endedAt, double distanceM, long durationMs,
                     double elevationGainM, Double maxAltitudeM, Double minAltitudeM, double maxSpeedMps) {
        this.id = id;
        this.name = name;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.distanceM = distanceM;
        this.durationMs = durationMs;
        this.elevationGainM = elevationGainM;
        this.maxAltitudeM = maxAltitudeM;
        this.minAltitudeM = minAltitudeM;
        this.maxSpeedMps = maxSpeedMps;
    }
}
