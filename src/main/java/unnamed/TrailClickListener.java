/*
 * One click listener serves several trail-screen buttons, and the kind byte given at construction
 * selects the action. The actions are: close the activity, cycle the stored map type, launch a
 * trail task in the lifecycle scope, toggle recording between paused and recording, stop the
 * recorder, or drop a marker at the last location. The pause/resume branch reads and rewrites the
 * recorder's state flow directly and starts or stops location updates to match, so the flow status
 * and the location subscription change together.
 */
package unnamed;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.trail.TrailActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TrailClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 have their own branches in onClick; any other value falls through to the
     * marker branch.
     */
    public final byte kind;
    public final TrailActivity activity;

    public TrailClickListener(TrailActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TrailActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                // Cycle through map types 1..4.
                SharedPreferences preferences = AppPrefs.prefs;
                int mapType = preferences.getInt("MAP_TYPE", 1);
                // Wraps after 4, so a stored 4 becomes 1 and a stored 2 becomes 3; a missing
                // preference reads as 1, so the first click stores 2.
                int nextMapType = mapType < 4 ? mapType + 1 : 1;
                SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                editor.putInt("MAP_TYPE", nextMapType);
                editor.apply();
                // apply updates the in-memory preferences at once, so applyMapType already reads
                // the new value even though the disk write is asynchronous.
                activity.applyMapType();
                return;
            }
            case 2: {
                MiscUtils.startCoroutineInScopeDefault(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new TrailTasks(activity, (byte) 0), 3);
                return;
            }
            case 3: {
                RecordingState current = activity.getRecorder().state.getValue().status;
                RecordingState paused = RecordingState.PAUSED;
                RecordingState recording = RecordingState.RECORDING;
                TrailRecorder recorder = activity.getRecorder();
                // Any status other than RECORDING takes the resume path, but that path acts only
                // on PAUSED, so other statuses leave the recorder untouched.
                if (current == recording) {
                    MutableStateFlow state = recorder.state;
                    TrailState trailState = (TrailState) state.getValue();
                    if (trailState.status == recording) {
                        recorder.locationClient.removeLocationUpdates(recorder.locationCallback);
                        recorder.lastPoint = null;
                        // Pausing folds the running time into the accumulated field through
                        // elapsedMillis, zeroes the start timestamp and the speed, keeps the
                        // stats, and then persists the recorder.
                        state.setValue(trailState.copy(paused, trailState.trailId, recorder.elapsedMillis(trailState), 0L, trailState.stats, 0.0));
                        recorder.persist();
                    }
                } else {
                    MutableStateFlow state = recorder.state;
                    TrailState trailState = (TrailState) state.getValue();
                    if (trailState.status == paused) {
                        try {
                            FusedLocationProviderClient client = recorder.locationClient;
                            // Requests updates with priority value 100 every 2000 ms, at least
                            // 1000 ms and 2 m apart, with callbacks delivered on the main looper.
                            LocationRequest.Builder builder = new LocationRequest.Builder(100, 2000L);
                            builder.setMinUpdateIntervalMillis(1000L);
                            builder.setMinUpdateDistanceMeters(2.0F);
                            client.requestLocationUpdates(builder.build(), recorder.locationCallback, Looper.getMainLooper());
                        } catch (SecurityException e) {
                            // If location access is refused, the state stays PAUSED and the click
                            // has no effect.
                            return;
                        }
                        // Resuming keeps the accumulated time and stores the current
                        // elapsedRealtime as the new start, so elapsed time continues from where
                        // the pause left it.
                        state.setValue(trailState.copy(recording, trailState.trailId, trailState.accumulated, SystemClock.elapsedRealtime(), trailState.stats, trailState.speed));
                    }
                }
                return;
            }
            case 4: {
                // The recorder's stop is given a callback of kind 14 that holds the activity.
                activity.getRecorder().stop(new DispatchFunction(activity, (byte) 14));
                return;
            }
            default: {
                TrailRecorder recorder = activity.getRecorder();
                String trailId = recorder.state.getValue().trailId;
                Location location;
                int message;
                // A marker needs both an active trail id and a last known location; otherwise only
                // the no-position toast is shown.
                if (trailId != null && (location = recorder.lastLocation) != null) {
                    // The marker is saved in the recorder's own scope on its dispatcher, and the
                    // success toast is shown right away without waiting for the save to finish.
                    MiscUtils.startCoroutineInScopeDefault(recorder.scope, recorder.dispatcher, null, new CoroutineTaskContinuation(recorder, trailId, location, null, (byte) 15), 2);
                    message = R.string.trail_marker_added;
                } else {
                    message = R.string.trail_no_position;
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
