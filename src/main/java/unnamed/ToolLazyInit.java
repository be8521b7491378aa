package unnamed;

import com.ixbezo.compasspro.data.AppDatabase;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;

/**
 * Resolves the tools tab's shared services: the location source (0), the sensors (1), the pressure
 * history (2), the saved places (3), the trail recorder (4), the database (5).
 */
public final class ToolLazyInit implements Function0<Object> {
    private static final Class<?>[] SERVICES = {LocationTracker.class, SensorManagerHolder.class,
            PressureHistoryStore.class, PlacesRepository.class, TrailRecorder.class, AppDatabase.class};
    public final ToolsFragment fragment;
    public final byte kind;

    public ToolLazyInit(ToolsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return KoinJavaComponent.get(SERVICES[kind]);
    }
}
