package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 22: a fresh ad left over when the ad session ends is kept for later screens. */
public final class KeepAdCallback implements Function2<Object, Object, Unit> {
    public final byte kind;

    public KeepAdCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object ad, Object loadedAt) {
        ((AdQueue) AdManager.keptAds.items).addLast(new KeptNativeAd(ad, (Long) loadedAt));
        return Unit.INSTANCE;
    }
}
