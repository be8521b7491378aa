/*
 * Room DAO over three tables: trails, and trail_points and trail_waypoints tied to a trail by
 * trailId. The Flow-returning queries re-emit whenever Room sees their tables change. The
 * plain-return calls give a single snapshot.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Upsert;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/** Recorded trails, their points and waypoints; the non-Flow calls block, so run them off the main thread. */
@Dao
public interface TrailDao {
    /**
     * A trail with a null endedAt is still open, so a recording in progress is not counted.
     */
    @Query("SELECT COUNT(*) FROM trails WHERE endedAt IS NOT NULL")
    Flow<Integer> observeFinishedCount();

    @Query("SELECT * FROM trails ORDER BY startedAt DESC")
    Flow<List<TrailItem>> observeAll();

    /**
     * The complement of the count above: every trail row whose endedAt is still null.
     */
    @Query("SELECT * FROM trails WHERE endedAt IS NULL")
    List<TrailItem> unfinished();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM trails WHERE id = :id")
    TrailItem byId(String id);

    /**
     * Inserts the row, or replaces the existing row with the same primary key.
     */
    @Upsert
    void upsert(TrailItem trail);

    /**
     * The new name comes first and the id second, which is the reverse of most calls here.
     */
    @Query("UPDATE trails SET name = :name WHERE id = :id")
    void rename(String name, String id);

    @Query("DELETE FROM trails WHERE id = :id")
    void deleteById(String id);

    /**
     * Same query as points() below, but observed over time. Both are ordered by time so callers
     * can draw the track in sequence.
     */
    @Query("SELECT * FROM trail_points WHERE trailId = :trailId ORDER BY time")
    Flow<List<TrailPointEntity>> observePoints(String trailId);

    @Query("SELECT * FROM trail_waypoints WHERE trailId = :trailId ORDER BY time")
    Flow<List<TrailWaypointEntity>> observeWaypoints(String trailId);

    @Query("SELECT * FROM trail_points WHERE trailId = :trailId ORDER BY time")
    List<TrailPointEntity> points(String trailId);

    @Query("SELECT * FROM trail_waypoints WHERE trailId = :trailId ORDER BY time")
    List<TrailWaypointEntity> waypoints(String trailId);

    /**
     * Returns the row ID that SQLite assigns to the new point.
     */
    @Insert
    long insertPoint(TrailPointEntity point);

    @Insert
    long insertWaypoint(TrailWaypointEntity waypoint);
}
