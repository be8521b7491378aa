package com.ixbezo.compasspro.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.PlaceEntity;
import unnamed.PlacesDao;
import unnamed.TrailDao;
import unnamed.TrailItem;
import unnamed.TrailPointEntity;
import unnamed.TrailWaypointEntity;

/** The app's Room database: saved places, recorded trails with their points and waypoints. */
@Database(entities = {PlaceEntity.class, TrailItem.class, TrailPointEntity.class, TrailWaypointEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract PlacesDao placesDao();

    public abstract TrailDao trailDao();
}
