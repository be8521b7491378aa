/*
 * Progress drawable built on vh0 that paints a track and a list of coloured segments taken from
 * animatorDelegate, leaving the shapes to drawer. Visibility changes through d stop or start the
 * animation. draw lays down the track first, leaving gaps where the segments sit, then paints
 * every segment on top.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;

import java.util.ArrayList;

public final class SegmentedProgressDrawable
extends vh0 {
    public z9 animatorDelegate;
    public yh1 drawer;

    public SegmentedProgressDrawable(Context context, ii1 spec) {
        super(context, spec);
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.drawer.a.a;
    }

    @Override
    public final int getIntrinsicWidth() {
        this.drawer.getClass();
        // -1 tells the layout that the drawable has no intrinsic width, so it stretches to its
        // bounds.
        return -1;
    }

    @Override
    public final boolean d(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.d(visible, restart, animate);
        if (this.y != null) {
            Settings.Global.getFloat(this.w.getContentResolver(), "animator_duration_scale", 1.0f);
        }
        // animatorDelegate.c() is called whenever the drawable is not running, and o() only when
        // it becomes visible with animate set.
        if (!this.isRunning()) {
            this.animatorDelegate.c();
        }
        if (visible && animate) {
            this.animatorDelegate.o();
        }
        return changed;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect clipBounds = new Rect();
        // Nothing is drawn for empty bounds, an invisible drawable or an empty clip; this save is
        // paired with the restore at the end.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(clipBounds)) {
            if (this.y != null) {
                Settings.Global.getFloat(this.w.getContentResolver(), "animator_duration_scale", 1.0f);
            }
            canvas.save();
            xh0 delegate = this.drawer;
            Rect bounds = getBounds();
            float growFraction = b();
            ValueAnimator showAnimator = this.z;
            int index = 0;
            boolean showing = showAnimator != null && showAnimator.isRunning();
            ValueAnimator hideAnimator = this.A;
            delegate.a(canvas, bounds, growFraction, showing, hideAnimator != null && hideAnimator.isRunning());
            ii1 spec = this.x;
            int gapSize = spec.g;
            int trackAlpha = this.F;
            Paint paint = this.E;
            // With no gap, the whole track is drawn once from 0 to 1. Otherwise only the parts
            // before the first segment and after the last are drawn here, and the segment list
            // must not be empty. For segments at 0.1–0.3 and 0.5–0.7, that draws track over 0–0.1
            // and 0.7–1, and the loop below fills 0.3–0.5.
            if (gapSize == 0) {
                this.drawer.d(canvas, paint, 0.0f, 1.0f, spec.d, trackAlpha, 0);
            } else {
                wh0 first = (wh0) ((ArrayList) this.animatorDelegate.b).get(0);
                ArrayList segments = (ArrayList) this.animatorDelegate.b;
                wh0 last = (wh0) segments.get(segments.size() - 1);
                yh1 trackDrawer = this.drawer;
                if (trackDrawer != null) {
                    trackDrawer.d(canvas, paint, 0.0f, first.a, spec.d, trackAlpha, gapSize);
                    this.drawer.d(canvas, paint, last.b, 1.0f, spec.d, trackAlpha, gapSize);
                } else {
                    trackDrawer.d(canvas, paint, last.b, first.a + 1.0f, spec.d, 0, gapSize);
                    trackAlpha = 0;
                }
            }
            // Segments are drawn in list order, so later ones paint over earlier ones where they
            // overlap.
            for (; index < ((ArrayList) this.animatorDelegate.b).size(); index++) {
                wh0 segment = (wh0) ((ArrayList) this.animatorDelegate.b).get(index);
                yh1 segmentDrawer = this.drawer;
                int alpha = this.F;
                segmentDrawer.getClass();
                int color = w34.e(segment.c, alpha);
                int gap = segment.d;
                segmentDrawer.b(canvas, paint, segment.a, segment.b, color, gap, gap);
                // Draw the track between this segment and the previous one.
                if (index > 0 && gapSize > 0) {
                    wh0 previous = (wh0) ((ArrayList) this.animatorDelegate.b).get(index - 1);
                    this.drawer.d(canvas, paint, previous.b, segment.a, spec.d, trackAlpha, gapSize);
                }
            }
            canvas.restore();
        }
    }
}
