/*
 * Runs one of several coroutine bodies, chosen by the byte kind. The bodies launch background
 * loops for the barometer, magnetic, direction, sun/moon, tools and trail screens, save a location
 * fix, write pressure history text to a file, or export a trail as GPX and return a content Uri. A
 * caller runs invoke, which calls create to build a fresh instance of the same kind and target
 * with the new receiver, then calls invokeSuspend on that copy. target holds the object the body
 * works on and receiver holds its first argument, usually a CoroutineScope. Kinds a method does
 * not handle throw UnsupportedOperationException.
 */
package unnamed;

import android.location.Location;

import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;
import com.ixbezo.compasspro.tools.barometer.BarometerActivity;
import com.ixbezo.compasspro.tools.direction.DirectionActivity;
import com.ixbezo.compasspro.tools.magnetic.MagneticActivity;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.tools.trail.TrailDetailActivity;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which lambda body this instance runs.
    public final byte kind;
    /**
     * The object the body works on, cast per kind: an activity, fragment or tracker for the launch
     * and location kinds, the text to write for kind 10, and a TrailItem for kind 17.
     */
    public final Object target;
    /**
     * Not final because create assigns it after construction. Holds invoke's first argument (a
     * scope, or a LocationHolder for kind 7), except kind 10 keeps its PressureHistoryStore here
     * and kind 17 expects a TrailDetailActivity.
     */
    public Object receiver;

    /**
     * Sets receiver and target together; kind 10 uses it so the store and the text travel into the
     * copy that create builds.
     */
    public ActionContinuation(Object obj, Object obj2, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = obj;
        this.target = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy through create and runs it, so no state is shared between
        // invocations. Each discards the body's result and returns Unit.
        switch (this.kind) {
            // Kind 7's first argument is not cast to a scope here because invokeSuspend reads it
            // as a LocationHolder.
            case 0:
                CoroutineScope barometerScope = (CoroutineScope) obj;
                ActionContinuation barometerLambda = (ActionContinuation) create(barometerScope, (Continuation) obj2);
                barometerLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                ActionContinuation locationLambda = (ActionContinuation) create(obj, (Continuation) obj2);
                locationLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                CoroutineScope magneticScope = (CoroutineScope) obj;
                ActionContinuation magneticLambda = (ActionContinuation) create(magneticScope, (Continuation) obj2);
                magneticLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                CoroutineScope historyScope = (CoroutineScope) obj;
                ActionContinuation historyLambda = (ActionContinuation) create(historyScope, (Continuation) obj2);
                historyLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                CoroutineScope directionScope = (CoroutineScope) obj;
                ActionContinuation directionLambda = (ActionContinuation) create(directionScope, (Continuation) obj2);
                directionLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                CoroutineScope sunMoonScope = (CoroutineScope) obj;
                ActionContinuation sunMoonLambda = (ActionContinuation) create(sunMoonScope, (Continuation) obj2);
                sunMoonLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                CoroutineScope toolsScope = (CoroutineScope) obj;
                ActionContinuation toolsLambda = (ActionContinuation) create(toolsScope, (Continuation) obj2);
                toolsLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                CoroutineScope trailScope = (CoroutineScope) obj;
                ActionContinuation trailLambda = (ActionContinuation) create(trailScope, (Continuation) obj2);
                trailLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("ActionContinuation kind " + kind + " is not in the build (see README)");
        }
    }

    /**
     * Each case checks target's type with a cast, builds a new instance of the same kind around it
     * and stores obj as the new receiver. A wrong target type fails here with ClassCastException,
     * before any body runs.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ActionContinuation barometerLambda = new ActionContinuation((byte) 0, continuation, (BarometerActivity) this.target);
                barometerLambda.receiver = obj;
                return barometerLambda;
            case 7:
                ActionContinuation locationLambda = new ActionContinuation((byte) 7, continuation, (LocationTracker) this.target);
                locationLambda.receiver = obj;
                return locationLambda;
            case 8:
                ActionContinuation magneticLambda = new ActionContinuation((byte) 8, continuation, (MagneticActivity) this.target);
                magneticLambda.receiver = obj;
                return magneticLambda;
            case 10:
                // Unlike the other kinds, obj is ignored: the copy keeps this instance's store as
                // receiver and the text as target.
                return new ActionContinuation((PressureHistoryStore) this.receiver, (String) this.target, continuation, (byte) 10);
            case 5:
                ActionContinuation directionLambda = new ActionContinuation((byte) 5, continuation, (DirectionActivity) this.target);
                directionLambda.receiver = obj;
                return directionLambda;
            case 14:
                ActionContinuation sunMoonLambda = new ActionContinuation((byte) 14, continuation, (SunMoonActivity) this.target);
                sunMoonLambda.receiver = obj;
                return sunMoonLambda;
            case 15:
                ActionContinuation toolsLambda = new ActionContinuation((byte) 15, continuation, (ToolsFragment) this.target);
                toolsLambda.receiver = obj;
                return toolsLambda;
            case 16:
                ActionContinuation trailLambda = new ActionContinuation((byte) 16, continuation, (TrailActivity) this.target);
                trailLambda.receiver = obj;
                return trailLambda;
            default:
                throw new UnsupportedOperationException("ActionContinuation kind " + kind + " is not in the build (see README)");
        }
    }

    /**
     * Every branch first calls ResultKt.throwOnFailure, so a failed resume value is rethrown
     * before any work starts. No branch suspends: each runs to completion and returns Unit, except
     * kind 17, which returns a Uri.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        boolean z = false;
        Object obj2 = Unit.INSTANCE;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                CoroutineScope barometerScope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                BarometerActivity barometerActivity = (BarometerActivity) obj3;
                // The two sensor loops start only when the device reports a barometer. Loop 2
                // starts in every case.
                if (barometerActivity.hasBarometer) {
                    BuildersKt.launch(barometerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BarometerLoop(barometerActivity, (byte) 0));
                    BuildersKt.launch(barometerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BarometerLoop(barometerActivity, (byte) 1));
                }
                BuildersKt.launch(barometerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BarometerLoop(barometerActivity, (byte) 2));
                return obj2;
            case 7:
                LocationHolder locationHolder = (LocationHolder) this.receiver;
                ResultKt.throwOnFailure(obj);
                TaggedHolder store = ((LocationTracker) obj3).settingsStore;
                double latitude = locationHolder.location.getLatitude();
                Location location = locationHolder.location;
                // Accuracy is boxed only when the fix has one and is null otherwise. The timestamp
                // is the wall-clock time of the save, not the fix's own time.
                store.saveLocation(latitude, location.getLongitude(), location.hasAccuracy() ? new Float(location.getAccuracy()) : null, System.currentTimeMillis());
                return obj2;
            case 8:
                CoroutineScope magneticScope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                MagneticActivity magneticActivity = (MagneticActivity) obj3;
                BuildersKt.launch(magneticScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MagneticLoop(magneticActivity, (byte) 0));
                BuildersKt.launch(magneticScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MagneticLoop(magneticActivity, (byte) 1));
                return obj2;
            case 10:
                ResultKt.throwOnFailure(obj);
                File file = ((PressureHistoryStore) this.receiver).file;
                String text = (String) obj3;
                // The whole file is replaced with text. Any write failure is swallowed, and the
                // body returns Unit whether or not the write succeeded.
                try {
                    FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
                    return obj2;
                } catch (Exception e) {
                    return obj2;
                }
            case 5:
                CoroutineScope directionScope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                DirectionActivity directionActivity = (DirectionActivity) obj3;
                // Both loads start in the same scope and run concurrently; cancelling the scope
                // cancels both.
                BuildersKt.launch(directionScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DirectionLoadCoroutine(directionActivity, null, (byte) 0));
                BuildersKt.launch(directionScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DirectionLoadCoroutine(directionActivity, null, (byte) 1));
                return obj2;
            case 14:
                CoroutineScope sunMoonScope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                SunMoonActivity sunMoonActivity = (SunMoonActivity) obj3;
                BuildersKt.launch(sunMoonScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SunMoonRefreshLoop(sunMoonActivity, (byte) 0));
                BuildersKt.launch(sunMoonScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SunMoonRefreshLoop(sunMoonActivity, (byte) 1));
                return obj2;
            case 15:
                CoroutineScope toolsScope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                ToolsFragment toolsFragment = (ToolsFragment) obj3;
                // The two ToolStateTask jobs share the fragment and the scope, so they end
                // together when the scope is cancelled.
                BuildersKt.launch(toolsScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToolStateTask(toolsFragment, null, (byte) 0));
                BuildersKt.launch(toolsScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToolStateTask(toolsFragment, null, (byte) 1));
                return obj2;
            case 16:
                CoroutineScope trailScope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                TrailActivity trailActivity = (TrailActivity) obj3;
                // Five jobs start in this order: trail loops 1, 2 and 3, a ResumableLambda of kind
                // 24, then trail loop 4. The order fixes only when each is launched, not when each
                // finishes.
                MiscUtils.startCoroutineInScopeDefault(trailScope, null, null, new TrailLoop(trailActivity, (byte) 1), 3);
                MiscUtils.startCoroutineInScopeDefault(trailScope, null, null, new TrailLoop(trailActivity, (byte) 2), 3);
                MiscUtils.startCoroutineInScopeDefault(trailScope, null, null, new TrailLoop(trailActivity, (byte) 3), 3);
                MiscUtils.startCoroutineInScopeDefault(trailScope, null, null, new ResumableLambda(null, trailActivity, (byte) 24), 3);
                MiscUtils.startCoroutineInScopeDefault(trailScope, null, null, new TrailLoop(trailActivity, (byte) 4), 3);
                return obj2;
            // Exports the trail to cache/trails as a GPX 1.1 file, with markers as wpt elements
            // and points as a single trkseg.
            case 17:
                ResultKt.throwOnFailure(obj);
                TrailDetailActivity trailDetailActivity = (TrailDetailActivity) this.receiver;
                File cacheDir = trailDetailActivity.getCacheDir();
                File trailsDir = new File(cacheDir, "trails");
                // The result of mkdirs is ignored. It returns false when the folder already
                // exists, and the later write fails if the folder could not be made.
                trailsDir.mkdirs();
                TrailItem trailItem = (TrailItem) obj3;
                String name = trailItem.name;
                // These getClass calls act as null checks and throw NullPointerException on a null
                // value.
                name.getClass();
                String trimmedName = StringsKt.trim((CharSequence) name).toString();
                // Each run of characters that are neither letters nor digits becomes a single
                // underscore. For example, "Morning Hike #2!" becomes "Morning_Hike_2_". The
                // result is then cut to 40 characters.
                Pattern pattern = Pattern.compile("[^\\p{L}\\p{N}]+");
                pattern.getClass();
                trimmedName.getClass();
                String underscored = pattern.matcher(trimmedName).replaceAll("_");
                underscored.getClass();
                String baseName = StringsKt.take(underscored.replaceAll("_+", "_"), 40);
                // Only a name that trims to empty, such as all spaces, reaches this fallback.
                if (baseName.length() == 0) {
                    baseName = "trail";
                }
                // Two trails whose names clean to the same base share one file, and the later
                // export overwrites the earlier one.
                File gpxFile = new File(trailsDir, baseName.concat(".gpx"));
                String trailName = trailItem.name;
                List<TrailPointEntity> points = trailDetailActivity.points;
                int pointCount = points.size();
                // The list is sized to the point count up front. Each point keeps its altitude as
                // the GPX elevation.
                ArrayList gpxPoints = new ArrayList(pointCount);
                for (TrailPointEntity pointRecord : points) {
                    gpxPoints.add(new GpxPoint(pointRecord.latitude, pointRecord.longitude, pointRecord.altitude, pointRecord.accuracy, pointRecord.time));
                }
                List<TrailWaypointEntity> markers = trailDetailActivity.markers;
                int markerCount = markers.size();
                ArrayList gpxWaypoints = new ArrayList(markerCount);
                for (TrailWaypointEntity trailWaypointEntity : markers) {
                    gpxWaypoints.add(new GpxWaypoint(trailWaypointEntity.latitude, trailWaypointEntity.longitude, trailWaypointEntity.time));
                }
                trailName.getClass();
                StringBuilder gpx = new StringBuilder().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"Compass Pro\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n");
                int index = 0;
                // Markers are numbered from 1 in list order, so the first is written as "Marker
                // 1". The negative-index check catches int overflow of the counter.
                for (Object iteratorValue : gpxWaypoints) {
                    int position = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    GpxWaypoint waypoint = (GpxWaypoint) iteratorValue;
                    gpx.append("  <wpt lat=\"");
                    gpx.append(Bearing.format(waypoint.latitude));
                    gpx.append("\" lon=\"");
                    gpx.append(Bearing.format(waypoint.longitude));
                    gpx.append("\"><time>");
                    // Instant prints as ISO-8601 text in UTC ending in Z, the form GPX expects for
                    // time.
                    gpx.append(Instant.ofEpochMilli(waypoint.time));
                    gpx.append("</time><name>Marker ");
                    gpx.append(position);
                    gpx.append("</name></wpt>\n");
                    index = position;
                }
                gpx.append("  <trk>\n    <name>");
                // The ampersand is escaped first so the "&" in the later entities is not escaped
                // again. For example, A&B <x> becomes A&amp;B &lt;x&gt;. The trail name is the
                // only free text written into the XML.
                gpx.append(trailName.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"));
                gpx.append("</name>\n    <trkseg>\n");
                Iterator it = gpxPoints.iterator();
                while (it.hasNext()) {
                    GpxPoint point = (GpxPoint) it.next();
                    gpx.append("      <trkpt lat=\"");
                    gpx.append(Bearing.format(point.latitude));
                    gpx.append("\" lon=\"");
                    gpx.append(Bearing.format(point.longitude));
                    gpx.append("\">");
                    Number number = point.elevation;
                    // The ele element is left out when the point has no altitude. Locale.US keeps
                    // the decimal point a dot in every locale, so 12.345 is written as 12.3.
                    if (number != null) {
                        double doubleValue = number.doubleValue();
                        gpx.append("<ele>");
                        StringBuilder withElevation = gpx.append(String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(doubleValue)}, 1)));
                        withElevation.append("</ele>");
                    }
                    gpx.append("<time>");
                    gpx.append(Instant.ofEpochMilli(point.time));
                    gpx.append("</time></trkpt>\n");
                }
                gpx.append("    </trkseg>\n  </trk>\n</gpx>\n");
                // Unlike kind 10, a write failure here propagates to the caller instead of being
                // swallowed.
                FilesKt.writeText(gpxFile, gpx.toString(), kotlin.text.Charsets.UTF_8);
                // FileProvider builds the Uri from the authority packageName plus ".provider". It
                // throws IllegalArgumentException if that provider's configured paths do not cover
                // the cache trails folder.
                return FileProvider.getUriForFile(trailDetailActivity, trailDetailActivity.getPackageName() + ".provider", gpxFile);
            default:
                throw new UnsupportedOperationException("ActionContinuation kind " + kind + " is not in the build (see README)");
        }
    }

    /**
     * Leaves receiver null; create assigns it right after construction.
     */
    public ActionContinuation(byte kind, Continuation continuation, Object obj) {
        super(2, continuation);
        this.kind = kind;
        this.target = obj;
    }
}
