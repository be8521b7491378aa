/*
 * Runs one of three jobs on target, chosen by the kind byte, which also fixes the cast applied to
 * target. Kind 10 recenters a map. Kind 11 shows the current onboarding page, or skips an ad page
 * that has no ready ad. Kind 3 steps the compass dial's spring animation and reposts the dial's
 * animator until the heading settles. Other kinds do nothing.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.compass.CompassDialView;
import com.ixbezo.compasspro.start.OnboardingActivity;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DeferredTask implements Runnable {
    public final byte kind;
    public final Object target;

    public DeferredTask(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10: {
                MapFragment mapScreen = (MapFragment) this.target;
                boolean torchEnabled = MainActivity.torchEnabled;
                if (mapScreen != null) {
                    mapScreen.moveCameraToLocation();
                }
                return;
            }
            case 11: {
                OnboardingActivity onboardingActivity = (OnboardingActivity) this.target;
                int startPage = OnboardingActivity.START_PAGE;
                int currentItem = ((OnboardingBinding) onboardingActivity.getBinding()).pager.getCurrentItem();
                OnboardingPage onboardingItem = onboardingActivity.onboardingItems.get(currentItem);
                // An ad page without a ready ad is dismissed and the pager moves to the next index
                // without animation, so showPage is not called for it.
                if (onboardingItem instanceof AdPage) {
                    String str = ((AdPage) onboardingItem).placement;
                    if (!onboardingActivity.isAdReady(str)) {
                        onboardingActivity.dismissKey(str);
                        ((OnboardingBinding) onboardingActivity.getBinding()).pager.setCurrentItem(currentItem + 1, false);
                        return;
                    }
                }
                onboardingActivity.showPage(currentItem);
                return;
            }
            case 3: {
                CompassDialView compassDialView = (CompassDialView) this.target;
                int zero = CompassDialView.STABLE;
                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                // Seconds since the previous frame, e.g. 16 ms gives 0.016; resetting the start
                // time makes the next frame measure only its own gap.
                float elapsed = (currentAnimationTimeMillis - compassDialView.animStartTime) / 1000.0f;
                compassDialView.animStartTime = currentAnimationTimeMillis;
                HeadingState headingState = compassDialView.headingState;
                float targetHeading = compassDialView.targetHeading;
                headingState.getClass();
                // Caps a long stall at 0.25 s of simulation, and a negative gap yields no steps at
                // all.
                float remaining = RangesKt.coerceIn(elapsed, 0.0f, 0.25f);
                float heading;
                // Spring simulation towards the target heading in small fixed steps
                while (true) {
                    heading = headingState.heading;
                    if (!(remaining > 0.0f)) {
                        break;
                    }
                    // Steps of at most 4 ms keep the integration stable: 0.01 s runs as 0.004,
                    // 0.004 and 0.002.
                    float step = Math.min(remaining, 0.004f);
                    // Shortest signed angle in (-180, 180]: target 10 from heading 350 gives 20,
                    // not -340.
                    float delta = ((targetHeading - heading) % 360.0f + 360.0f) % 360.0f;
                    if (delta > 180.0f) {
                        delta -= 360.0f;
                    }
                    // Near ±180 the sine is almost zero, so full force keeps the dial from
                    // stalling opposite the target.
                    float force = 5000.0f * (Math.abs(delta) > 179.99f ? 1.0f : (float) Math.sin(Math.toRadians(delta)));
                    float velocity = headingState.velocity;
                    // Velocity is updated first (damping 10, divisor 0.5) and the new velocity
                    // moves the heading: from rest with delta 90, one step gives velocity 40 and
                    // heading +0.16 degrees.
                    headingState.heading = (headingState.velocity = (force - 10.0f * velocity) / 0.5f * step + velocity) * step + headingState.heading;
                    remaining -= step;
                }
                float delta = ((targetHeading - heading) % 360.0f + 360.0f) % 360.0f;
                if (delta > 180.0f) {
                    delta -= 360.0f;
                }
                boolean keepAnimating = true;
                // Within 0.05 degrees and under 0.5 degrees per second it snaps exactly onto the
                // target and stops.
                if (Math.abs(delta) < 0.05f && Math.abs(headingState.velocity) < 0.5f) {
                    headingState.heading += delta;
                    headingState.velocity = 0.0f;
                    keepAnimating = false;
                }
                // The raw heading can leave [0, 360), so the published value is normalized back
                // into that range.
                compassDialView.currentHeading = (headingState.heading % 360.0f + 360.0f) % 360.0f;
                compassDialView.invalidate();
                Function1 invokable = compassDialView.onHeadingChanged;
                if (invokable != null) {
                    invokable.invoke(compassDialView.currentHeading);
                }
                // Reposting the animator chains frames; clearing animating ends the loop.
                if (keepAnimating) {
                    compassDialView.postOnAnimation(compassDialView.animator);
                } else {
                    compassDialView.animating = false;
                }
                return;
            }
        }
    }
}
