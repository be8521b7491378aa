/*
 * Groups view animators so they can be started and cancelled together. start copies the shared
 * delay, interpolator and update listener onto each animator and starts its view's animation. The
 * started flag turns a repeated start, or a cancel before any start, into a no-op.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationBatch {
    public Interpolator interpolator;
    public tc3 listener;
    /**
     * -1 means no delay was set, and start passes on only values of 0 or more.
     */
    public long startDelay = -1;
    public boolean started;
    public final rc3 updateListener = new rc3(this);
    public final ArrayList animators = new ArrayList();

    public final void cancel() {
        if (!this.started) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            ((qc3) it.next()).b();
        }
        this.started = false;
    }

    public final void start() {
        if (this.started) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            qc3 animator = (qc3) it.next();
            long delay = this.startDelay;
            if (delay >= 0) {
                animator.c(delay);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                View view = (View) animator.a.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (this.listener != null) {
                animator.d(this.updateListener);
            }
            View targetView = (View) animator.a.get();
            // An animator whose view is gone (null) is skipped without error.
            if (targetView != null) {
                targetView.animate().start();
            }
        }
        this.started = true;
    }
}
