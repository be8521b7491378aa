/*
 * Draws a horizontal capsule level: a rounded track with two tick marks, plus a bubble shifted
 * left or right by tiltValue, where 10 reaches the end of its travel. onDraw reads the public
 * fields tiltValue and tiltState, so callers set those fields before a redraw. A null tiltValue
 * leaves only the track and ticks. The bubble is warn-colored when tiltState is TILTED and
 * accent-colored for any other state.
 */
package com.ixbezo.compasspro.tools.level;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbezo.compasspro.R;

import androidx.core.graphics.ColorUtils;

import kotlin.ranges.RangesKt;

import unnamed.LevelState;

/**
 * Горизонтальная капсула-уровень: трек с двумя рисками, поверх которого
 * рисуется пузырь, сдвинутый по значению tilt. Цвет пузыря зависит от tiltState.
 */
public final class EdgeTubeView extends View {

    /** null — пузырь не рисуется. */
    @Nullable public Float tiltValue;
    /** Изначально TILTED — пузырь рисуется warn-цветом. */
    public LevelState tiltState = LevelState.TILTED;

    public final int accentColor = getContext().getColor(R.color.compass_accent);
    public final int warnColor = getContext().getColor(R.color.compass_warn);
    public int describedTenths = Integer.MIN_VALUE;

    public final Paint trackFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trackStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density = getResources().getDisplayMetrics().density;
    public final RectF trackRect = new RectF();

    public EdgeTubeView(@NonNull Context context) {
        this(context, null, 6);
    }

    public EdgeTubeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // defaultsMask: бит 2 — attrs не передан (null), бит 4 — defStyleAttr по умолчанию (0).
    public EdgeTubeView(@NonNull Context context, @Nullable AttributeSet attrs, int defaultsMask) {
        // Only bit 2 of the mask is tested; defStyleAttr is always 0.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        trackFillPaint.setStyle(Paint.Style.FILL);
        trackFillPaint.setColor(getContext().getColor(R.color.compass_surface));
        trackStrokePaint.setStyle(Paint.Style.STROKE);
        trackStrokePaint.setStrokeWidth(1.5f * density);
        trackStrokePaint.setColor(getContext().getColor(R.color.compass_text_muted));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(2f * density);
        tickPaint.setColor(getContext().getColor(R.color.compass_text_muted));
        bubblePaint.setStyle(Paint.Style.FILL);
        haloPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        float strokeOffset = trackStrokePaint.getStrokeWidth();
        // The track is inset by the stroke width on every side so its outline isn't clipped. A
        // corner radius of half the height gives fully round ends.
        trackRect.set(strokeOffset, strokeOffset, getWidth() - strokeOffset, getHeight() - strokeOffset);
        float r = trackRect.height() / 2f;
        canvas.drawRoundRect(trackRect, r, r, trackFillPaint);
        canvas.drawRoundRect(trackRect, r, r, trackStrokePaint);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Ticks scale with track height. For a 40 px track, they sit 17.2 px either side of center
        // and reach 15.6 px above and below it.
        float tickOffset = trackRect.height() * 0.43f;
        float tickLen = trackRect.height() * 0.39f;
        canvas.drawLine(cx - tickOffset, cy - tickLen, cx - tickOffset, cy + tickLen, tickPaint);
        canvas.drawLine(cx + tickOffset, cy - tickLen, cx + tickOffset, cy + tickLen, tickPaint);

        Float v = tiltValue;
        if (v == null) {
            return;
        }
        // Если значение null — пузырь не рисуем (см. выше).
        float value = v;
        // Only TILTED selects warn; any other state uses accent.
        int color = (tiltState == LevelState.TILTED) ? warnColor : accentColor;
        float bubbleR = trackRect.height() * 0.31f;
        // maxShift keeps the bubble inside the track with a 6 dp gap. For a 300 × 40 px track at
        // density 2: bubbleR is 12.4, and maxShift is 150 - 12.4 - 12 = 125.6.
        float maxShift = (trackRect.width() / 2f) - bubbleR - 6f * density;
        // A value of 5 moves the bubble 0.5 × maxShift to the right. Values beyond ±10 clamp to
        // the ends, and NaN or infinity keep the bubble centered.
        float bx = cx + (java.lang.Math.abs(value) <= Float.MAX_VALUE ? RangesKt.coerceIn(value / 10f, -1f, 1f) : 0f) * maxShift;
        float by = cy;

        // The halo uses alpha 0x33 and the bubble 0xDD, over the same state color.
        haloPaint.setColor(ColorUtils.setAlphaComponent(color, 0x33));
        bubblePaint.setColor(ColorUtils.setAlphaComponent(color, 0xDD));
        canvas.drawCircle(bx, by, bubbleR * 1.25f, haloPaint);
        canvas.drawCircle(bx, by, bubbleR, bubblePaint);
    }
}
