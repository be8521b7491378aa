/*
 * Combines SQL table setup for four trail-related tables with an abstract set of view measurement
 * methods. createAllTables and dropAllTables issue fixed statements through AdUtil.withSession.
 * onValidateSchema rebuilds the expected layout of each table, compares it with what ph6.r reads
 * from the connection and reports the first difference. createOrientationHelper returns an xz1
 * subclass for orientation 0 or 1, which supplies the abstract measurements, and the two
 * constructors fill the three Object fields with different kinds of values.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public abstract class TrailDatabaseDelegate {
    /**
     * owner holds the qc2 from the first constructor or the String from the three-argument one,
     * hence its Object type.
     */
    public final Object owner;
    /**
     * Starts at Integer.MIN_VALUE in the qc2 constructor and at the given int in the other.
     */
    public int version;
    /**
     * A new Rect in the qc2 constructor, the given String in the other.
     */
    public final Object scratch;

    public TrailDatabaseDelegate(qc2 owner) {
        this.version = Integer.MIN_VALUE;
        this.scratch = new Rect();
        this.owner = owner;
    }

    public static TrailDatabaseDelegate createOrientationHelper(qc2 owner, int orientation) {
        // Only 0 and 1 are valid; each builds an xz1 tagged with that value as a byte.
        switch (orientation) {
            case 0:
                return new xz1(owner, (byte) 0);
            case 1:
                return new xz1(owner, (byte) 1);
            default:
        }
        // Any other orientation is reported through Failures.m; null is returned only if that call
        // returns.
        Failures.m("invalid orientation");
        return null;
    }

    public void createAllTables(mj2 connection) {
        // places and trails are standalone tables keyed by a TEXT id; the NOT NULL marks here must
        // match the last ky2 argument in onValidateSchema, or validation fails.
        AdUtil.withSession(connection, "CREATE TABLE IF NOT EXISTS `places` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `iconKey` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        AdUtil.withSession(connection, "CREATE TABLE IF NOT EXISTS `trails` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `endedAt` INTEGER, `distanceM` REAL NOT NULL, `durationMs` INTEGER NOT NULL, `elevationGainM` REAL NOT NULL, `maxAltitudeM` REAL, `minAltitudeM` REAL, `maxSpeedMps` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Both point tables reference trails(id) with ON DELETE CASCADE, so deleting a trail row
        // removes its points and waypoints when foreign keys are enforced, and each gets an index
        // on trailId matching the my2 entry checked later.
        AdUtil.withSession(connection, "CREATE TABLE IF NOT EXISTS `trail_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trailId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL, `accuracy` REAL, `time` INTEGER NOT NULL, FOREIGN KEY(`trailId`) REFERENCES `trails`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        AdUtil.withSession(connection, "CREATE INDEX IF NOT EXISTS `index_trail_points_trailId` ON `trail_points` (`trailId`)");
        AdUtil.withSession(connection, "CREATE TABLE IF NOT EXISTS `trail_waypoints` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trailId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `time` INTEGER NOT NULL, FOREIGN KEY(`trailId`) REFERENCES `trails`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        AdUtil.withSession(connection, "CREATE INDEX IF NOT EXISTS `index_trail_waypoints_trailId` ON `trail_waypoints` (`trailId`)");
        // INSERT OR REPLACE on the fixed id keeps a single row in room_master_table however often
        // this runs, and IF NOT EXISTS lets every CREATE run against existing tables without
        // error.
        AdUtil.withSession(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        AdUtil.withSession(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e0117045cbb810195b95e5780239138')");
    }

    public void dropAllTables(mj2 connection) {
        // IF EXISTS turns each drop into a no-op for a missing table; room_master_table is not
        // dropped here.
        AdUtil.withSession(connection, "DROP TABLE IF EXISTS `places`");
        AdUtil.withSession(connection, "DROP TABLE IF EXISTS `trails`");
        AdUtil.withSession(connection, "DROP TABLE IF EXISTS `trail_points`");
        AdUtil.withSession(connection, "DROP TABLE IF EXISTS `trail_waypoints`");
    }

    public void onCreate(mj2 connection) {
    }

    public void onDowngrade(mj2 connection) {
        // Always throws, so any downgrade path reaching this delegate stops with an
        // IllegalStateException.
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onPreMigrate(mj2 connection) {
    }

    public void onOpen(mj2 connection) {
        li6.m(connection);
    }

    // Compares each expected table layout with the one read from the database.
    public oi2 onValidateSchema(mj2 connection) {
        // Column entries are keyed by name; ky2 takes the name again, the SQL type and a last
        // argument that is true exactly for the NOT NULL columns in createAllTables, which in
        // places is all of them.
        LinkedHashMap columnsToCheck = new LinkedHashMap();
        columnsToCheck.put("", new ky2(1, 1, "", "TEXT", null, true));
        columnsToCheck.put("name", new ky2(0, 1, "name", "TEXT", null, true));
        columnsToCheck.put("iconKey", new ky2(0, 1, "iconKey", "TEXT", null, true));
        columnsToCheck.put("latitude", new ky2(0, 1, "latitude", "REAL", null, true));
        columnsToCheck.put("longitude", new ky2(0, 1, "longitude", "REAL", null, true));
        columnsToCheck.put("createdAt", new ky2(0, 1, "createdAt", "INTEGER", null, true));
        LinkedHashSet foreignKeys = new LinkedHashSet();
        LinkedHashSet indices = new LinkedHashSet();
        ny2 expectedPlacesSchema = new ny2("places", columnsToCheck, foreignKeys, indices);
        ny2 existingPlacesSchema = ph6.r(connection, "places");
        // A mismatch returns at once with a false oi2 whose message prints both layouts, so later
        // tables are not checked.
        if (!expectedPlacesSchema.equals(existingPlacesSchema)) {
            return new oi2(false, "places(com.ixbezo.compasspro.data.PlaceEntity).\n Expected:\n" + expectedPlacesSchema + "\n Found:\n" + existingPlacesSchema);
        }
        LinkedHashMap columnsToCheck2 = new LinkedHashMap();
        columnsToCheck2.put("", new ky2(1, 1, "", "TEXT", null, true));
        columnsToCheck2.put("name", new ky2(0, 1, "name", "TEXT", null, true));
        columnsToCheck2.put("startedAt", new ky2(0, 1, "startedAt", "INTEGER", null, true));
        // endedAt, maxAltitudeM and minAltitudeM are nullable in the CREATE statement, hence false
        // here.
        columnsToCheck2.put("endedAt", new ky2(0, 1, "endedAt", "INTEGER", null, false));
        columnsToCheck2.put("distanceM", new ky2(0, 1, "distanceM", "REAL", null, true));
        columnsToCheck2.put("durationMs", new ky2(0, 1, "durationMs", "INTEGER", null, true));
        columnsToCheck2.put("elevationGainM", new ky2(0, 1, "elevationGainM", "REAL", null, true));
        columnsToCheck2.put("maxAltitudeM", new ky2(0, 1, "maxAltitudeM", "REAL", null, false));
        columnsToCheck2.put("minAltitudeM", new ky2(0, 1, "minAltitudeM", "REAL", null, false));
        columnsToCheck2.put("maxSpeedMps", new ky2(0, 1, "maxSpeedMps", "REAL", null, true));
        LinkedHashSet foreignKeys2 = new LinkedHashSet();
        LinkedHashSet indices2 = new LinkedHashSet();
        ny2 expectedTrailsSchema = new ny2("trails", columnsToCheck2, foreignKeys2, indices2);
        ny2 existingTrailsSchema = ph6.r(connection, "trails");
        if (!expectedTrailsSchema.equals(existingTrailsSchema)) {
            return new oi2(false, "trails(com.ixbezo.compasspro.data.TrailEntity).\n Expected:\n" + expectedTrailsSchema + "\n Found:\n" + existingTrailsSchema);
        }
        LinkedHashMap columnsToCheck3 = new LinkedHashMap();
        columnsToCheck3.put("", new ky2(1, 1, "", "INTEGER", null, true));
        columnsToCheck3.put("trailId", new ky2(0, 1, "trailId", "TEXT", null, true));
        columnsToCheck3.put("latitude", new ky2(0, 1, "latitude", "REAL", null, true));
        columnsToCheck3.put("longitude", new ky2(0, 1, "longitude", "REAL", null, true));
        // altitude and accuracy allow NULL in the table, so their entries carry false.
        columnsToCheck3.put("altitude", new ky2(0, 1, "altitude", "REAL", null, false));
        columnsToCheck3.put("accuracy", new ky2(0, 1, "accuracy", "REAL", null, false));
        columnsToCheck3.put("time", new ky2(0, 1, "time", "INTEGER", null, true));
        LinkedHashSet foreignKeys3 = new LinkedHashSet();
        // The foreign key and index entries mirror the trail_points statement: trails as parent,
        // CASCADE and NO ACTION actions, and the named index on trailId.
        foreignKeys3.add(new ly2("trails", "CASCADE", "NO ACTION", AppPrefs.s("trailId"), AppPrefs.s("")));
        LinkedHashSet indices3 = new LinkedHashSet();
        indices3.add(new my2("index_trail_points_trailId", false, AppPrefs.s("trailId"), AppPrefs.s("")));
        ny2 expectedTrailPointsSchema = new ny2("trail_points", columnsToCheck3, foreignKeys3, indices3);
        ny2 existingTrailPointsSchema = ph6.r(connection, "trail_points");
        if (!expectedTrailPointsSchema.equals(existingTrailPointsSchema)) {
            return new oi2(false, "trail_points(com.ixbezo.compasspro.data.TrailPointEntity).\n Expected:\n" + expectedTrailPointsSchema + "\n Found:\n" + existingTrailPointsSchema);
        }
        LinkedHashMap columnsToCheck4 = new LinkedHashMap();
        columnsToCheck4.put("", new ky2(1, 1, "", "INTEGER", null, true));
        columnsToCheck4.put("trailId", new ky2(0, 1, "trailId", "TEXT", null, true));
        columnsToCheck4.put("latitude", new ky2(0, 1, "latitude", "REAL", null, true));
        columnsToCheck4.put("longitude", new ky2(0, 1, "longitude", "REAL", null, true));
        columnsToCheck4.put("time", new ky2(0, 1, "time", "INTEGER", null, true));
        LinkedHashSet foreignKeys4 = new LinkedHashSet();
        foreignKeys4.add(new ly2("trails", "CASCADE", "NO ACTION", AppPrefs.s("trailId"), AppPrefs.s("")));
        LinkedHashSet indices4 = new LinkedHashSet();
        indices4.add(new my2("index_trail_waypoints_trailId", false, AppPrefs.s("trailId"), AppPrefs.s("")));
        ny2 expectedTrailWaypointsSchema = new ny2("trail_waypoints", columnsToCheck4, foreignKeys4, indices4);
        ny2 existingTrailWaypointsSchema = ph6.r(connection, "trail_waypoints");
        if (!expectedTrailWaypointsSchema.equals(existingTrailWaypointsSchema)) {
            return new oi2(false, "trail_waypoints(com.ixbezo.compasspro.data.TrailWaypointEntity).\n Expected:\n" + expectedTrailWaypointsSchema + "\n Found:\n" + existingTrailWaypointsSchema);
        }
        // Reached only when all four tables match.
        return new oi2(true, null);
    }

    public TrailDatabaseDelegate(String backingThemeKey, int resolvedAppTheme, String validatedAppThemeName) {
        this.version = resolvedAppTheme;
        this.owner = backingThemeKey;
        this.scratch = validatedAppThemeName;
    }

    /**
     * Implemented by subclasses such as the xz1 values from createOrientationHelper; nothing in
     * this class calls these methods.
     */
    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getEndPadding();

    public abstract int getStartPadding();

    public abstract int getTotalSpaceInOther();

    public abstract int getEndAfterPaddingInOther();

    public abstract int getDecoratedStartInOther(View view);

    public abstract int getDecoratedEndInOther(View view);

    public abstract void offsetChildren(int offset);
}
