/*
 * ActionCallback that runs one of two actions chosen by kind, a padding change or a
 * location-update removal, and returns UnitValue.INSTANCE.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public final class SwitchAction implements ActionCallback {

    public final byte kind;
    public final Object first;
    public final Object second;

    public SwitchAction(final Object first, final Object second, final byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        final byte kind = this.kind;
        final UnitValue unit = UnitValue.INSTANCE;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind) {
            // Gives the compass binding's root a bottom padding equal to view's current height; a
            // view not yet laid out has height 0.
            case 0: {
                BindingFragment compassFragment = (CompassFragment) first;
                View view = (View) second;
                ((CompassBinding) compassFragment.getBinding()).root.setPadding(0, 0, 0, view.getHeight());
                return unit;
            }
            case 1: {
                LocationTracker locationTracker = (LocationTracker) first;
                LocationUpdateCallback locationCallback = (LocationUpdateCallback) second;
                // Without location permission, removal throws SecurityException, which is logged
                // and swallowed, so the call still returns normally.
                try {
                    locationTracker.geoClient.removeLocationUpdates(locationCallback);
                } catch (SecurityException exception) {
                    Log.e("LocationRepository", "Lost location permission. Could not remove updates.", exception);
                }
                return unit;
            }
        }
        // Any kind other than 0 or 1 does nothing.
        return unit;
    }
}
