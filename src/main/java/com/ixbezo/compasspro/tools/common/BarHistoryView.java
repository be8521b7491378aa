package com.ixbezo.compasspro.tools.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.ranges.RangesKt;

/**
 * Draws {@link #values} as a row of rounded vertical bars scaled between {@link #minValue} and
 * {@link #maxValue}. NaN samples are skipped.
 */
public final class BarHistoryView extends View {

    public final Paint barPaint;
    public final RectF barRect = new RectF();

    public float[] values = new float[0];
    public float minValue;
    public float maxValue = 1f;
    public final float density = getResources().getDisplayMetrics().density;

    /** When bit 2 of {@code defaultsMask} is set, {@code attrs} is ignored. */
    public BarHistoryView(Context context, AttributeSet attrs, int defaultsMask) {
        // Only the value-2 bit matters. The two-argument constructor passes 4 and keeps attrs, and
        // the one-argument one passes 6 and drops them.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
    }

    public BarHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public BarHistoryView(Context context) {
        this(context, null, 6);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int count = values.length;
        if (count == 0) return;

        float barSpacing = 4f * density; // 4dp
        // The bars share the width left after the 4dp gaps. At 300px wide, density 2 and 5 values,
        // each bar is (300 - 4 * 8) / 5 = 53.6px.
        float barWidth = (getWidth() - (count - 1) * barSpacing) / count;
        // When the gaps alone use up the width, nothing is drawn instead of bars with negative
        // width.
        if (barWidth <= 0) return;
        // A radius of half the bar width makes each bar end fully round.
        float cornerRadius = barWidth / 2f;

        for (int i = 0; i < count; i++) {
            float value = values[i];
            if (Float.isNaN(value)) continue;

            // Heights run from 12% of the view at minValue to 100% at maxValue. A value halfway
            // between gives 0.5 * 0.88 + 0.12 = 56%.
            float range = maxValue - minValue;
            float fraction = (value - minValue) / range;
            // Always draw at least a small bar so a low value is still visible.
            float barHeight = (RangesKt.coerceIn(fraction, 0f, 1f) * 0.88f + 0.12f) * getHeight();
            float left = i * (barWidth + barSpacing);
            float top = getHeight() - barHeight;
            float right = left + barWidth;
            float bottom = getHeight();

            barRect.set(left, top, right, bottom);
            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);
        }
    }
}
