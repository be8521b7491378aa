/*
 * Draws a compass dial whose ring, ticks, degree labels and cardinal letters are rotated by
 * currentHeading, so the current heading sits at the top. setHeading normalises the new value into
 * targetHeading. The first call jumps currentHeading straight to it and notifies the listener.
 * Later calls post the animator on the animation clock, unless one is already running. The
 * animating flag, animStartTime and headingState are the state shared with that animator.
 * Detaching removes the posted animator, and re-attaching reposts it once a heading has been set.
 */
package com.ixbezo.compasspro.compass;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.ixbezo.compasspro.R;

import kotlin.jvm.functions.Function1;

import unnamed.CardinalFormatter;
import unnamed.DeferredTask;
import unnamed.DialTicks;
import unnamed.HeadingState;

/**
 * Dial da bússola desenhado direto em Canvas: anel, ticks a cada 5°, graus,
 * cardeais, marcador do heading travado e seta fixa no topo.
 *
 * O primeiro setHeading posiciona o dial direto; os seguintes disparam a
 * animação em {@link #animator}.
 */
public final class CompassDialView extends View {
    public static final int STABLE;

    /**
     * Angle the dial is drawn at; setHeading writes it only on the first call, later calls change
     * only targetHeading.
     */
    public float currentHeading;

    public long animStartTime;

    /**
     * Guards against posting the animator twice; cleared on detach so a later setHeading or attach
     * can post again.
     */
    public boolean animating;

    /**
     * Stays false until the first setHeading, so attaching before any heading starts no animation.
     */
    public boolean initialized;

    /**
     * Receives currentHeading, boxed as a Float.
     */
    public Function1 onHeadingChanged;

    /**
     * Null hides the locked-heading marker.
     */
    public Float lockedHeading;

    /**
     * Always in [0, 360) after setHeading; getHeading returns this, not the angle currently drawn.
     */
    public float targetHeading;

    /**
     * Seeded with the first heading and zero velocity.
     */
    public final HeadingState headingState = new HeadingState();

    /**
     * Field order matters: density must be set before the dp sizes and the stroke paints below use
     * it.
     */
    public final float density = getResources().getDisplayMetrics().density;
    public final float outerInset = 26.0F * density;
    public final float minorTickLen = 6.0F * density;
    public final float mediumTickLen = density * 11.0F;
    public final float majorTickLen = 16.0F * density;
    public final float degreeLabelOffset = 30.0F * density;
    public final float northLabelOffset = density * 15.0F;
    /**
     * The arrow half-width reuses the 6 dp of the minor tick length.
     */
    public final float arrowHalfWidth = minorTickLen;
    public final float arrowTipLen = density * 10.0F;
    public final Paint ringPaint = createStrokePaint(R.color.compass_text_muted, 1.0F);
    public final Paint minorTickPaint = createStrokePaint(R.color.compass_text_muted, 1.0F);
    public final Paint mediumTickPaint = createStrokePaint(R.color.compass_text_secondary, 1.5F);
    public final Paint majorTickPaint = createStrokePaint(R.color.compass_text_primary, 2.5F);
    public final Paint northTickPaint = createStrokePaint(R.color.compass_north, 2.5F);
    public final Paint arrowPaint;
    public final Paint lockedArrowPaint;
    public final Paint labelPaint;
    public final Paint northLabelPaint;
    public final Paint degreeLabelPaint;
    public final Path arrowPath;
    public final DeferredTask animator;

    static {
        STABLE = 0;
    }

