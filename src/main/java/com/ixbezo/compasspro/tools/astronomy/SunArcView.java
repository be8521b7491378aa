/*
 * Draws a semicircular daylight arc standing on a horizon line near the bottom of the view. The
 * layers are a faint full track, a solid sweep for the filled fraction, an optional sun marker at
 * a position along the arc, and an optional centered label. The public fields fraction, altitude
 * and label are read only in onDraw. Assigning them does not redraw the view here, so a redraw
 * needs invalidate().
 */
package com.ixbezo.compasspro.tools.astronomy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixbezo.compasspro.R;

import androidx.core.graphics.ColorUtils;

/** Horizon-to-horizon daylight arc with the daylight fraction filled and a position marker. */
public final class SunArcView extends View {
  /**
   * Field initializers run in declaration order after the View superclass constructor, so density
   * is set before strokeWidth reads it and before the constructor body builds the paints.
   */
  public final float density = getResources().getDisplayMetrics().density;
  public final Paint trackPaint;
  public final Paint progressPaint;
  public final Paint horizonPaint;
  public final Paint sunPaint;
  public final Paint haloPaint;
  public final Paint labelPaint;
  public final RectF arcRect = new RectF();
  /**
   * Example: at density 2 the arc stroke is 16 px wide.
   */
  public final float strokeWidth = 8f * density;

  public float fraction; // 0..1 of the arc filled
  public @Nullable Float altitude; // marker position along the arc 0..1, null hides it
  public @Nullable String label;

  public SunArcView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    int sun = context.getColor(R.color.tool_sun);

    trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setStrokeWidth(strokeWidth);
    trackPaint.setStrokeCap(Paint.Cap.ROUND);
    // The track uses the sun color at alpha 0x55, so the unfilled part of the arc reads as a faint
    // copy of the progress stroke.
    trackPaint.setColor(ColorUtils.setAlphaComponent(sun, 0x55));

    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(strokeWidth);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);
    progressPaint.setColor(sun);

    horizonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    horizonPaint.setStyle(Paint.Style.STROKE);
    horizonPaint.setStrokeWidth(1.5f * density);
    horizonPaint.setColor(context.getColor(R.color.compass_text_muted));

    haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    haloPaint.setStyle(Paint.Style.FILL);
    haloPaint.setColor(ColorUtils.setAlphaComponent(sun, 0x40));

    sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    sunPaint.setStyle(Paint.Style.FILL);
    sunPaint.setColor(sun);

    labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    labelPaint.setTextAlign(Paint.Align.CENTER);
    labelPaint.setColor(context.getColor(R.color.compass_text_secondary));
    labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f,
        getResources().getDisplayMetrics()));
  }

  public SunArcView(Context context) {
    this(context, null);
  }

  @Override
  public void onDraw(Canvas canvas) {
    float inset = strokeWidth + 8f * density;
    // The radius must fit both half the width and the height minus 1.5 insets, which leaves room
    // for half the stroke above the peak. Example at density 2: stroke 16 px and inset 32 px. A
    // 600 × 300 view gives min(268, 252) = 252 and cy = 268, so the peak sits 16 px below the top.
    float radius = Math.min(getWidth() / 2f - inset, getHeight() - 1.5f * inset);
    if (radius <= 0f) return;
    float cx = getWidth() / 2f;
    float cy = getHeight() - inset;
    arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

    // Horizon line baseline.
    canvas.drawLine(0f, cy, getWidth(), cy, horizonPaint);

    // Sunrise at left (180°), sunset at right (0°/360°); arc peaks at top.
    canvas.drawArc(arcRect, 180f, 180f, false, trackPaint);
    // The sweep runs clockwise from the left horizon through the top. For example, fraction 0.5
    // sweeps 90° and stops at the peak. A zero fraction skips the draw.
    if (fraction > 0f) {
      canvas.drawArc(arcRect, 180f, fraction * 180f, false, progressPaint);
    }

    // Sun marker on the arc.
    Float markerPosition = altitude;
    if (markerPosition != null) {
      // Maps position 0..1 onto angles 180°..360°. At 0, cos is -1 and sin is 0, which gives the
      // left horizon point. At 0.5 the angle is 270° and sin is -1, which is the top because
      // screen y grows downward. At 1 the marker is at the right horizon point.
      double angleDeg = markerPosition.floatValue() * 180.0 + 180.0;
      double rad = Math.toRadians(angleDeg);
      float mx = (float) Math.cos(rad) * radius + cx;
      float my = (float) Math.sin(rad) * radius + cy;
      // The translucent 17 dp halo is drawn before the 9 dp solid disc, so the disc stays on top.
      canvas.drawCircle(mx, my, 17f * density, haloPaint);
      canvas.drawCircle(mx, my, density * 9f, sunPaint);
    }

    if (label != null) {
      // CENTER alignment centers the text on cx, with its baseline 45% of the radius above the
      // horizon, inside the arc.
      canvas.drawText(label, cx, cy - radius * 0.45f, labelPaint);
    }
  }
}
