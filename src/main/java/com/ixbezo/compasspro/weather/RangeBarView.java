/*
 * Draws the whole width as a track in the divider colour, then the span between the two fractions
 * in the warn colour on top of it.
 */
package com.ixbezo.compasspro.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixbezo.compasspro.R;

/** A day's temperature range on the week's scale: a track with the part from startFraction to endFraction filled. */
public final class RangeBarView extends View {
    public float startFraction;
    public float endFraction = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius makes both ends fully round.
        float radius = getHeight() / 2f;
        paint.setColor(getContext().getColor(R.color.compass_divider));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(getContext().getColor(R.color.compass_warn));
        // Fractions scale with the width: at 200 px, 0.25 and 0.75 fill from 50 to 150 px.
        canvas.drawRoundRect(startFraction * getWidth(), 0, endFraction * getWidth(), getHeight(), radius, radius, paint);
    }
}
