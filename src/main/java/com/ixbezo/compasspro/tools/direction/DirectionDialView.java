/*
 * Draws a round direction dial with a fixed triangle at the top, an "N" letter placed around the
 * ring at northBearing and, only when enabled, a marker on the outer ring plus a needle turned to
 * targetBearing. Callers push readings through update, which copies the first pair as given, eases
 * later pairs toward the new values and requests a redraw. onDraw only reads the stored state. The
 * active color is muted when disabled, accent when aligned and warn otherwise. onMeasure makes the
 * view square from the width.
 */
package com.ixbezo.compasspro.tools.direction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbezo.compasspro.R;

/**
 * Кастомный view: циферблат направления с меткой севера и стрелкой на цель.
 */
public final class DirectionDialView extends View {

    /**
     * Colors are resolved once, when the view is constructed, from the context's resources.
     */
    public final int accentColor = getContext().getColor(R.color.compass_accent);
    public final int warnColor = getContext().getColor(R.color.compass_warn);
    public final int mutedColor = getContext().getColor(R.color.compass_text_muted);
    public final int dividerColor = getContext().getColor(R.color.compass_divider);
    public final int primaryTextColor = getContext().getColor(R.color.compass_text_primary);

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path arrowPath = new Path();

    /**
     * Both bearings are in degrees clockwise from the top of the view: onDraw maps them with sin
     * for x and minus cos for y, so 0 is up and 90 is right.
     */
    public float targetBearing = 0f;
    public float northBearing = 0f;
    /**
     * hasBearing stays false until the first update, so the first reading is taken directly
     * instead of sweeping in from 0.
     */
    public boolean hasBearing = false;
    public boolean aligned = false;
    public boolean enabled = false;

    /**
     * density converts the dp sizes used in onDraw into pixels.
     */
    public final float density = getResources().getDisplayMetrics().density;

    public DirectionDialView(@NonNull Context context) {
        // Mask 6 sets bit 2, so attrs is passed to View as null.
        this(context, null, 6);
    }

    public DirectionDialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // defaultsMask: бит 2 — attrs не передан (null), бит 4 — defStyleAttr по умолчанию (0).
    public DirectionDialView(@NonNull Context context, @Nullable AttributeSet attrs, int defaultsMask) {
        // Only bit 2 of the mask is tested; defStyleAttr is 0 whatever the mask holds.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(context.getColor(R.color.compass_north));
    }

    public void update(float targetBearing, float northBearing, boolean aligned, boolean enabled) {
        this.aligned = aligned;
        this.enabled = enabled;
        if (!hasBearing) {
            this.targetBearing = targetBearing;
            this.northBearing = northBearing;
            hasBearing = true;
        } else {
            // Each call moves 35% of the remaining shortest arc, so repeated calls with a steady
            // reading converge on it.
            this.targetBearing = smoothAngle(this.targetBearing, targetBearing, 0.35f);
            this.northBearing = smoothAngle(this.northBearing, northBearing, 0.35f);
        }
        // invalidate schedules onDraw, which redraws from the stored fields.
        invalidate();
    }

