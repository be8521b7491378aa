/*
 * Another byte-selected function, covering a different set of kinds. It registers service
 * definitions with a registry, reads saved places and trails from database statements into lists,
 * counts finished trails, turns map entries into indented text lines, and resolves a file to its
 * canonical path. Every query branch opens its statement and closes it in a finally block, so the
 * statement is released even when mapping a row throws. A kind without its own case falls into
 * default, which treats the argument as a statement and collects integer ids from its first
 * column.
 */
package unnamed;

import android.content.SharedPreferences;
import android.hardware.SensorEvent;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ixbezo.compasspro.CompassApplication;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.data.AppDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public final class ResultHandler implements pv0 {
    /**
     * Any value without a case, unlisted ones included, reaches default, so an argument that is
     * not an sj2 fails there with ClassCastException.
     */
    public final byte kind;

    public ResultHandler(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                eb1 key = (eb1) obj;
                return fb1.a(key);
            case 4:
                e40 element = (e40) obj;
                // Narrows the element: an i40 is returned as is and every other element, or null,
                // maps to null.
                if (element instanceof i40) {
                    return (i40) element;
                }
                return null;
            case 5:
                File file = (File) obj;
                String absolutePath;
                try {
                    // The canonical form resolves "." and ".." segments and symbolic links; an
                    // IOException is rethrown unchecked, so callers still receive that
                    // IOException.
                    absolutePath = file.getCanonicalFile().getAbsolutePath();
                } catch (IOException ioException) {
                    // sneakyThrow never returns normally; the throw keyword only lets this branch
                    // end without a value.
                    throw sneakyThrow(ioException);
                }
                return new jr2(absolutePath);
            case 6:
                gr1 componentRegistry = (gr1) obj;
                // All definitions below share this qualifier; up to the splash handler they also
                // share Singleton scope, and each differs only in its class key and the
                // ModuleDefinitions byte.
                jv2 qualifier = di3.z;
                ae1 serviceScope = ae1.Singleton;
                sl appSettingsDefinition = new sl(qualifier, se2.a.b(AppSettings.class), new ModuleDefinitions((byte) 13), serviceScope);
                componentRegistry.a(new br2(appSettingsDefinition));
                sl locationTrackerDefinition = new sl(qualifier, se2.a.b(LocationTracker.class), new ModuleDefinitions((byte) 19), serviceScope);
                componentRegistry.a(new br2(locationTrackerDefinition));
                sl sensorManagerDefinition = new sl(qualifier, se2.a.b(SensorManagerHolder.class), new ModuleDefinitions((byte) 20), serviceScope);
                componentRegistry.a(new br2(sensorManagerDefinition));
                sl forecastDefinition = new sl(qualifier, se2.a.b(ForecastRepository.class), new ModuleDefinitions((byte) 21), serviceScope);
                componentRegistry.a(new br2(forecastDefinition));
                sl pressureHistoryDefinition = new sl(qualifier, se2.a.b(PressureHistoryStore.class), new ModuleDefinitions((byte) 7), serviceScope);
                componentRegistry.a(new br2(pressureHistoryDefinition));
                sl databaseDefinition = new sl(qualifier, se2.a.b(AppDatabase.class), new ModuleDefinitions((byte) 8), serviceScope);
                componentRegistry.a(new br2(databaseDefinition));
                sl placeManagerDefinition = new sl(qualifier, se2.a.b(PlaceManager.class), new ModuleDefinitions((byte) 9), serviceScope);
                componentRegistry.a(new br2(placeManagerDefinition));
                sl trailRecorderDefinition = new sl(qualifier, se2.a.b(TrailRecorder.class), new ModuleDefinitions((byte) 10), serviceScope);
                componentRegistry.a(new br2(trailRecorderDefinition));
                sl placesRepositoryDefinition = new sl(qualifier, se2.a.b(PlacesRepository.class), new ModuleDefinitions((byte) 11), serviceScope);
                componentRegistry.a(new br2(placesRepositoryDefinition));
                sl trailManagerDefinition = new sl(qualifier, se2.a.b(TrailManager.class), new ModuleDefinitions((byte) 12), serviceScope);
                componentRegistry.a(new br2(trailManagerDefinition));
                sl calibrationDefinition = new sl(qualifier, se2.a.b(CalibrationLockState.class), new ModuleDefinitions((byte) 14), serviceScope);
                componentRegistry.a(new br2(calibrationDefinition));
                sl deviceStateDefinition = new sl(qualifier, se2.a.b(DeviceState.class), new ModuleDefinitions((byte) 15), serviceScope);
                componentRegistry.a(new br2(deviceStateDefinition));
                sl featureStoreDefinition = new sl(qualifier, se2.a.b(FeatureStore.class), new ModuleDefinitions((byte) 16), serviceScope);
                componentRegistry.a(new br2(featureStoreDefinition));
                sl appOpenAdDefinition = new sl(qualifier, se2.a.b(AppOpenAdManager.class), new ModuleDefinitions((byte) 17), serviceScope);
                componentRegistry.a(new br2(appOpenAdDefinition));
                // Unlike the others, the splash handler definition uses Factory scope and is
                // wrapped in gn0 instead of br2 before registration.
                gn0 splashFactory = new gn0(new sl(qualifier, se2.a.b(SplashFlowHandler.class), new ModuleDefinitions((byte) 18), ae1.Factory));
                componentRegistry.a(splashFactory);
                return l73.a;
            case 7:
                ActionButtonScope scope = (ActionButtonScope) obj;
                boolean torchEnabled = MainActivity.torchEnabled;
                return l73.a;
            case 8:
                Map.Entry entry = (Map.Entry) obj;
                Object value = entry.getValue();
                // Byte arrays are joined with ", " so their contents are printed instead of the
                // array identity; other values go through String.valueOf, so null becomes "null".
                String valueText = value instanceof byte[] ? qd.x0((byte[]) value, ", ", null, 56) : String.valueOf(entry.getValue());
                // The pieces passed are two leading spaces, the key's a field, " = " and the value
                // text.
                return d40.p(new StringBuilder("  "), ((r42) entry.getKey()).a, " = ", valueText);
            case 10: {
                // Places are read newest first by createdAt.
                sj2 statement = ((mj2) obj).N("SELECT * FROM places ORDER BY createdAt DESC");
                try {
                    // Column positions are resolved once, before the row loop, and reused for
                    // every row.
                    int idColumn = ph6.k(statement, "id");
                    int nameColumn = ph6.k(statement, "name");
                    int iconKeyColumn = ph6.k(statement, "iconKey");
                    int latitudeColumn = ph6.k(statement, "latitude");
                    int longitudeColumn = ph6.k(statement, "longitude");
                    int createdAtColumn = ph6.k(statement, "createdAt");
                    ArrayList arrayList = new ArrayList();
                    // Each true result of J adds one SavedPlace; a query with no rows returns an
                    // empty list.
                    while (statement.J()) {
                        arrayList.add(new SavedPlace(statement.w(idColumn), statement.w(nameColumn), statement.w(iconKeyColumn), statement.getDouble(latitudeColumn), statement.getDouble(longitudeColumn), statement.getLong(createdAtColumn)));
                    }
                    return arrayList;
                } finally {
                    // Runs on both the normal return and an exception thrown while mapping rows.
                    statement.close();
                }
            }
            case 15:
                Object iterator = ((gn2) obj).iterator();
                return iterator;
            case 19: {
                // Counts only trails whose endedAt is set, that is, finished ones.
                sj2 statement = ((mj2) obj).N("SELECT COUNT(*) FROM trails WHERE endedAt IS NOT NULL");
                int count;
                try {
                    // No row gives 0; otherwise the long count is narrowed to int.
                    count = statement.J() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
                return count;
            }
            case 20: {
                // All trails, most recently started first.
                sj2 statement = ((mj2) obj).N("SELECT * FROM trails ORDER BY startedAt DESC");
                try {
                    int idColumn = ph6.k(statement, "id");
                    int nameColumn = ph6.k(statement, "name");
                    int startedAtColumn = ph6.k(statement, "startedAt");
                    int endedAtColumn = ph6.k(statement, "endedAt");
                    int distanceColumn = ph6.k(statement, "distanceM");
                    int durationColumn = ph6.k(statement, "durationMs");
                    int elevationGainColumn = ph6.k(statement, "elevationGainM");
                    int maxAltitudeColumn = ph6.k(statement, "maxAltitudeM");
                    int minAltitudeColumn = ph6.k(statement, "minAltitudeM");
                    int maxSpeedColumn = ph6.k(statement, "maxSpeedMps");
                    ArrayList arrayList = new ArrayList();
                    while (statement.J()) {
                        String id = statement.w(idColumn);
                        String name = statement.w(nameColumn);
                        long startedAt = statement.getLong(startedAtColumn);
                        // endedAt and both altitude columns are checked with isNull, so a missing
                        // value becomes null rather than 0; the other columns are read directly.
                        Long endedAt = statement.isNull(endedAtColumn) ? null : Long.valueOf(statement.getLong(endedAtColumn));
                        double distance = statement.getDouble(distanceColumn);
                        long duration = statement.getLong(durationColumn);
                        double elevationGain = statement.getDouble(elevationGainColumn);
                        Double maxAltitude = statement.isNull(maxAltitudeColumn) ? null : Double.valueOf(statement.getDouble(maxAltitudeColumn));
                        Double minAltitude = statement.isNull(minAltitudeColumn) ? null : Double.valueOf(statement.getDouble(minAltitudeColumn));
                        arrayList.add(new TrailItem(id, name, startedAt, endedAt, distance, duration, elevationGain, maxAltitude, minAltitude, statement.getDouble(maxSpeedColumn)));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 21: {
                // Only unfinished trails; the query has no ORDER BY, so the row order is not
                // fixed.
                sj2 statement = ((mj2) obj).N("SELECT * FROM trails WHERE endedAt IS NULL");
                try {
                    int idColumn = ph6.k(statement, "id");
                    int nameColumn = ph6.k(statement, "name");
                    int startedAtColumn = ph6.k(statement, "startedAt");
                    int endedAtColumn = ph6.k(statement, "endedAt");
                    int distanceColumn = ph6.k(statement, "distanceM");
                    int durationColumn = ph6.k(statement, "durationMs");
                    int elevationGainColumn = ph6.k(statement, "elevationGainM");
                    int maxAltitudeColumn = ph6.k(statement, "maxAltitudeM");
                    int minAltitudeColumn = ph6.k(statement, "minAltitudeM");
                    int maxSpeedColumn = ph6.k(statement, "maxSpeedMps");
                    ArrayList arrayList = new ArrayList();
                    while (statement.J()) {
                        // Same row-to-TrailItem mapping as kind 20, written inline, with the same
                        // null handling.
                        arrayList.add(new TrailItem(statement.w(idColumn), statement.w(nameColumn), statement.getLong(startedAtColumn), statement.isNull(endedAtColumn) ? null : Long.valueOf(statement.getLong(endedAtColumn)), statement.getDouble(distanceColumn), statement.getLong(durationColumn), statement.getDouble(elevationGainColumn), statement.isNull(maxAltitudeColumn) ? null : Double.valueOf(statement.getDouble(maxAltitudeColumn)), statement.isNull(minAltitudeColumn) ? null : Double.valueOf(statement.getDouble(minAltitudeColumn)), statement.getDouble(maxSpeedColumn)));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 23:
                // Advances the statement one step and reports J's result.
                return Boolean.valueOf(((sj2) obj).J());
            default: {
                sj2 statement = (sj2) obj;
                mo2 ids = new mo2();
                while (statement.J()) {
                    // Each row's first column is narrowed from long to int before it is added.
                    ids.add((int) statement.getLong(0));
                }
                return no2.d(ids);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type lets callers write throw at the call site.
        throw (T) thrown;
    }

}
