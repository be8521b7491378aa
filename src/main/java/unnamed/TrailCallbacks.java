package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.maps.GoogleMap;
import com.ixbezo.compasspro.tools.trail.TrailActivity;

/**
 * The trail screen's answers: to the notification permission request (recording starts either way)
 * and to a camera move, where a move by the user's gesture (reason 1) stops the camera following the track.
 */
public final class TrailCallbacks implements ActivityResultCallback<Boolean>, GoogleMap.OnCameraMoveStartedListener {
    public final TrailActivity activity;

    public TrailCallbacks(TrailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        activity.startRecording();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        if (reason == 1) activity.followCamera = false;
    }
}
