package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.ixbezo.compasspro.tools.measure.MeasureActivity;

/** While the map moves and when it stops, the crosshair's preview and the total follow it. */
public final class MeasureCameraListener implements GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {
    public final MeasureActivity activity;

    public MeasureCameraListener(MeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraMove() {
        activity.redrawShapeAndTotal();
    }

    @Override
    public void onCameraIdle() {
        activity.redrawShapeAndTotal();
    }
}
