package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** After a splash ad, whether it was shown or not: the next ad is loaded and the splash is left. */
public final class ShowCallback implements Function0<Unit> {
    public final AppOpenAdManager manager;
    public final byte kind;

    public ShowCallback(AppOpenAdManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        manager.loadAd(false);
        manager.launchMainActivity();
        return Unit.INSTANCE;
    }
}
