package unnamed;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.trail.TrailActivity;

public final class TrailClickListener implements View.OnClickListener {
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
                int nextMapType = mapType < 4 ? mapType + 1 : 1;
                SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                editor.putInt("MAP_TYPE", nextMapType);
                editor.apply();
                activity.applyMapType();
                return;
            }
            case 2: {
                MiscUtils.launch(AppGlobals.scopeOf(activity), null, null, new TrailTasks(activity, null, (byte) 0), 3);
                return;
            }
            case 3: {
                RecordingState current = ((TrailState) activity.getRecorder().publicState.getValue()).recordingState;
                RecordingState paused = RecordingState.PAUSED;
                RecordingState recording = RecordingState.RECORDING;
                TrailRecorder recorder = activity.getRecorder();
                if (current == recording) {
                    StateHolder state = recorder.state;
                    TrailState trailState = (TrailState) state.getValue();
                    if (trailState.recordingState == recording) {
                        recorder.locationClient.removeUpdates(recorder.locationCallback);
                        recorder.fixTracker.lastFix = null;
                        state.update(null, TrailState.copy(trailState, paused, TrailRecorder.accumulatedTime(recorder, trailState, 2), 0L, null, 0.0, 18));
                        recorder.persist();
                    }
                } else {
                    StateHolder state = recorder.state;
                    TrailState trailState = (TrailState) state.getValue();
                    if (trailState.recordingState == paused) {
                        try {
                            LocationClient client = recorder.locationClient;
                            LocationRequestBuilder builder = new LocationRequestBuilder(100, 2000L);
                            builder.setMinInterval(1000L);
                            builder.setMinDistance(2.0F);
                            client.requestUpdates(builder.build(), recorder.locationCallback, Looper.getMainLooper());
                        } catch (SecurityException e) {
                            return;
                        }
                        state.update(null, TrailState.copy(trailState, recording, 0L, SystemClock.elapsedRealtime(), null, 0.0, 54));
                    }
                }
                return;
            }
            case 4: {
                activity.getRecorder().stop(new ActivityCallbacks(activity, (byte) 14));
                return;
            }
            default: {
                TrailRecorder recorder = activity.getRecorder();
                String trailId = ((TrailState) recorder.state.getValue()).trailId;
                Location location;
                int message;
                if (trailId != null && (location = recorder.lastLocation) != null) {
                    MiscUtils.launch(recorder.scope, recorder.dispatcher, null, new SuspendBlocks(recorder, trailId, location, null, (byte) 15), 2);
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
