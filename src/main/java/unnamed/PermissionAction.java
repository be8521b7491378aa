package unnamed;

import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The my-location screen's location permission: kind 0 answers the request (tracking starts once
 * granted, the state views follow either way), kind 1 asks for it.
 */
public final class PermissionAction implements Function0<Unit> {
    public final MyLocationActivity activity;
    public final byte kind;

    public PermissionAction(MyLocationActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            if (activity.locationPermission.isGranted()) {
                ((LocationTracker) activity.lazyCoordinates.getValue()).start();
            }
            activity.updateLocatingState();
        } else {
            activity.locationPermission.request();
        }
        return Unit.INSTANCE;
    }
}
