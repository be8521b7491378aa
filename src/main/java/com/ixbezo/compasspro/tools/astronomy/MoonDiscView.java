package com.ixbezo.compasspro.tools.astronomy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixbezo.compasspro.R;

import kotlin.ranges.RangesKt;

/**
 * A large phase-aware moon: a dark disc with a lit half/crescent/gibbous shape drawn from the
 * lunar phase fraction and the waxing flag.
 */
public final class MoonDiscView extends View {
  /**
   * Rect, path and paints are allocated once so onDraw allocates nothing per frame.
   */
  public final RectF outerRect = new RectF();
  public final RectF innerRect = new RectF();
  public final Path path = new Path();
  public final Paint darkPaint;
  public final Paint litPaint;
  public final Paint outlinePaint;

  public double phase;
  public boolean waxing = true;

  public MoonDiscView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    float dp = getResources().getDisplayMetrics().density;
    darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    darkPaint.setStyle(Paint.Style.FILL);
    darkPaint.setColor(context.getColor(R.color.tool_moon_dark));
    outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setStrokeWidth(1.5f * dp);
    outlinePaint.setColor(context.getColor(R.color.compass_text_muted));
    litPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    litPaint.setStyle(Paint.Style.FILL);
    litPaint.setColor(context.getColor(R.color.tool_moon_lit));
  }

  public MoonDiscView(Context context) {
    this(context, null);
  }

  @Override
  public void onDraw(Canvas canvas) {
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    // The radius is reduced by the outline stroke width so the outline stays inside the view
    // bounds.
    float radius = Math.min(getWidth(), getHeight()) / 2f - outlinePaint.getStrokeWidth();
    // Nothing is drawn before layout or when the view is too small for a disc.
    if (radius <= 0f) return;

    // Dark disc base.
    canvas.drawCircle(cx, cy, radius, darkPaint);

    // Illuminated fraction k: 0 = new (no light), 1 = full.
    double k = RangesKt.coerceIn(phase, 0.0, 1.0);
    // rx is the terminator ellipse's half-width. It equals radius at k = 0 or 1 and 0 at k = 0.5;
    // with k = 0.25 and radius 100, rx = |1 − 0.5|·100 = 50.
    float rx = (float) Math.abs(1.0 - k * 2.0) * radius;
    // Waxing lights the right side, otherwise the left.
    boolean litOnRight = waxing;

    float top = cy - radius;
    float bottom = cy + radius;
    outerRect.set(cx - radius, top, cx + radius, bottom);
    innerRect.set(cx - rx, top, cx + rx, bottom);

    // The path is reused across frames, so it must be reset before rebuilding.
    path.reset();
    // Outer semicircle of the lit side, then the terminator ellipse on the other side.
    if (litOnRight) {
      path.moveTo(cx, top);
      path.arcTo(outerRect, -90f, 180f); // right half
      // terminator (from bottom to top) bulging left/right per fullness
      path.arcTo(innerRect, 90f, phase < 0.5 ? -180f : 180f);
    } else {
      path.moveTo(cx, top);
      path.arcTo(outerRect, -90f, -180f); // left half
      // The sweep sign depends on the raw phase, not on k, so which way the terminator bulges
      // follows the phase value.
      path.arcTo(innerRect, 90f, phase < 0.5 ? 180f : -180f);
    }
    path.close();
    canvas.drawPath(path, litPaint);

    // The outline is drawn last so it sits over the edge of the lit shape.
    canvas.drawCircle(cx, cy, radius, outlinePaint);
  }
}
