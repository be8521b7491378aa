/*
 * Draws a half-circle gauge: a track arc over the top half of a circle, an accent-colored arc over
 * the first `fraction` of it, the rounded value with a µT unit inside, and "0" and "200" labels
 * under the two ends. The constructor builds every paint once from the resources and screen
 * density. onDraw recomputes the geometry from the current size on every draw and reads the public
 * fields `fraction`, `value` and `accent`, so changes to them show on the next draw.
 */
package com.ixbezo.compasspro.tools.magnetic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ixbezo.compasspro.R;

import androidx.core.content.res.ResourcesCompat;

import kotlin.math.MathKt;

/**
 * The big arc gauge: a 180° dial that fills with the accent color by {@link #fraction} and shows the
 * live µT value between the "0" and "200" end labels.
 */
public final class GaugeView extends View {

    public final float density;
    public final float strokeWidth;
    public final Paint track, progress, valueP, unitP, labelP;
    public final RectF arc = new RectF();
    public float fraction;
    public Float value;
    public int accent;

    public GaugeView(Context ctx) { this(ctx, null); }
    public GaugeView(Context ctx, AttributeSet attrs) { this(ctx, attrs, 0); }
    public GaugeView(Context ctx, AttributeSet attrs, int mask) {
        // The last argument is a mask of defaulted arguments: bit 2 drops the attribute set.
        super(ctx, (mask & 2) != 0 ? null : attrs, 0);
        // Default accent, used for both the progress arc and the value text until a caller changes
        // it.
        accent = ctx.getColor(R.color.tool_magnetic);
        density = getResources().getDisplayMetrics().density;
        // The stroke is 14dp in pixels, so a density of 2 gives 28px for both arcs.
        strokeWidth = density * 14f;

        track = new Paint(Paint.ANTI_ALIAS_FLAG);
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(strokeWidth);
        // Round caps reach half a stroke past each arc end, which the top margin in onDraw allows
        // for.
        track.setStrokeCap(Paint.Cap.ROUND);
        track.setColor(ctx.getColor(R.color.compass_surface_strong));

        progress = new Paint(Paint.ANTI_ALIAS_FLAG);
        progress.setStyle(Paint.Style.STROKE);
        progress.setStrokeWidth(strokeWidth);
        progress.setStrokeCap(Paint.Cap.ROUND);

        valueP = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueP.setTextAlign(Paint.Align.CENTER);
        valueP.setTextSize(sp(72));
        valueP.setTypeface(ResourcesCompat.getFont(ctx, R.font.arialbd));

        unitP = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitP.setTextAlign(Paint.Align.CENTER);
        unitP.setTextSize(sp(20));
        unitP.setColor(ctx.getColor(R.color.compass_text_secondary));
        unitP.setTypeface(ResourcesCompat.getFont(ctx, R.font.arial));

        labelP = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelP.setTextAlign(Paint.Align.CENTER);
        labelP.setTextSize(sp(14));
        labelP.setColor(ctx.getColor(R.color.compass_text_muted));
        labelP.setTypeface(ResourcesCompat.getFont(ctx, R.font.arial));
    }

    /**
     * Converts scaled pixels to pixels, so the text sizes follow the user's font scale as well as
     * density.
     */
    public final float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float sw = strokeWidth;
        // Leaves half a stroke plus 4dp above the arc so the thick top of the stroke is not
        // clipped.
        float top = sw / 2f + 4 * density;
        // The radius must fit both half the width and the height minus a 28dp strip for the
        // labels. With width 400, height 300 and density 2: top = 14 + 8 = 22, and min(178, 222)
        // gives a radius of 178.
        float available = Math.min(getWidth() / 2f - top, getHeight() - top - 28 * density);
        // A view too small for any arc draws nothing.
        if (available <= 0) return;

        float cx = getWidth() / 2f;
        float cy = top + available;
        arc.set(cx - available, cy - available, cx + available, cy + available);

        // Android measures angles clockwise from 3 o'clock, so starting at 180 and sweeping 180
        // covers the top half from left to right.
        canvas.drawArc(arc, 180, 180, false, track);
        if (fraction > 0) {
            progress.setColor(accent);
            // The sweep scales with fraction, so 0.5 gives 90° and ends at the top center.
            canvas.drawArc(arc, 180, 180 * fraction, false, progress);
        }

        valueP.setColor(accent);
        // A null value shows a dash instead of a number.
        String text = value == null ? "—" : String.valueOf(MathKt.roundToInt(value));
        // The value's baseline sits 28% of the radius above the circle's center, and the unit sits
        // 28sp lower.
        canvas.drawText(text, cx, cy - available * 0.28f, valueP);
        canvas.drawText("µT", cx, cy - available * 0.28f + sp(28), unitP);

        // The labels are centered under the arc's left and right ends, 18sp below the center line.
        canvas.drawText("0", cx - available, cy + sp(18), labelP);
        canvas.drawText("200", cx + available, cy + sp(18), labelP);
    }
}
