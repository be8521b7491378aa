/*
 * Routes each control of the measure screen to the activity by the kind it was built with. The
 * points list and the mode are kept on the activity, and every change to them ends with
 * redrawOverlays. The map type is kept in shared preferences, then applyMapType is called.
 */
package unnamed;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.ixbezo.compasspro.tools.measure.MeasureActivity;

import kotlin.collections.CollectionsKt;

/**
 * The measure screen's controls by kind: 0 locate, 1 back, 2 distance mode, 3 area mode, 4 add the
 * point under the crosshair, 5 remove the last point, 6 clear the points, 7 next map type.
 */
public final class MeasureClickListener implements View.OnClickListener {
    public final MeasureActivity activity;
    public final byte kind;

    public MeasureClickListener(MeasureActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Without the permission, the tap only asks for it, and a later tap does the
                // locating.
                if (!activity.activityHelper.isGranted()) {
                    activity.activityHelper.request();
                    return;
                }
                LocationHolder holder = ((LocationTracker) activity.locationTracker.getValue()).locationState.getValue();
                // With no fix yet or no map, the tap does nothing.
                if (holder != null && activity.map != null) {
                    Location location = holder.location;
                    // Zoom 17 is fixed, whatever the current zoom.
                    activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17f));
                }
                return;
            }
            case 1:
                activity.finish();
                return;
            case 2:
            case 3:
                activity.mode = kind == 2 ? MeasureMode.DISTANCE : MeasureMode.AREA;
                activity.updateModeTabs();
                activity.redrawOverlays();
                return;
            case 4: {
                // Before the map is ready there is no crosshair target, so no point is added.
                if (activity.map == null) return;
                // The point added is the camera's centre, where the crosshair sits, not a tapped
                // position.
                LatLng target = activity.map.getCameraPosition().target;
                activity.points.add(new GeoPoint(target.latitude, target.longitude));
                activity.redrawOverlays();
                return;
            }
            case 5:
                // Kotlin's removeLast throws on an empty list, so this check is needed.
                if (activity.points.isEmpty()) return;
                CollectionsKt.removeLast(activity.points);
                activity.redrawOverlays();
                return;
            case 6:
                activity.points.clear();
                activity.redrawOverlays();
                return;
            // Kind 7 and any kind not listed land here.
            default: {
                // The map types 1 to 4 in turn, as the trail screen does.
                int mapType = AppPrefs.prefs.getInt("MAP_TYPE", 1);
                // An unset MAP_TYPE counts as 1, so the first tap saves 2; 4 wraps to 1.
                AppPrefs.prefs.edit().putInt("MAP_TYPE", mapType < 4 ? mapType + 1 : 1).apply();
                activity.applyMapType();
            }
        }
    }
}
