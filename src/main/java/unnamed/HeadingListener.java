/*
 * Takes each new dial heading and passes it straight to the bloom view. The degree label is
 * rewritten only when the rounded value differs from the one kept in the orientation state, so the
 * text is not reset on every frame.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.ixbezo.compasspro.compass.BloomView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Follows the dial's heading: turns the bloom with it and shows it in whole degrees. */
public final class HeadingListener implements Function1<Float, Unit> {
    public final BloomView bloom;
    public final OrientationState state;
    public final TextView degrees;
    public final Activity activity;

    public HeadingListener(BloomView bloom, OrientationState state, TextView degrees, Activity activity) {
        this.bloom = bloom;
        this.state = state;
        this.degrees = degrees;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Float heading) {
        bloom.setHeading(heading);
        // Rounds to whole degrees and folds a full turn to zero: 359.6 rounds to 360 and shows as
        // 0.
        int shown = Math.round(heading) % 360;
        if (shown != state.heading) {
            state.heading = shown;
            degrees.setText(shown + "°");
        }
        return Unit.INSTANCE;
    }
}
