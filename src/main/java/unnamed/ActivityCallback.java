package unnamed;

import androidx.lifecycle.Observer;

import com.camera.location.geotagphoto.ui.splash.DirectionType;
import com.camera.location.geotagphoto.ui.splash.ViewStatus;
import com.ixbezo.compasspro.splash.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0: the splash leaves once its flow succeeds. Kind 1: offline, the splash ends at once.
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
        }
        return Unit.INSTANCE;
    }
}
