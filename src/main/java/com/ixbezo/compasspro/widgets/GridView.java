/*
 * Draws vertical and horizontal lines every step pixels, placed so that one of each passes through
 * the centre point; setShowGrid hides or shows them.
 */
package com.ixbezo.compasspro.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/** Grid over the map: lines every 48 dp through the centre point (the view's middle while there is none). */
public class GridView extends View {
    public PointF centerPoint;
    private boolean showGrid = true;
    /**
     * 48 dp in pixels, fixed at construction.
     */
    private final float step = 48 * getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x80FFFFFF);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setShowGrid(boolean show) {
        showGrid = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showGrid) return;
        float cx = centerPoint != null ? centerPoint.x : getWidth() / 2f;
        float cy = centerPoint != null ? centerPoint.y : getHeight() / 2f;
        // The first line sits at cx modulo step, wrapped into 0 to step even for a negative cx:
        // with step 96 and cx 250, lines fall at 58, 154 and 250.
        for (float x = (cx % step + step) % step; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = (cy % step + step) % step; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
