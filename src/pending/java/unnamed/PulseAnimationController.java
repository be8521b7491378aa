/*
 * Drives a repeating pulse: one animator, created on the first start, moves the animationFraction
 * property from 0 to 1 and repeats forever. Each start or reset first marks the controller pending
 * and resets every pulse item to the host's first color and half its size.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import java.util.ArrayList;

public final class PulseAnimationController extends BaseController {
    public ObjectAnimator animator;
    public boolean pending;
    public float fraction;
    public final Host host;
    public final ItemList items = new ItemList((byte) 1);
    /**
     * Set back to 1 by each refresh of the items.
     */
    public int animationState = 1;
    public static final FloatProperty fractionProperty = new FloatProperty(Float.class, "animationFraction", (byte) 6);

    public PulseAnimationController(Host host) {
        super(3);
        this.host = host;
    }

    @Override // unnamed.BaseController
    public final void cancel() {
        Animator animator = this.animator;
        // Before the first start no animator exists, so cancel does nothing.
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void refreshItems() {
        this.pending = true;
        this.animationState = 1;
        for (PulseItem pulseItem : (ArrayList<PulseItem>) this.pulseItems) {
            Host host = this.host;
            pulseItem.color = host.colors[0];
            // A host size of 48, for example, gives each item a radius of 24.
            pulseItem.radius = host.size / 2;
        }
    }

    @Override // unnamed.BaseController
    public final void reset() {
        refreshItems();
    }

    @Override // unnamed.BaseController
    public final void start() {
        if (this.animator == null) {
            // Built only once, and later starts reuse it: a 333 ms cycle repeated indefinitely
            // (-1), with a null interpolator, which the animator treats as linear.
            ObjectAnimator fractionAnimator = ObjectAnimator.ofFloat(this, fractionProperty, 0.0f, 1.0f);
            this.animator = fractionAnimator;
            fractionAnimator.setDuration(333L);
            ObjectAnimator objectAnimator = this.animator;
            objectAnimator.setInterpolator(null);
            objectAnimator.setRepeatCount(-1);
            objectAnimator.addListener(new PulseListener(this, (byte) 4));
        }
        refreshItems();
        this.animator.start();
    }
}
