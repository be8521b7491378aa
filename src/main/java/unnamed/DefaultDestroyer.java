package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Destroys a native ad the chain no longer hands out. */
public final class DefaultDestroyer implements Function1<Object, Unit> {
    public static final DefaultDestroyer INSTANCE = new DefaultDestroyer();

    @Override
    public Unit invoke(Object ad) {
        ((NativeAd) ad).destroy();
        return Unit.INSTANCE;
    }
}
