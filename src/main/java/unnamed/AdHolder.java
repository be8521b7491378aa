package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.nativead.NativeAd;

/** The exit dialog's native ad, destroyed with the dialog's view. */
public final class AdHolder implements DefaultLifecycleObserver {
    public NativeAd nativeAd;

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
