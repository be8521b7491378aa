/*
 * invoke casts target to ChangeLanguageActivity and its argument to NativeAd, then shows that ad
 * under adKey.
 */
package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ixbezo.compasspro.ChangeLanguageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 0: the native ad the language screen waited for has come. */
public final class AdCallback implements Function1<Object, Unit> {
    public final Object target;
    /**
     * The placement key passed to showNativeAd along with the ad.
     */
    public final String adKey;
    public final byte kind;

    public AdCallback(Object target, String adKey, byte kind) {
        this.target = target;
        this.adKey = adKey;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object ad) {
        ((ChangeLanguageActivity) target).showNativeAd(adKey, (NativeAd) ad);
        return Unit.INSTANCE;
    }
}
