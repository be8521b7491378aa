/*
 * Maps headings to x positions around the centre, where the current heading sits, with
 * rangeDegrees spread across the full width. Each setter stores its value and redraws the view.
 */
package com.ixbezo.compasspro.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixbezo.compasspro.R;

/**
 * A compass strip: the headings within rangeDegrees around the current one, ticks every 5°, the
 * compass points and every 30° written, and a centre line with showMarker.
 */
public class CompassView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexed by heading / 45, so it needs eight entries, with entry 0 for 0°.
     */
    private final String[] points = getResources().getStringArray(R.array.cardinal_points);
    private float degrees;
    private int rangeDegrees = 180;
    private boolean showMarker = true;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Scaled density makes the label size follow the user's font scale.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setShowMarker(boolean showMarker) {
        this.showMarker = showMarker;
        invalidate();
    }

    public void setRangeDegrees(int rangeDegrees) {
        this.rangeDegrees = rangeDegrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float perDegree = getWidth() / (float) rangeDegrees;
        float height = getHeight();
        // Starts at the first multiple of 5 at or right of the left edge: heading 3 with range 180
        // gives a left edge of -87 and a first tick at -85.
        for (int d = (int) Math.ceil((degrees - rangeDegrees / 2f) / 5) * 5; d <= degrees + rangeDegrees / 2f; d += 5) {
            float x = centre + (d - degrees) * perDegree;
            // Wraps into 0 to 359 for negative and large values: -85 becomes 275 and 370 becomes
            // 10.
            int heading = (d % 360 + 360) % 360;
            // Multiples of 15 get a tick a third of the height long; the rest get a tick a sixth
            // long.
            canvas.drawLine(x, 0, x, heading % 15 == 0 ? height / 3 : height / 6, linePaint);
            // Multiples of 45 take a point name before multiples of 30, so 90 shows points[2] and
            // 120 shows 120.
            if (heading % 45 == 0) {
                // The baseline sits one descent above the bottom so descenders stay inside the
                // view.
                canvas.drawText(points[heading / 45], x, height - textPaint.descent(), textPaint);
            } else if (heading % 30 == 0) {
                canvas.drawText(String.valueOf(heading), x, height - textPaint.descent(), textPaint);
            }
        }
        if (showMarker) {
            canvas.drawLine(centre, 0, centre, height, linePaint);
        }
    }
}
