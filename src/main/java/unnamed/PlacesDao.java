package unnamed;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/** Saved places; the writes block, so callers run them off the main thread. */
@Dao
public interface PlacesDao {
    @Query("SELECT * FROM places ORDER BY createdAt DESC")
    Flow<List<PlaceEntity>> observeAll();

    @Upsert
    void upsert(PlaceEntity place);

    @Query("UPDATE places SET name = :name, iconKey = :iconKey WHERE id = :id")
    void update(String name, String iconKey, String id);

    @Query("DELETE FROM places WHERE id = :id")
    void delete(String id);
}
