/*
 * Draws a row of rounded bars, one per altitude value, scaled between the lowest and highest
 * values shown. setAltitudes averages long inputs down to 28 bars, stores the list and calls
 * invalidate; onDraw then maps each value to a height of 20 to 100 percent of the view. The
 * tallest bars are drawn in the full accent color and the rest semi-transparent.
 */
package com.ixbezo.compasspro.tools.trail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixbezo.compasspro.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ElevationBarsView extends View {

    public final int accentColor;
    public final float density = getResources().getDisplayMetrics().density;
    public final Paint paint;
    public final RectF barRect;
    public List altitudes;

    // Bit 2 of the mask drops the given attribute set.
    public ElevationBarsView(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        
        accentColor = context.getColor(R.color.compass_accent);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded corners.
        paint = new Paint(1);
        barRect = new RectF();
        altitudes = CollectionsKt.emptyList();
    }

    public ElevationBarsView(Context context, AttributeSet attributeSet) {
        // 4 & 2 is 0, so the given attribute set is kept.
        this(context, attributeSet, 4);
    }

    public ElevationBarsView(Context context) {
        // 6 & 2 is nonzero, so the attribute set is dropped; it is null here anyway.
        this(context, null, 6);
    }

    public final void setAltitudes(List<Double> list) {
        if (list.isEmpty()) {
            altitudes = CollectionsKt.emptyList();
        } else {
            int maxBars = 28;
            // Lists of 28 or fewer values are stored by reference without copying, so later edits
            // by the caller show up on the next redraw.
            if (list.size() > maxBars) {
                // Average consecutive samples into a fixed number of bars
                ArrayList<Double> buckets = new ArrayList<>(maxBars);
                for (int bar = 0; bar < maxBars; bar++) {
                    long barIndex = bar;
                    // The products use long arithmetic so a very long list cannot overflow int.
                    // With 100 samples, bar 0 averages indices 0 to 2 and bar 27 averages 96 to
                    // 99.
                    int start = (int) (list.size() * barIndex / 28L);
                    int end = (int) ((barIndex + 1L) * list.size() / 28L);
                    // Guarantees each sublist holds at least one sample, so every average is
                    // defined.
                    if (end < start + 1) {
                        end = start + 1;
                    }
                    buckets.add(Double.valueOf(CollectionsKt.averageOfDouble(list.subList(start, end))));
                }
                altitudes = buckets;
            } else {
                altitudes = list;
            }
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (altitudes.isEmpty()) return;

        double low = CollectionsKt.minOrThrow((List<Double>) altitudes);
        double high = CollectionsKt.maxOrThrow((List<Double>) altitudes);
        float spacing = 3 * density;
        // Gaps take up 27 spacings for 28 bars; at width 300 px and density 2 that is (300 - 162)
        // / 28, about 4.9 px per bar.
        float barWidth = (getWidth() - (altitudes.size() - 1) * spacing) / altitudes.size();
        int index = 0;
        for (Object altObj : altitudes) {
            int current = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            float normalized;
            barHeightFraction: {
                double altitude = ((Number) altObj).doubleValue();
                double span = high - low;
                // Spans under 2 draw every bar at 60 percent. Otherwise, with low 100 and high
                // 200, a value of 150 gives 0.5 × 0.8 + 0.2 = 0.6.
                normalized = span < 2.0
                        ? 0.6f
                        : (float) ((altitude - low) / span) * 0.8f + 0.2f;
            }
            float left = index * (barWidth + spacing);
            float top = getHeight() * (1f - normalized);
            float right = left + barWidth;
            float bottom = getHeight();
            barRect.set(left, top, right, bottom);

            // Lower bars are drawn semi-transparent
            int color = accentColor;
            // Only values above low + 0.85 × span pass 0.88 at full opacity; a flat series sits at
            // 0.6, so all of its bars are translucent.
            if (!(normalized > 0.88f)) {
                // Keeps the accent's RGB and replaces its alpha with 0x88.
                color = 0x88000000 | 0xFFFFFF & accentColor;
            }
            paint.setColor(color);
            float radius = 3 * density;
            canvas.drawRoundRect(barRect, radius, radius, paint);
            index = current;
        }
    }
}
