package unnamed;

import android.location.Location;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;
import com.ixbezo.compasspro.tools.direction.DirectionActivity;
import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.tools.trail.TrailDetailActivity;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * One suspend-lambda class serves many coroutine bodies, and kind picks which one runs. Every body
 * takes two arguments. target holds the value captured when the lambda was built. receiver holds
 * the first argument of the current call, which create sets on a fresh copy.
 */
public final class ActionContinuation extends SuspendLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final byte kind;
    public final Object target;
    public Object receiver;

    /**
     * Used for kinds 10 and 17, which capture two values. receiver is filled here, and create
     * copies it forward rather than taking the call argument.
     */
    public ActionContinuation(Object obj, Object obj2, Continuation continuation, byte kind) {
        this.kind = kind;
        this.receiver = obj;
        this.target = obj2;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy through create and runs it, so no state is shared between
        // invocations. Kinds 2, 3, 4, 11 and 17 return the body's result. The others discard it
        // and return Unit.
        switch (this.kind) {
            case 1:
                CoroutineScope2 compassScope = (CoroutineScope2) obj;
                ActionContinuation compassLambda = (ActionContinuation) create((Continuation) obj2, compassScope);
                compassLambda.invokeSuspend(Unit.a);
                return Unit.a;
            case 2:
                return ((ActionContinuation) create((Continuation) obj2, (ValueScope) obj)).invokeSuspend(Unit.a);
            case 3:
                return ((ActionContinuation) create((Continuation) obj2, (ValueScope) obj)).invokeSuspend(Unit.a);
            case 4:
                return ((ActionContinuation) create((Continuation) obj2, (StateItem) obj)).invokeSuspend(Unit.a);
            case 6:
                CoroutineScope2 lifecycleScope = (CoroutineScope2) obj;
                ActionContinuation lifecycleLambda = (ActionContinuation) create((Continuation) obj2, lifecycleScope);
                lifecycleLambda.invokeSuspend(Unit.a);
                return Unit.a;
            case 7:
                ActionContinuation locationLambda = (ActionContinuation) create((Continuation) obj2, (LocationHolder) obj);
                locationLambda.invokeSuspend(Unit.a);
                return Unit.a;
            case 9:
                CoroutineScope2 taskScope = (CoroutineScope2) obj;
                ActionContinuation taskLambda = (ActionContinuation) create((Continuation) obj2, taskScope);
                taskLambda.invokeSuspend(Unit.a);
                throw null;
            case 11:
                CoroutineScope2 blockingScope = (CoroutineScope2) obj;
                return ((ActionContinuation) create((Continuation) obj2, blockingScope)).invokeSuspend(Unit.a);
            case 12:
                ActionContinuation sessionLambda = (ActionContinuation) create((Continuation) obj2, (SessionHolder) obj);
                sessionLambda.invokeSuspend(Unit.a);
                return Unit.a;
            case 13:
                CoroutineScope2 settingsScope = (CoroutineScope2) obj;
                ActionContinuation settingsLambda = (ActionContinuation) create((Continuation) obj2, settingsScope);
                settingsLambda.invokeSuspend(Unit.a);
                return Unit.a;
            case 15:
                CoroutineScope toolsScope = (CoroutineScope) obj;
                ActionContinuation toolsLambda = (ActionContinuation) create(toolsScope, (Continuation) obj2);
                toolsLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                CoroutineScope2 trailScope = (CoroutineScope2) obj;
                ActionContinuation trailLambda = (ActionContinuation) create((Continuation) obj2, trailScope);
                trailLambda.invokeSuspend(Unit.a);
                return Unit.a;
            default:
                CoroutineScope2 exportScope = (CoroutineScope2) obj;
                return ((ActionContinuation) create((Continuation) obj2, exportScope)).invokeSuspend(Unit.a);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The copy keeps kind and target, and the call argument becomes its receiver. Kinds 10 and
        // 17 ignore obj and carry this.receiver over, so their receiver is the value given at
        // construction.
        switch (this.kind) {
            case 1:
                ActionContinuation compassLambda = new ActionContinuation((byte) 1, continuation, (CompassFragment) this.target);
                compassLambda.receiver = obj;
                return compassLambda;
            case 2:
                ActionContinuation transformerLambda = new ActionContinuation(continuation, (Transformer) this.target, (byte) 2);
                transformerLambda.receiver = obj;
                return transformerLambda;
            case 3:
                ActionContinuation invokableLambda = new ActionContinuation(continuation, (Invokable) this.target, (byte) 3);
                invokableLambda.receiver = obj;
                return invokableLambda;
            case 4:
                ActionContinuation itemLambda = new ActionContinuation((byte) 4, continuation, (StateItem) this.target);
                itemLambda.receiver = obj;
                return itemLambda;
            case 6:
                ActionContinuation lifecycleLambda = new ActionContinuation((byte) 6, continuation, (LifecycleOwnerHolder) this.target);
                lifecycleLambda.receiver = obj;
                return lifecycleLambda;
            case 7:
                ActionContinuation locationLambda = new ActionContinuation((byte) 7, continuation, (LocationTracker) this.target);
                locationLambda.receiver = obj;
                return locationLambda;
            case 9:
                ActionContinuation taskLambda = new ActionContinuation((byte) 9, continuation, (TaskHolder) this.target);
                taskLambda.receiver = obj;
                return taskLambda;
            case 11:
                ActionContinuation blockingLambda = new ActionContinuation((byte) 11, continuation, (Function2) this.target);
                blockingLambda.receiver = obj;
                return blockingLambda;
            case 12:
                ActionContinuation sessionLambda = new ActionContinuation((byte) 12, continuation, (String) this.target);
                sessionLambda.receiver = obj;
                return sessionLambda;
            case 13:
                ActionContinuation settingsLambda = new ActionContinuation((byte) 13, continuation, (SettingsFragment) this.target);
                settingsLambda.receiver = obj;
                return settingsLambda;
            case 15:
                ActionContinuation toolsLambda = new ActionContinuation((byte) 15, continuation, (ToolsFragment) this.target);
                toolsLambda.receiver = obj;
                return toolsLambda;
            case 16:
                ActionContinuation trailLambda = new ActionContinuation((byte) 16, continuation, (TrailActivity) this.target);
                trailLambda.receiver = obj;
                return trailLambda;
            default:
                return new ActionContinuation((TrailDetailActivity) this.receiver, (TrailItem) this.target, continuation, (byte) 17);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Every body calls throwOnFailure first, so a failed resume result is rethrown before any
        // work starts.
        int i = this.kind;
        boolean z = false;
        Object obj2 = Unit.a;
        Object obj3 = this.target;
        switch (i) {
            case 1:
                CoroutineScope2 compassScope = (CoroutineScope2) this.receiver;
                MathUtils.throwOnFailure(obj);
                CompassFragment compassFragment = (CompassFragment) obj3;
                MiscUtils.launchDefault(compassScope, null, null, new StateMachineCoroutine(compassFragment, null, (byte) 0), 3);
                MiscUtils.launchDefault(compassScope, null, null, new StateMachineCoroutine(compassFragment, null, (byte) 1), 3);
                MiscUtils.launchDefault(compassScope, null, null, new StateMachineCoroutine(compassFragment, null, (byte) 2), 3);
                return obj2;
            case 2:
                MathUtils.throwOnFailure(obj);
                ValueScope transformerScope = (ValueScope) this.receiver;
                ScopeValue transformerValue = ((ValueScopeImpl) transformerScope).value();
                return ((Transformer) obj3).invoke(transformerValue);
            case 3:
                MathUtils.throwOnFailure(obj);
                ValueScope invokableScope = (ValueScope) this.receiver;
                ScopeValue invokableValue = ((ValueScopeImpl) invokableScope).value();
                return ((Invokable) obj3).invoke(invokableValue);
            case 4:
                MathUtils.throwOnFailure(obj);
                StateItem item = (StateItem) this.receiver;
                // True only when the receiver is an IndexedItem whose index is at most the
                // target's. For example, 2 against 5 gives true and 7 against 5 gives false. The
                // target is cast without a check, so it must be an IndexedItem.
                if ((item instanceof IndexedItem) && ((IndexedItem) item).index <= ((IndexedItem) ((StateItem) obj3)).index) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 6:
                MathUtils.throwOnFailure(obj);
                CoroutineScope2 lifecycleScope = (CoroutineScope2) this.receiver;
                LifecycleOwnerHolder owner = (LifecycleOwnerHolder) obj3;
                LifecycleRegistry registry = owner.lifecycle;
                // The owner is registered only when the state is at or after INITIALIZED in
                // LifecycleState's declaration order. Otherwise the scope's context is cancelled
                // and nothing is registered.
                if (registry.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    registry.a(owner);
                } else {
                    ByteCodec.cancel(lifecycleScope.getCoroutineContext(), null);
                }
                return obj2;
            case 7:
                LocationHolder locationHolder = (LocationHolder) this.receiver;
                MathUtils.throwOnFailure(obj);
                TaggedHolder store = ((LocationTracker) obj3).settingsStore;
                double latitude = locationHolder.location.getLatitude();
                Location location = locationHolder.location;
                // Accuracy is passed as null when the fix has none, so a missing value stays apart
                // from 0. The timestamp is the wall clock at the time of the store, not the fix
                // time.
                store.updateLocation(latitude, location.getLongitude(), location.hasAccuracy() ? new Float(location.getAccuracy()) : null, System.currentTimeMillis());
                return obj2;
            case 9:
                MathUtils.throwOnFailure(obj);
                CoroutineScope2 taskScope = (CoroutineScope2) this.receiver;
                throw null;
            case 11:
                MathUtils.throwOnFailure(obj);
                // getClass fails with NullPointerException when the context has no element for
                // this key, so a dispatcher must be present.
                ContextElement element = ((CoroutineScope2) this.receiver).getCoroutineContext().get(TypeKindCodec.KIND_TWO);
                element.getClass();
                DispatcherContext dispatcher = (DispatcherContext) element;
                CancelableJob job = JobFactory.create();
                CoroutineTaskContinuation block = new CoroutineTaskContinuation(job, (Function2) obj3, null, (byte) 13);
                // UNDISPATCHED runs the block on the current thread up to its first suspension
                // point, before the wait below.
                MiscUtils.launch(DefaultScope.INSTANCE, dispatcher, CoroutineStart.UNDISPATCHED, block);
                // The loop waits only while the job is still suspended. An interrupted wait
                // retries. If the job has already finished, its result is returned directly.
                while (job.getState() instanceof SuspendedMarker) {
                    try {
                        // Lets the catch below name the checked exception.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        return TimeDefaults.await(dispatcher, new SuspendTask((byte) 11, null, job));
                    } catch (InterruptedException e2) {
                    }
                }
                return job.getResult();
            case 12:
                MathUtils.throwOnFailure(obj);
                SessionHolder session = (SessionHolder) this.receiver;
                // The getClass calls throw NullPointerException for a null session or key before
                // set is reached.
                SessionIdKey key = CommonUtils2.sessionIdKey;
                String value = (String) obj3;
                session.getClass();
                key.getClass();
                session.set(key, value);
                return obj2;
            case 13:
                CoroutineScope2 settingsScope = (CoroutineScope2) this.receiver;
                MathUtils.throwOnFailure(obj);
                SettingsFragment settingsFragment = (SettingsFragment) obj3;
                MiscUtils.launchDefault(settingsScope, null, null, new SettingsLoop(settingsFragment, null, (byte) 1), 3);
                MiscUtils.launchDefault(settingsScope, null, null, new SettingsLoop(settingsFragment, null, (byte) 2), 3);
                return obj2;
            case 15:
                CoroutineScope toolsScope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                ToolsFragment toolsFragment = (ToolsFragment) obj3;
                BuildersKt.launch(toolsScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToolStateTask(toolsFragment, null, (byte) 0));
                BuildersKt.launch(toolsScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToolStateTask(toolsFragment, null, (byte) 1));
                return obj2;
            case 16:
                CoroutineScope2 trailScope = (CoroutineScope2) this.receiver;
                MathUtils.throwOnFailure(obj);
                TrailActivity trailActivity = (TrailActivity) obj3;
                // All five coroutines launch in the trail scope and run side by side. Launch order
                // fixes only the order in which they start.
                MiscUtils.launchDefault(trailScope, null, null, new TrailLoop(trailActivity, null, (byte) 1), 3);
                MiscUtils.launchDefault(trailScope, null, null, new TrailLoop(trailActivity, null, (byte) 2), 3);
                MiscUtils.launchDefault(trailScope, null, null, new TrailLoop(trailActivity, null, (byte) 3), 3);
                MiscUtils.launchDefault(trailScope, null, null, new ResumableLambda((byte) 24, null, trailActivity), 3);
                MiscUtils.launchDefault(trailScope, null, null, new TrailLoop(trailActivity, null, (byte) 4), 3);
                return obj2;
            default:
                MathUtils.throwOnFailure(obj);
                TrailDetailActivity trailDetailActivity = (TrailDetailActivity) this.receiver;
                // The export goes to the trails folder under the cache directory. mkdirs leaves an
                // existing folder as it is.
                File cacheDir = trailDetailActivity.getCacheDir();
                File trailsDir = new File(cacheDir, "trails");
                trailsDir.mkdirs();
                TrailItem trailItem = (TrailItem) obj3;
                String name = trailItem.name;
                name.getClass();
                String trimmedName = StringTrimmer.trim(name).toString();
                // File name rule: the name is trimmed, each run of characters that are neither
                // letters nor digits becomes "_", repeated underscores are collapsed, and the
                // result is cut to 40 characters. For example, "Morning hike #2!" becomes
                // "Morning_hike_2_" after the replace step. Trails whose names reduce to the same
                // base map to the same path.
                Pattern pattern = Pattern.compile("[^\\p{L}\\p{N}]+");
                pattern.getClass();
                trimmedName.getClass();
                String underscored = pattern.matcher(trimmedName).replaceAll("_");
                underscored.getClass();
                String baseName = StringTrimmer.truncate(40, StringTrimmer.collapseChar(underscored, '_'));
                // When nothing is left of the name, the file falls back to "trail.gpx".
                if (baseName.length() == 0) {
                    baseName = "trail";
                }
                File gpxFile = new File(trailsDir, baseName.concat(".gpx"));
                String trailName = trailItem.name;
                Iterable<PointRecord> points = trailDetailActivity.points;
                int pointCount = IterableSizes.sizeOf(points);
                ArrayList gpxPoints = new ArrayList(pointCount);
                for (PointRecord pointRecord : points) {
                    gpxPoints.add(new GpxPoint(pointRecord.latitude, pointRecord.longitude, pointRecord.altitude, pointRecord.accuracy, pointRecord.time));
                }
                Iterable<TrailWaypointEntity> markers = trailDetailActivity.markers;
                int markerCount = IterableSizes.sizeOf(markers);
                ArrayList gpxWaypoints = new ArrayList(markerCount);
                for (TrailWaypointEntity trailWaypointEntity : markers) {
                    gpxWaypoints.add(new GpxWaypoint(trailWaypointEntity.latitude, trailWaypointEntity.longitude, trailWaypointEntity.time));
                }
                trailName.getClass();
                StringBuilder gpx = new StringBuilder().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"Compass Pro\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n");
                int index = 0;
                // Waypoints are named "Marker 1", "Marker 2" and so on, in list order. The
                // negative-index check stops the counter from wrapping past Integer.MAX_VALUE.
                for (Object iteratorValue : gpxWaypoints) {
                    int position = index + 1;
                    if (index < 0) {
                        ArrayLists.throwIndexOverflow();
                        throw null;
                    }
                    GpxWaypoint waypoint = (GpxWaypoint) iteratorValue;
                    gpx.append("  <wpt lat=\"");
                    gpx.append(Bearing.format(waypoint.latitude));
                    gpx.append("\" lon=\"");
                    gpx.append(Bearing.format(waypoint.longitude));
                    gpx.append("\"><time>");
                    // Instant prints ISO-8601 in UTC with a trailing Z, the time form GPX uses.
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
                gpx.append(StringRepeater.replace(StringRepeater.replace(StringRepeater.replace(StringRepeater.replace(trailName, "&", "&amp;"), "<", "&lt;"), ">", "&gt;"), "\"", "&quot;"));
                gpx.append("</name>\n    <trkseg>\n");
                Iterator it = gpxPoints.iterator();
                while (it.hasNext()) {
                    GpxPoint point = (GpxPoint) it.next();
                    gpx.append("      <trkpt lat=\"");
                    gpx.append(Bearing.format(point.latitude));
                    gpx.append("\" lon=\"");
                    gpx.append(Bearing.format(point.longitude));
                    gpx.append("\">");
                    // The ele element is left out when elevation is null. Locale.US keeps '.' as
                    // the decimal mark whatever the device locale, so 123.456 prints as "123.5".
                    Number number = point.elevation;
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
                FileIo.writeText(gpxFile, gpx.toString());
                // The authority is the package name plus ".provider", and it must equal the
                // authority declared for the FileProvider.
                PathStrategy strategy = FileProvider.b(0, trailDetailActivity, trailDetailActivity.getPackageName() + ".provider");
                String canonicalPath;
                // If the canonical path cannot be resolved, the failure is reported and null is
                // returned instead of a Uri.
                try {
                    canonicalPath = gpxFile.getCanonicalPath();
                } catch (IOException e5) {
                    Failures.reportWithSubject(gpxFile, "Failed to resolve canonical path for ");
                    return null;
                }
                Map.Entry entry = null;
                // Among the roots that contain the file, the one with the longest path wins. The
                // trailing '/' in the prefix test keeps "/cache/tr" from matching
                // "/cache/trails/a.gpx".
                for (Map.Entry candidate : (Set<Map.Entry>) strategy.roots.entrySet()) {
                    String path = ((File) candidate.getValue()).getPath();
                    if (FileProvider.d(canonicalPath).startsWith(FileProvider.d(path) + '/')) {
                        if (entry == null || path.length() > ((File) entry.getValue()).getPath().length()) {
                            entry = candidate;
                        }
                    }
                }
                if (entry != null) {
                    String rootPath = ((File) entry.getValue()).getPath();
                    // The root and its separator are cut off. With root "/data/cache" and file
                    // "/data/cache/trails/a.gpx", this gives "trails/a.gpx". A root that already
                    // ends in '/' loses only itself.
                    String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length()) : canonicalPath.substring(rootPath.length() + 1);
                    String encodedPath = Uri.encode((String) entry.getKey()) + '/' + Uri.encode(relativePath, "/");
                    return new Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(encodedPath).build();
                }
                Errors.illegalArgument(StringConcat.join("Failed to find configured root that contains ", canonicalPath));
                return null;
        }
    }

    /**
     * receiver stays null until create fills it on the copy that runs.
     */
    public ActionContinuation(Continuation continuation, Invokable invokable, byte kind) {
        this.kind = kind;
        this.target = invokable;
        super(2, continuation);
    }

    /**
     * Used by create. The caller sets receiver right after construction.
     */
    public ActionContinuation(byte kind, Continuation continuation, Object obj) {
        this.kind = kind;
        this.target = obj;
        super(2, continuation);
    }
}
