/*
 * Function0 that unregisters one sensor listener from a SensorManagerHolder's sensorManager, with
 * kind choosing the listener type, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchAction implements Function0<Unit> {

    /**
     * Selects the cast applied to second: 2 acceleration, 3 orientation, 4 rotation; any other
     * value, 0 and 1 included, is treated as an orientation listener.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    public SwitchAction(final Object first, final Object second, final byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Unit invoke() {
        final byte kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final Object second = this.second;
        final Object first = this.first;
        // first must be a SensorManagerHolder and second the listener type that kind selects, or
        // the cast throws ClassCastException before anything is unregistered.
        switch (kind) {
            case 2: {
                final SensorManagerHolder holder = (SensorManagerHolder) first;
                final AccelerationListener listener = (AccelerationListener) second;
                holder.sensorManager.unregisterListener(listener);
                return unit;
            }
            case 3: {
                final SensorManagerHolder holder = (SensorManagerHolder) first;
                final OrientationListener listener = (OrientationListener) second;
                holder.sensorManager.unregisterListener(listener);
                return unit;
            }
            case 4: {
                final SensorManagerHolder holder = (SensorManagerHolder) first;
                final RotationListener listener = (RotationListener) second;
                holder.sensorManager.unregisterListener(listener);
                return unit;
            }
            default: {
                final SensorManagerHolder holder = (SensorManagerHolder) first;
                final OrientationListener listener = (OrientationListener) second;
                holder.sensorManager.unregisterListener(listener);
                return unit;
            }
        }
    }
}
