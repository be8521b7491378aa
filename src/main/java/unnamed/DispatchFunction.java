package unnamed;

import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds a target and a kind tag, and invoke switches on kind, so each kind fixes the type that
 * target and the argument must have. A mismatch fails with ClassCastException at the cast.
 */
public final class DispatchFunction implements Function1<Object, Object> {

    public final byte kind;

    public final Object target;

    public DispatchFunction(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p0) {
        switch (this.kind) {
            case 1: {
                final AppOpenAdManager adManager = (AppOpenAdManager) this.target;
                ((AppOpenAd) p0).getClass();
                // The ad is shown only while isOnTargetActivity is true; otherwise the event is
                // ignored.
                if (adManager.isOnTargetActivity()) {
                    adManager.showAd(false);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("DispatchFunction kind " + kind + " is not built yet");
        }
    }
}
