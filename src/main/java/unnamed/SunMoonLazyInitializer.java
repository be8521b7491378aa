package unnamed;

import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;

/** Resolves the sun and moon screen's shared services: the location source (kind 0), the place resolver (kind 1). */
public final class SunMoonLazyInitializer implements Function0<Object> {
    public final SunMoonActivity activity;
    public final byte kind;

    public SunMoonLazyInitializer(SunMoonActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return KoinJavaComponent.get(kind == 0 ? LocationTracker.class : PlaceResolver.class);
    }
}
