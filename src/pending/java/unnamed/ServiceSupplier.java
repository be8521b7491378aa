package unnamed;

import com.ixbezo.compasspro.splash.SplashActivity;

/**
 * Kind 0 resolves SplashFlowHandler from the activity's scope. Any other kind resolves
 * ConfigLoader.
 */
public final class ServiceSupplier implements ActionCallback {

    public final SplashActivity activity;

    public ServiceSupplier(SplashActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        SplashActivity activity = this.activity;
        switch (kind) {
            case 0:
                return MathUtils.scope(activity).resolve(ClassKeys.factory.keyOf(SplashFlowHandler.class), null, null);
            default:
                return MathUtils.scope(activity).resolve(ClassKeys.factory.keyOf(ConfigLoader.class), null, null);
        }
    }

    public final byte kind;
}
