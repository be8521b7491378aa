/*
 * Picks an animation delegate by platform level: API 30 and above wrap an object built by the
 * Api30 factory, while older releases use the legacy delegate, both from the same three
 * constructor arguments.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class AnimationCompatHolder {
    public AnimationDelegate delegate;

    public AnimationCompatHolder(int i, Interpolator interpolator, long j) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.delegate = new Api30Delegate(Api30Factory.create(i, interpolator, j));
        } else {
            this.delegate = new LegacyDelegate(i, interpolator, j);
        }
    }
}
