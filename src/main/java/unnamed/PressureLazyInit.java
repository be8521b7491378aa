/*
 * Supplies a Koin lookup for a lazy property; each call fetches from the global Koin container the
 * component that kind selects.
 */
package unnamed;

import com.ixbezo.compasspro.tools.barometer.BarometerActivity;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;

/** Resolves the barometer's shared services: the location source (0), the sensors (1), the pressure history (2). */
public final class PressureLazyInit implements Function0<Object> {
    public final BarometerActivity activity;
    public final byte kind;

    public PressureLazyInit(BarometerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 gives LocationTracker and 1 gives SensorManagerHolder; any other value gives
        // PressureHistoryStore.
        return KoinJavaComponent.get(kind == 0 ? LocationTracker.class : kind == 1 ? SensorManagerHolder.class : PressureHistoryStore.class);
    }
}
