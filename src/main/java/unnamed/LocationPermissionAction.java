package unnamed;

import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The sun and moon screen's location permission: kind 0 answers the request (tracking starts once
 * granted, the state views follow either way), kind 1 asks for it.
 */
public final class LocationPermissionAction implements Function0<Unit> {
    public final SunMoonActivity activity;
    public final byte kind;

    public LocationPermissionAction(SunMoonActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            if (activity.locationPermission.isGranted()) {
                ((LocationTracker) activity.locationViewModel.getValue()).start();
            }
            activity.updateStateViews();
        } else {
            activity.locationPermission.request();
        }
        return Unit.INSTANCE;
    }
}
