/*
 * Smooth scroller for a pager snap helper. Once the target view is found, it asks the helper for
 * the distance that snaps the view into place and sets up a decelerating scroll over that
 * distance.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class CenterSmoothScroller extends LinearScroller {

    public final PagerSnapHelper layoutHelper;

    public CenterSmoothScroller(PagerSnapHelper layoutHelper, Context context) {
        super(context);
        this.layoutHelper = layoutHelper;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // densityDpi is pixels per inch, so this gives 100 ms per inch; at 320 dpi that is 0.3125
        // ms per pixel.
        return 100f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(int distance) {
        // Caps the base scroll time at 100 ms however long the distance.
        return Math.min(100, super.calculateTimeForScrolling(distance));
    }

    @Override
    public final void onTargetFound(View targetView, ScrollAction action) {
        PagerSnapHelper layoutHelper = this.layoutHelper;
        int[] distances = layoutHelper.calculateDistanceToFinalSnap(layoutHelper.recyclerView.getLayoutManager(), targetView);
        int x = distances[0];
        int y = distances[1];
        // Uses the longer axis and stretches the time by dividing by 0.3356; for example, a capped
        // 100 ms becomes ceil(297.97) = 298 ms.
        int duration = (int) Math.ceil(this.calculateTimeForScrolling(Math.max(Math.abs(x), Math.abs(y))) / 0.3356);
        // A zero duration, as with no distance, leaves the action unchanged.
        if (duration > 0) {
            action.dx = x;
            action.dy = y;
            action.duration = duration;
            action.interpolator = this.decelerateInterpolator;
            action.changed = true;
        }
    }
}
