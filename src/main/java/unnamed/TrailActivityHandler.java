/*
 * Collects several flows for the trail screen and pushes each emitted value into the
 * TrailActivity's views, with the handling chosen by the mode byte fixed at construction. Location
 * emissions refresh the GPS accuracy label and centre the map at most once. Recording-state
 * emissions switch between the idle and recording layouts and fill in distance, speed, elevation
 * and elapsed time. List emissions go to the activity's track or checkpoint update. The activity's
 * pendingCount field carries the last rounded accuracy between modes so a state refresh can redraw
 * the label, and every branch returns Unit.
 */
package unnamed;

import android.content.SharedPreferences;
import android.location.Location;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.trail.TrailActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TrailActivityHandler implements FlowCollector {
    public final byte mode;
    public final TrailActivity activity;

    public TrailActivityHandler(TrailActivity trailActivity, byte b) {
        this.mode = b;
        this.activity = trailActivity;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        String text = "";
        Unit unit = Unit.INSTANCE;
        TrailActivity trailActivity = this.activity;
        // mode 0: recording state, 1 and 2: list updates, otherwise: location updates
        switch (this.mode) {
            default: {
                // A null holder or a fix without accuracy leaves accuracy null, and the label is
                // then cleared to the empty string.
                LocationHolder locationHolder = (LocationHolder) object;
                Location location = null;
                Integer accuracy;
                if (locationHolder != null) {
                    Location current = locationHolder.location;
                    if (!current.hasAccuracy()) {
                        current = null;
                    }
                    if (current != null) {
                        // Accuracy is rounded to the nearest whole number before formatting, e.g.
                        // 4.6 becomes 5 and 4.4 becomes 4.
                        int rounded = Math.round(current.getAccuracy());
                        accuracy = new Integer(rounded);
                    } else {
                        accuracy = null;
                    }
                } else {
                    accuracy = null;
                }
                // Cached on the activity so the recording-state branch can redraw the same label
                // without waiting for a new fix.
                trailActivity.pendingCount = accuracy;
                TextView textView = ((TrailBinding) trailActivity.getBinding()).gpsAccuracyText;
                if (accuracy != null) {
                    text = trailActivity.getString(R.string.trail_gps_format, accuracy);
                    text.getClass();
                }
                textView.setText(text);
                if (locationHolder != null) {
                    location = locationHolder.location;
                }
                // Move the camera to the first known position only once.
                if (location != null && !trailActivity.cameraInitialized) {
                    GoogleMap map = trailActivity.map;
                    if (map != null) {
                        // The flag is set only when the map exists, so fixes that arrive before
                        // the map is ready keep retrying; the first move uses zoom 17.
                        trailActivity.cameraInitialized = true;
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17.0F));
                    }
                }
                return unit;
            }
            case 0: {
                TrailState trailState = (TrailState) object;
                int defaultMode = TrailActivity.STABLE;
                TrailBinding binding = (TrailBinding) trailActivity.getBinding();
                TextView pauseButton = binding.btnPause;
                RecordingState state = trailState.status;
                TrailStats stats = trailState.stats;
                // Any status other than IDLE counts as active. The visibility values 0 and 8 are
                // View.VISIBLE and View.GONE, so only one of the idle and recording layouts shows.
                boolean active = state != RecordingState.IDLE;
                binding.idleLayout.setVisibility(active ? 8 : 0);
                binding.recordingLayout.setVisibility(active ? 0 : 8);
                binding.recordingStatsLayout.setVisibility(active ? 0 : 8);
                boolean paused = trailState.status == RecordingState.PAUSED;
                binding.statusText.setText(paused ? R.string.trail_paused : R.string.trail_rec);
                // 4 is View.INVISIBLE, which hides the indicator while paused but keeps its space
                // in the layout.
                binding.recordingIndicator.setVisibility(paused ? 4 : 0);
                pauseButton.setText(paused ? R.string.trail_resume : R.string.trail_pause);
                pauseButton.setCompoundDrawablesRelativeWithIntrinsicBounds(paused ? R.drawable.ic_trail_play
                        : R.drawable.ic_trail_pause, 0, 0, 0);
                SharedPreferences preferences = AppPrefs.prefs;
                preferences.getClass();
                // Units come from the IS_METRIC preference and default to metric when it was never
                // set; the same flag drives distance, speed and elevation formatting.
                boolean metric = preferences.getBoolean("IS_METRIC", true);
                binding.distanceText.setText(DistanceFormatter.format(stats.distance, metric));
                binding.speedText.setText(trailActivity.getString(R.string.value_unit_format,
                        DistanceFormatter.formatSpeed(trailState.speed, metric), metric ? "" : ""));
                binding.elevationText.setText(MiscUtils.formatAltitude(stats.elevation, metric));
                trailActivity.updateElapsedText();
                // Re-renders the accuracy label from the value cached by the location branch, or
                // clears it if no accuracy has been seen.
                Integer accuracy = trailActivity.pendingCount;
                TextView gpsText = ((TrailBinding) trailActivity.getBinding()).gpsAccuracyText;
                if (accuracy != null) {
                    text = trailActivity.getString(R.string.trail_gps_format, accuracy);
                    text.getClass();
                }
                gpsText.setText(text);
                return unit;
            }
            case 1: {
                List list = (List) object;
                int defaultMode = TrailActivity.STABLE;
                // The list is passed on unchanged, and the activity does the drawing.
                trailActivity.updateTrack(list);
                return unit;
            }
            case 2: {
                List list = (List) object;
                int defaultMode = TrailActivity.STABLE;
                trailActivity.updateCheckpoints(list);
                return unit;
            }
        }
    }
}
