package unnamed;

import androidx.lifecycle.Observer;

import androidx.viewpager2.widget.ViewPager2;

import com.camera.location.geotagphoto.ui.splash.DirectionType;
import com.google.android.gms.ads.nativead.NativeAd;
import com.camera.location.geotagphoto.ui.splash.ViewStatus;
import com.ixbezo.compasspro.splash.SplashActivity;
import com.ixbezo.compasspro.start.OnboardingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0: the splash leaves once its flow succeeds. Kind 1: offline, the splash ends at once.
 * Kind 4: back on the onboarding goes to the page before, or leaves from the first. Kind 5: the
 * native ad an onboarding page waited for has come.
 */
public final class ActivityCallback implements Observer<Object>, Function1<Object, Unit> {
    public final Object target;
    public final Object extra;
    public final byte kind;

    public ActivityCallback(Object target, byte kind) {
        this(target, null, kind);
    }

    public ActivityCallback(Object target, Object extra, byte kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        invoke(value);
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0:
                if (((SplashProgress) value).status == ViewStatus.SUCCESS) {
                    ((SplashActivity) target).getViewModel().state.launchMainActivity();
                }
                break;
            case 1:
                if (!(Boolean) value) {
                    ((SplashActivity) target).getViewModel().emitProgress(DirectionType.NETWORK_NOT_CONNECTED);
                }
                break;
            case 4: {
                ViewPager2 pager = (ViewPager2) extra;
                if (pager.getCurrentItem() > 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                } else {
                    ((OnboardingActivity) target).finish();
                }
                break;
            }
            case 5:
                ((OnboardingActivity) target).showNativeAd((String) extra, (NativeAd) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