    // Bit 2 de mask: ignora attrs (argumentos padrão)
    public CompassDialView(Context context, AttributeSet attrs, int mask) {
        // Bit 2 of mask drops attrs; the two-argument constructor passes 4 (keep) and the
        // one-argument constructor passes 6 (drop).
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.getContext().getColor(R.color.compass_text_primary));
        this.arrowPaint = paint;
        Paint lockedPaint = new Paint(1);
        lockedPaint.setStyle(Paint.Style.FILL);
        lockedPaint.setColor(this.getContext().getColor(R.color.compass_accent));
        this.lockedArrowPaint = lockedPaint;
        // Style 1 is Typeface.BOLD; the degree labels below use 0, NORMAL.
        this.labelPaint = this.createTextPaint(R.color.compass_text_primary, 15.0F, Typeface.create("sans-serif-medium", 1));
        this.northLabelPaint = this.createTextPaint(R.color.compass_north, 15.0F, Typeface.create("sans-serif-medium", 1));
        this.degreeLabelPaint = this.createTextPaint(R.color.compass_text_secondary, 11.0F, Typeface.create("sans-serif", 0));
        this.arrowPath = new Path();
        this.animator = new DeferredTask(this, (byte) 3);
    }

    /** Desenha o texto girado em torno de (cx, cy), a radius acima do centro. */
    public static void drawRotatedText(
            Canvas canvas,
            float cx,
            float cy,
            float degrees,
            float radius,
            String text,
            Paint paint) {

        canvas.save();
        canvas.rotate(degrees, cx, cy);
        float ascent = paint.ascent();
        // Shifting the baseline by −(ascent + descent)/2 centres the glyphs on the point: ascent
        // −14 and descent 4 move the baseline 5 px down.
        canvas.drawText(text, cx, cy - radius - (paint.descent() + ascent) / 2f, paint);
        canvas.restore();
    }

    /**
     * Width is given in dp and scaled by density; round caps soften the tick ends.
     */
    public final Paint createStrokePaint(int colorRes, float widthDp) {
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(widthDp * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(getContext().getColor(colorRes));
        return paint;
    }

    public final Paint createTextPaint(int colorRes, float textSizeSp, Typeface typeface) {
        Paint paint = new Paint(1);
        paint.setColor(getContext().getColor(colorRes));
        paint.setTextAlign(Paint.Align.CENTER);
        // COMPLEX_UNIT_SP scales with the user's font size setting, not only with screen density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics()));
        paint.setTypeface(typeface);
        return paint;
    }

    public final float getHeading() {
        return this.targetHeading;
    }

    public final Float getLockedHeading() {
        return this.lockedHeading;
    }

    public final Function1 getOnHeadingChanged() {
        return this.onHeadingChanged;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes an animation that onDetachedFromWindow cancelled, but only after a first heading
        // exists and nothing is already posted.
        if (this.initialized && !this.animating) {
            this.animating = true;
            this.animStartTime = AnimationUtils.currentAnimationTimeMillis();
            this.postOnAnimation(this.animator);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing the callback and clearing the flag keep a detached view from running the
        // animator and let the next attach or setHeading post it again.
        this.removeCallbacks(this.animator);
        this.animating = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = (float) this.getWidth() / 2.0F;
        float cy = (float) this.getHeight() / 2.0F;
        int[] angles = DialTicks.angles;
        // Example: 600 px wide at density 3 gives half 300, inset 78, r 222; a very small view
        // clamps r to 0.
        float half = Math.min(this.getWidth(), this.getHeight()) / 2.0F;
        float inset = this.outerInset;
        float r = half - inset;
        if (r < 0.0F) {
            r = 0.0F;
        }

        canvas.drawCircle(cx, cy, r, this.ringPaint);
        int[] tickAngles = DialTicks.angles;
        for (int i = 0; i < 72; i++) {
            int tick = tickAngles[i];
            // Subtracting the heading puts the tick for the current heading at the top: with
            // heading 90, tick 90 gets relAngle 0.
            float relAngle = (float) tick - this.currentHeading;
            boolean isNorth = tick == 0;
            // Multiples of 90 get the long 16 dp tick, other multiples of 30 the 11 dp tick, and
            // the rest 6 dp; tick 0 is also major but uses the north paint.
            boolean isMajor = tick % 90 == 0;
            float len;
            if (isMajor) {
                len = this.majorTickLen;
            } else {
                int[] anglesRef = DialTicks.angles;
                len = tick % 30 == 0 ? this.mediumTickLen : this.minorTickLen;
            }
            Paint paint;
            if (isNorth) {
                paint = this.northTickPaint;
            } else if (isMajor) {
                paint = this.majorTickPaint;
            } else {
                int[] anglesRef = DialTicks.angles;
                paint = tick % 30 == 0 ? this.mediumTickPaint : this.minorTickPaint;
            }
            int[] anglesRef = DialTicks.angles;
            float inner = r - len;
            double degrees = relAngle;
            // Angles run clockwise from the top, so x = cx + sin·d and y = cy − cos·d; relAngle 90
            // draws from (cx + inner, cy) to (cx + r, cy).
            canvas.drawLine((float) Math.sin(Math.toRadians(degrees)) * inner + cx,
                    cy - inner * (float) Math.cos(Math.toRadians(degrees)),
                    (float) Math.sin(Math.toRadians(degrees)) * r + cx,
                    cy - (float) Math.cos(Math.toRadians(degrees)) * r, paint);
        }

        // Degree numbers sit 30 dp inside the ring, and cardinal letters 15 dp outside it.
        float degreeLabelR = r - this.degreeLabelOffset;
        float northLabelR = r + this.northLabelOffset;
        int[] labels = DialTicks.labels;
        for (int i = 0; i < 12; i++) {
            int deg = labels[i];
            float angleDeg = (float) deg - this.currentHeading;
            int[] anglesRef = DialTicks.angles;
            drawRotatedText(canvas, cx, cy, angleDeg, degreeLabelR, String.valueOf(deg), this.degreeLabelPaint);
        }

        int[] cardinals = DialTicks.cardinals;
        for (int i = 0; i < 4; i++) {
            int deg = cardinals[i];
            Paint paint = deg == 0 ? this.northLabelPaint : this.labelPaint;
            float angleDeg = (float) deg - this.currentHeading;
            Resources resources = this.getResources();
            int[] anglesRef = DialTicks.angles;
            String cardinal;
            // Only 0, 90, 180 and 270 map to a letter; any other value in cardinals throws an
            // IllegalArgumentException before the letter is localised.
            if (deg == 0) {
                cardinal = "N";
            } else if (deg == 90) {
                cardinal = "E";
            } else if (deg == 180) {
                cardinal = "S";
            } else if (deg == 270) {
                cardinal = "W";
            } else {
                cardinal = null;
            }
            if (cardinal == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            drawRotatedText(canvas, cx, cy, angleDeg, northLabelR, CardinalFormatter.localize(resources, cardinal), paint);
        }

        Float locked = this.lockedHeading;
        Path path = this.arrowPath;
        if (locked != null) {
            float lockedValue = locked.floatValue();
            canvas.save();
            // Rotating by lockedValue − currentHeading keeps the marker on its bearing as the dial
            // turns.
            canvas.rotate(lockedValue - this.currentHeading, cx, cy);
            path.reset();
            float density = this.density;
            // cy − r − inset is the top edge for a square view with r above zero, so the base sits
            // 2 dp below it and the tip points 9 dp toward the centre.
            float baseY = density * 2.0F + (cy - r - inset);
            float halfWidth = 6.0F * density;
            path.moveTo(cx - halfWidth, baseY);
            path.lineTo(halfWidth + cx, baseY);
            path.lineTo(cx, density * 9.0F + baseY);
            path.close();
            canvas.drawPath(path, this.lockedArrowPaint);
            canvas.restore();
        }

        int[] anglesRef = DialTicks.angles;
        // The fixed arrow is not rotated; its base is at 71% of r above the centre (r = 222 gives
        // 157.6 px) and its tip points up.
        float arrowBaseY = cy - r * 0.71F;
        path.reset();
        float halfWidth = this.arrowHalfWidth;
        path.moveTo(cx - halfWidth, arrowBaseY);
        path.lineTo(cx + halfWidth, arrowBaseY);
        path.lineTo(cx, arrowBaseY - this.arrowTipLen);
        path.close();
        canvas.drawPath(path, this.arrowPaint);
    }

    public final void setHeading(float heading) {
        // Java's % keeps the sign, so the double modulo maps −10 to 350 and 370 to 10.
        float normalized = (heading % 360.0F + 360.0F) % 360.0F;
        this.targetHeading = normalized;
        // The first heading is applied without animation, so the dial does not sweep in from 0.
        if (!this.initialized) {
            this.initialized = true;
            HeadingState state = this.headingState;
            state.heading = normalized;
            state.velocity = 0.0F;
            this.currentHeading = normalized;
            this.invalidate();
            Function1 listener = this.onHeadingChanged;
            if (listener != null) {
                listener.invoke(this.currentHeading);
                return;
            }
        } else if (!this.animating) {
            this.animating = true;
            this.animStartTime = AnimationUtils.currentAnimationTimeMillis();
            this.postOnAnimation(this.animator);
            return;
        }
    }

    /**
     * The marker is drawn in onDraw, so a change only needs a redraw.
     */
    public final void setLockedHeading(Float newHeading) {
        this.lockedHeading = newHeading;
        this.invalidate();
    }

    public final void setOnHeadingChanged(Function1 newListener) {
        this.onHeadingChanged = newListener;
    }

    /**
     * Mask 4 keeps attrs.
     */
    public CompassDialView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    /**
     * Mask 6 ignores attrs.
     */
    public CompassDialView(Context context) {
        this(context, (AttributeSet) null, 6);
    }
}
