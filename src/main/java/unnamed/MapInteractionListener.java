package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.ixbezo.compasspro.tools.direction.MapPickActivity;

/** While the map moves and when it stops, the picker shows the coordinates under the cross. */
public final class MapInteractionListener implements GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {
    public final MapPickActivity activity;

    public MapInteractionListener(MapPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraMove() {
        activity.updateCoordinates();
    }

    @Override
    public void onCameraIdle() {
        activity.updateCoordinates();
    }
}
