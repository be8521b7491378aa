/*
 * Runs one of four direction-screen actions, chosen by kind, against the activity given at
 * construction, and returns Unit as a Kotlin no-argument function must.
 */
package unnamed;

import android.content.Intent;

import com.ixbezo.compasspro.tools.direction.DirectionActivity;
import com.ixbezo.compasspro.tools.direction.MapPickActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DirectionAction implements Function0<Object> {
    public final byte kind;
    public final DirectionActivity activity;

    public DirectionAction(DirectionActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i;
        byte kind = this.kind;
        DirectionActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // Tracking starts only when permission is granted, but the UI is refreshed in both
                // cases.
                if (activity.locationPermission.isGranted()) {
                    ((LocationTracker) activity.placesState.getValue()).start();
                }
                activity.updateUi();
                break;
            case 1:
                activity.locationPermission.request();
                break;
            case 2:
                i = DirectionActivity.DEFAULT_INDEX;
                // Opens the map picker through the activity's result launcher, so the chosen point
                // comes back to that launcher's callback.
                activity.pickerLauncher.launch(new Intent(activity, MapPickActivity.class));
                break;
            // Every kind other than 0, 1 and 2 shows the place picker.
            default:
                i = DirectionActivity.DEFAULT_INDEX;
                activity.showPlacePicker();
                break;
        }
        return unit;
    }
}
