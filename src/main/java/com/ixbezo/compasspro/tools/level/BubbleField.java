/*
 * Draws a two-axis bubble level: three rings, a crosshair, a small center circle and a translucent
 * bubble offset by roll (tilt.x) and pitch (tilt.y). A value of 10 in either axis reaches full
 * deflection. setTilt stores the reading, refreshes the accessibility description only when the
 * values rounded to tenths change, and always requests a redraw. onDraw reads tilt and uses warn
 * when Tilt.isInTiltRange reports false.
 */
package com.ixbezo.compasspro.tools.level;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbezo.compasspro.R;

import androidx.core.graphics.ColorUtils;

import kotlin.Pair;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import unnamed.Tilt;
import unnamed.Vector2;

/**
 * Двухосевой пузырьковый индикатор. Рисует концентрические кольца,
 * перекрестие и полупрозрачный пузырь, сдвинутый на основе roll/pitch.
 * Цвет меняется на warn, когда наклон вне допуска.
 *
 * tilt передаётся через {@link #setTilt(Tilt)}. Описание для accessibility
 * обновляется только при изменении значений, округлённых до 0.1.
 */
public final class BubbleField extends View {

    public final int accentColor = getContext().getColor(R.color.compass_accent);
    public final int warnColor = getContext().getColor(R.color.compass_warn);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * When tilt is null, no bubble is drawn.
     */
    public Tilt tilt;
    /**
     * lastTilt holds the last described (roll, pitch) in tenths. Integer.MIN_VALUE is a sentinel
     * that ordinary readings don't round to, so the next reading counts as new.
     */
    public Pair lastTilt = new Pair((Integer) Integer.MIN_VALUE, (Integer) Integer.MIN_VALUE);

    public BubbleField(@NonNull Context context) {
        this(context, null, 6);
    }

    public BubbleField(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // defaultsMask: бит 2 — attrs не передан (null), бит 4 — defStyleAttr по умолчанию (0).
    public BubbleField(@NonNull Context context, @Nullable AttributeSet attrs, int defaultsMask) {
        // Only bit 2 of the mask is tested; defStyleAttr is always 0.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f * density);
        ringPaint.setColor(getContext().getColor(R.color.compass_text_muted));
        dotStrokePaint.setStyle(Paint.Style.STROKE);
        dotStrokePaint.setStrokeWidth(2f * density);
        dotFillPaint.setStyle(Paint.Style.FILL);
        haloPaint.setStyle(Paint.Style.FILL);
    }

    public void setTilt(@Nullable Tilt tilt) {
        this.tilt = tilt;
        if (tilt != null) {
            float pitch = tilt.y;
            float roll = tilt.x;
            // abs(x) <= Float.MAX_VALUE is false for NaN and infinities, so only finite pairs get
            // a description.
            if (java.lang.Math.abs(roll) <= Float.MAX_VALUE && java.lang.Math.abs(pitch) <= Float.MAX_VALUE) {
                // Values are kept in tenths: roll 1.234 gives 12 and pitch -0.06 gives -1, which
                // are described as 1.2 and -0.1.
                int rollR = MathKt.roundToInt(roll * 10f);
                int pitchR = MathKt.roundToInt(pitch * 10f);
                Pair key = new Pair(rollR, pitchR);
                // When the rounded key is unchanged, the description is left alone, but the view
                // still redraws because the raw tilt may have moved within the tenth.
                if (key.equals(lastTilt)) {
                    invalidate();
                    return;
                }
                lastTilt = key;
                setContentDescription(getContext().getString(R.string.compass_bubble_description,
                        rollR / 10f, pitchR / 10f));
                invalidate();
                return;
            }
        }
        // A null or non-finite tilt clears the description and resets the sentinel, so the next
        // finite reading is described again.
        setContentDescription(null);
        lastTilt = new Pair((Integer) Integer.MIN_VALUE, (Integer) Integer.MIN_VALUE);
        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the outer ring inside the view. If the view is too
        // small for any radius, nothing is drawn.
        float maxR = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        if (maxR <= 0) {
            return;
        }
        // A null tilt counts as in range, so the center circle is then drawn in accent.
        int color = tilt != null && !tilt.isInTiltRange() ? warnColor : accentColor;
        canvas.drawCircle(cx, cy, maxR, ringPaint);
        canvas.drawCircle(cx, cy, maxR * 0.66f, ringPaint);
        canvas.drawCircle(cx, cy, maxR * 0.33f, ringPaint);
        canvas.drawLine(cx - maxR, cy, cx + maxR, cy, ringPaint);
        canvas.drawLine(cx, cy - maxR, cx, cy + maxR, ringPaint);

        float bubbleR = maxR * 0.19f;
        dotStrokePaint.setColor(color);
        // The center circle is drawn before the null check, so it appears even with no tilt data.
        canvas.drawCircle(cx, cy, maxR * 0.14f, dotStrokePaint);

        Vector2 d;
        if (tilt != null) {
            float roll = tilt.x;
            float pitch = tilt.y;
            if (java.lang.Math.abs(roll) <= Float.MAX_VALUE && java.lang.Math.abs(pitch) <= Float.MAX_VALUE) {
                // Dividing by 10 and clamping makes 10 units the full deflection. Pitch is negated
                // because screen y grows downward, so a positive pitch moves the bubble up.
                float xn = RangesKt.coerceIn(roll / 10f, -1f, 1f);
                float yn = -RangesKt.coerceIn(pitch / 10f, -1f, 1f);
                float len = (float) Math.hypot(xn, yn);
                // Diagonals are pulled back onto the unit circle. Roll 8 and pitch 8 give (0.8,
                // -0.8), length about 1.13, scaled to about (0.707, -0.707). Roll 3 and pitch 4
                // give length 0.5 and are left unchanged.
                if (len > 1f) {
                    xn /= len;
                    yn /= len;
                }
                d = new Vector2(xn, yn);
            } else {
                // A non-finite reading puts the bubble at the center.
                d = new Vector2(0f, 0f);
            }
        } else {
            // Без данных о наклоне пузырь не рисуется.
            return;
        }

        // At full deflection the bubble's edge touches the outer ring; the halo, 1.28 times
        // larger, can reach past it.
        float maxDist = maxR - bubbleR;
        float bx = cx + d.x * maxDist;
        float by = cy + d.y * maxDist;

        // The halo uses alpha 0x33 and the body 0xCC, over the same base color.
        haloPaint.setColor(ColorUtils.setAlphaComponent(color, 0x33));
        dotFillPaint.setColor(ColorUtils.setAlphaComponent(color, 0xCC));
        canvas.drawCircle(bx, by, bubbleR * 1.28f, haloPaint);
        canvas.drawCircle(bx, by, bubbleR, dotFillPaint);
    }
}