    /** Сдвигает угол к цели по кратчайшей дуге на долю factor. */
    private static float smoothAngle(float current, float target, float factor) {
        // The double modulo keeps delta in [0, 360) even when target is below current, because
        // Java's % keeps the sign of the dividend: current 350, target 10 gives -340, then 20.
        float delta = ((target - current) % 360f + 360f) % 360f;
        // A delta above 180 becomes negative to take the short way. For current 10, target 350:
        // delta 340 becomes -20, giving 10 - 7 = 3. Results are not wrapped into 0..360, which
        // sin, cos and rotate tolerate.
        return (delta > 180f ? delta - 360f : delta) * factor + current;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        float diameter = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 14 dp margin leaves room outside the ring for the top triangle (about 9.9 dp) and
        // the 11 dp target marker.
        float outerR = diameter / 2f - 14f * density;

        boolean enabledAligned = enabled && aligned;
        int activeColor = !enabled ? mutedColor : (aligned ? accentColor : warnColor);

        // When enabled and aligned, the accent RGB is kept and its alpha replaced by 0x14 for a
        // faint tint. Otherwise a fixed, almost transparent white is used.
        fillPaint.setColor(enabledAligned ? (0x14000000 | (accentColor & 0xFFFFFF)) : 0x08FFFFFF);
        canvas.drawCircle(cx, cy, outerR, fillPaint);

        strokePaint.setColor(enabledAligned ? accentColor : dividerColor);
        strokePaint.setStrokeWidth((enabledAligned ? 3f : 2f) * density);
        canvas.drawCircle(cx, cy, outerR, strokePaint);

        strokePaint.setColor(dividerColor);
        strokePaint.setStrokeWidth(1f * density);
        canvas.drawCircle(cx, cy, outerR * 0.64f, strokePaint);
        canvas.drawCircle(cx, cy, outerR * 0.29f, strokePaint);

        fillPaint.setColor(0x14FFFFFF);
        // The two thin rectangles form a 1 dp crosshair reaching 86% of the radius.
        canvas.drawRect(cx - 0.5f * density, cy - outerR * 0.86f, cx + 0.5f * density, cy + outerR * 0.86f, fillPaint);
        canvas.drawRect(cx - outerR * 0.86f, cy - 0.5f * density, cx + outerR * 0.86f, cy + 0.5f * density, fillPaint);

        // The downward triangle is fixed at 12 o'clock: its base sits triHeight above the ring and
        // its tip 0.3 × triHalf inside it.
        float triTop = cy - outerR;
        float triHalf = 9f * density;
        float triHeight = triHalf * 1.1f;
        fillPaint.setColor(primaryTextColor);
        // arrowPath is shared with the needle, so it must be reset before each shape.
        arrowPath.reset();
        arrowPath.moveTo(cx - triHalf, triTop - triHeight);
        arrowPath.lineTo(cx + triHalf, triTop - triHeight);
        arrowPath.lineTo(cx, triTop + triHalf * 0.3f);
        arrowPath.close();
        canvas.drawPath(arrowPath, fillPaint);

        double northArc = Math.toRadians(northBearing);
        textPaint.setTextSize(14f * density);
        float letterR = outerR * 0.80f;
        float nx = cx + letterR * (float) Math.sin(northArc);
        float ny = cy - letterR * (float) Math.cos(northArc);
        // drawText takes a baseline, so adding a third of the text size moves the letter's middle
        // close to the point 80% out along northBearing.
        canvas.drawText("N", nx, ny + textPaint.getTextSize() / 3f, textPaint);

        if (enabled) {
            // Маркер цели на внешнем кольце.
            double targetArc = Math.toRadians(targetBearing);
            float mx = cx + (float) Math.sin(targetArc) * outerR;
            float my = cy - (float) Math.cos(targetArc) * outerR;
            fillPaint.setColor(primaryTextColor);
            // An 11 dp primary-colored disc under an 8 dp active disc leaves a 3 dp rim around the
            // marker.
            canvas.drawCircle(mx, my, 11f * density, fillPaint);
            fillPaint.setColor(activeColor);
            canvas.drawCircle(mx, my, 8f * density, fillPaint);

            // The needle is built pointing up, then rotated about the center. restore undoes the
            // rotation for anything drawn later on this canvas.
            canvas.save();
            canvas.rotate(targetBearing, cx, cy);
            float needleLen = outerR * 0.50f;
            arrowPath.reset();
            arrowPath.moveTo(cx, cy - needleLen);
            arrowPath.lineTo(cx + needleLen * 0.62f, cy + needleLen * 0.8f);
            arrowPath.lineTo(cx, cy + needleLen * 0.42f);
            arrowPath.lineTo(cx - needleLen * 0.62f, cy + needleLen * 0.8f);
            arrowPath.close();
            fillPaint.setColor(activeColor);
            canvas.drawPath(arrowPath, fillPaint);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read, and its size is used for both sides, so the height spec is
        // ignored.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }
}
