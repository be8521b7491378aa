/*
 * Supplies a dependency from the given splash activity's Koin scope each time invoke runs, so the
 * lookup is deferred until a caller needs it. The kind byte fixed in the constructor selects which
 * type is looked up.
 */
package unnamed;

import com.ixbezo.compasspro.splash.SplashActivity;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Kind 0 resolves SplashFlowHandler from the activity's scope. Any other kind resolves
 * ConsentManager.
 */
public final class ServiceSupplier implements Function0 {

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
                // Both lookups pass a null qualifier and null parameters, so the scope's unnamed
                // definition of the type is returned.
                return AndroidKoinScopeExtKt.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(SplashFlowHandler.class), null, null);
            default:
                return AndroidKoinScopeExtKt.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(ConsentManager.class), null, null);
        }
    }

    public final byte kind;
}
