/*
 * Snaps a ViewPager2's list so the child nearest the centre becomes centred. findSnapView uses the
 * vertical helper when e() is true, otherwise the horizontal helper when d() is true.
 * calculateDistanceToFinalSnap turns the chosen child into an (x, y) offset, and snapToTarget
 * chains the two steps and scrolls by the result. Orientation helpers are cached and rebuilt when
 * the layout manager changes.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerSnapHelper extends sc2 {
    public final ViewPager2 viewPager;
    public LayoutOrientationHelper horizontalHelper;
    public LayoutOrientationHelper verticalHelper;
    public final ScrollListener scrollListener = new ScrollListener(this);
    public mc3 recyclerView;


    public PagerSnapHelper(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public final int[] calculateDistanceToFinalSnap(qc2 layoutManager, View targetView) {
        // Each axis gets an offset only if the layout manager's matching check is true; otherwise
        // that axis stays 0.
        int[] distances = new int[2];
        if (layoutManager.d()) {
            distances[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            distances[0] = 0;
        }
        if (layoutManager.e()) {
            distances[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            distances[1] = 0;
        }
        return distances;
    }

    /**
     * Takes getDecoratedMeasurementInOther plus half of getDecoratedEnd, minus
     * (getTotalSpaceInOther plus half of getEndAfterPaddingInOther). For example, 100, 300, 0 and
     * 400 give 100 + 150 − 200 = 50.
     */
    public static int distanceToCenter(View targetView, TrailDatabaseDelegate helper) {
        int listBuilderOffset = helper.getDecoratedMeasurementInOther(targetView);
        int listBuilderHalf = helper.getDecoratedEnd(targetView) / 2;
        int listBuilderCenter = helper.getTotalSpaceInOther() + (helper.getEndAfterPaddingInOther() / 2);
        return listBuilderOffset + listBuilderHalf - listBuilderCenter;
    }

    public final View findSnapView(qc2 layoutManager) {
        Object adapter = viewPager.J.x;
        if (layoutManager.e()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.d()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        } else {
            return null;
        }
    }

    /**
     * Scans the children linearly and keeps the smallest absolute distance to the centre. The
     * strict comparison keeps the earlier child on ties, and no children gives null.
     */
    public static View findCenterView(qc2 layoutManager, TrailDatabaseDelegate helper) {
        int childCount = layoutManager.v();
        if (childCount == 0) {
            return null;
        }
        int center = helper.getTotalSpaceInOther() + (helper.getEndAfterPaddingInOther() / 2);
        View centerView = null;
        int minDistance = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; ++i) {
            View child = layoutManager.u(i);
            int childStart = helper.getDecoratedMeasurementInOther(child);
            int childEnd = helper.getDecoratedEnd(child) / 2;
            int distance = Math.abs(childStart + childEnd - center);

            if (distance < minDistance) {
                minDistance = distance;
                centerView = child;
            }
        }

        return centerView;
    }

    public final TrailDatabaseDelegate getHorizontalHelper(qc2 layoutManager) {
        TrailDatabaseDelegate helper = horizontalHelper;

        // The cache is tied to the layout manager by identity, so a new manager gets fresh
        // helpers.
        if (helper == null || helper.owner != layoutManager) {
            horizontalHelper = new LayoutOrientationHelper(layoutManager, (byte) 0); // HORIZONTAL
            helper = horizontalHelper;
        }

        return helper;
    }

    public final TrailDatabaseDelegate getVerticalHelper(qc2 layoutManager) {
        TrailDatabaseDelegate helper = verticalHelper;

        if (helper == null || helper.owner != layoutManager) {
            verticalHelper = new LayoutOrientationHelper(layoutManager, (byte) 1); // VERTICAL
            helper = verticalHelper;
        }

        return helper;
    }

    public final void snapToTarget() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            qc2 layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View snapView = findSnapView(layoutManager);
                if (snapView != null) {
                    int[] distances = calculateDistanceToFinalSnap(layoutManager, snapView);
                    int dx = distances[0];
                    int dy = distances[1];
                    // The scroll call is skipped when the snap view is already centred on both
                    // axes.
                    if (dx != 0 || dy != 0) {
                        this.recyclerView.Y(dx, dy, false);
                    }
                }
            }
        }
    }
}
