package unnamed;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers of the screens' shared services by kind; kind 1: the calibration sheet's sensors,
 * kind 2: the consent manager, for the ad gate,
 * kind 6: the hourly screen's location source (9: the main screen's, 11: the measure screen's), 7: the level's sensors, 8: the magnetic screen's.
 */
public final class ViewModelFactory implements Function0<Object> {
    public final Object owner;
    public final byte kind;

    public ViewModelFactory(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return KoinJavaComponent.get(SensorViewModel.class);
            case 2:
                return KoinJavaComponent.get(ConsentManager.class);
            case 6:
            case 9:
            case 11:
                return KoinJavaComponent.get(LocationTracker.class);
            case 7:
                return KoinJavaComponent.get(SensorViewModel.class);
            case 8:
                return KoinJavaComponent.get(SensorManagerHolder.class);
            default:
                throw new UnsupportedOperationException("ViewModelFactory kind " + kind + " is not in the build (see README)");
        }
    }
}
