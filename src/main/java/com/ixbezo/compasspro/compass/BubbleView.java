/*
 * Draws a bubble level: a fixed ring with crosshair and a centre target, plus a bubble whose
 * position follows the latest Tilt. setTilt stores the tilt, keeps an accessibility description in
 * tenths of a unit and requests a redraw. onDraw reads the stored tilt and scales each axis into
 * the ring. With no tilt, only the ring, crosshair and target are drawn. The warn colour appears
 * only when the tilt reports itself invalid.
 */
package com.ixbezo.compasspro.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixbezo.compasspro.R;

import androidx.core.graphics.ColorUtils;

import kotlin.ranges.RangesKt;

import unnamed.Tilt;
import unnamed.Vector2;

/**
 * Nível de inclinação — bolha dentro de anéis concêntricos, desenhada com Canvas.
 *
 * Cada eixo do [Tilt] é dividido por 10 e limitado a [-1, 1]. Se o tilt vier
 * absurdo (NaN, infinito), a bolha volta para o centro.
 */
public final class BubbleView extends View {
    /**
     * Null means no reading, so no bubble is drawn.
     */
    public Tilt tilt;

    /**
     * Last X reported in the description, in tenths; the MIN_VALUE sentinel is restored on null so
     * the next reading rewrites the description.
     */
    public int lastTiltX = Integer.MIN_VALUE;

    public int lastTiltY = Integer.MIN_VALUE;

    public final Paint gridlinePaint;

    public final Paint ringPaint;

    public final Paint dotPaint;

    public final Paint haloPaint;

    public final int accentColor;

    public final int warnColor;

    // Bit 2 de mask: ignora attrs (argumentos padrão)
    public BubbleView(Context context, AttributeSet attrs, int mask) {
        // Bit 2 of mask drops attrs; constructors pass 4 (keep) or 6 (drop).
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        float density = this.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5F * density);
        paint.setColor(context.getColor(R.color.compass_text_muted));
        this.gridlinePaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density * 2.0F);
        this.ringPaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.dotPaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.haloPaint = paint;
        this.accentColor = context.getColor(R.color.compass_accent);
        this.warnColor = context.getColor(R.color.compass_warn);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = (float) this.getWidth() / 2.0F;
        float cy = (float) this.getHeight() / 2.0F;
        // Ring is 23% of the shorter side, bubble 30% of that: a 400 px view gives ringR 92 and
        // dotR 27.6.
        float ringR = (float) Math.min(this.getWidth(), this.getHeight()) * 0.23F;
        float dotR = 0.3F * ringR;
        Tilt tilt = this.tilt;
        // A null tilt uses the accent colour; only a non-null, invalid tilt turns the drawing to
        // the warn colour.
        int color = tilt != null && !tilt.isValid() ? this.warnColor : this.accentColor;
        canvas.drawCircle(cx, cy, ringR, this.gridlinePaint);
        canvas.drawLine(cx - ringR, cy, cx + ringR, cy, this.gridlinePaint);
        canvas.drawLine(cx, cy - ringR, cx, cy + ringR, this.gridlinePaint);
        this.ringPaint.setColor(color);
        // The centre target has the bubble's radius, so a level device shows the bubble exactly
        // filling it.
        canvas.drawCircle(cx, cy, dotR, this.ringPaint);
        // Grid and target are drawn before this return, so they appear even without a reading.
        if (tilt == null) {
            return;
        }
        float tiltX = tilt.x;
        float tiltY = tilt.y;
        Vector2 offset;
        // abs ≤ MAX_VALUE is false for both infinity and NaN, so those readings park the bubble at
        // the centre.
        if (Math.abs(tiltX) <= Float.MAX_VALUE && Math.abs(tiltY) <= Float.MAX_VALUE) {
            float tiltXn = RangesKt.coerceIn(tiltX / 10.0F, -1.0F, 1.0F);
            // Y is negated because screen y grows downward, so a positive tilt.y moves the bubble
            // up.
            float tiltYn = -RangesKt.coerceIn(tiltY / 10.0F, -1.0F, 1.0F);
            float length = (float) Math.hypot(tiltXn, tiltYn);
            // Clamping each axis alone lets corners exceed the unit circle: tilt (10, 10) becomes
            // (1, −1), length 1.414, rescaled to (0.707, −0.707).
            if (length > 1.0F) {
                tiltXn /= length;
                tiltYn /= length;
            }
            offset = new Vector2(tiltXn, tiltYn);
        } else {
            offset = new Vector2(0.0F, 0.0F);
        }

        // Limiting travel to ringR − dotR keeps the whole bubble inside the ring; at full tilt its
        // edge touches it.
        float travel = ringR - dotR;
        float bubbleX = offset.x * travel + cx;
        float bubbleY = offset.y * travel + cy;
        // Alphas 51 and 153 of 255 give a 20% halo and a 60% bubble.
        this.haloPaint.setColor(ColorUtils.setAlphaComponent(color, 51));
        this.dotPaint.setColor(ColorUtils.setAlphaComponent(color, 153));
        canvas.drawCircle(bubbleX, bubbleY, 1.25F * dotR, this.haloPaint);
        canvas.drawCircle(bubbleX, bubbleY, dotR, this.dotPaint);
    }

    public final void setTilt(Tilt newTilt) {
        this.tilt = newTilt;
        if (newTilt == null) {
            this.setContentDescription(null);
            this.lastTiltX = Integer.MIN_VALUE;
            this.lastTiltY = Integer.MIN_VALUE;
        } else {
            // Tenths are rounded: x = 1.234 gives 12 and is described as 1.2.
            int currentX = Math.round(newTilt.x * 10.0F);
            int currentY = Math.round(newTilt.y * 10.0F);
            // Só atualiza a descrição quando o valor arredondado muda
            if (currentX != this.lastTiltX || currentY != this.lastTiltY) {
                this.lastTiltX = currentX;
                this.lastTiltY = currentY;
                this.setContentDescription(this.getContext().getString(R.string.compass_bubble_description,
                        (float) currentX / 10.0F, (float) currentY / 10.0F));
            }
        }
        invalidate();
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public BubbleView(Context context) {
        this(context, (AttributeSet) null, 6);
    }
}
