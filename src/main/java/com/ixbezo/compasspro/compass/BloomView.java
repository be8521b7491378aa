/*
 * Draws four filled rays around the view centre, each turned by an angle derived from the heading.
 * updateShader fits the current skin's path into a box sized from the view, writes the result into
 * basePath and puts a vertical gradient on fillPaint. onDraw only rotates and paints that cached
 * path. Changes of size, skin or fillsView rebuild the cache. Changes of heading only trigger a
 * redraw. Before the view has a non-zero size, basePath stays empty, so nothing is drawn.
 */
package com.ixbezo.compasspro.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BloomSkin;
import unnamed.BloomSkins;
import unnamed.ByteCodec;
import unnamed.DialTicks;

/**
 * "Bloom": 4 raios preenchidos, cada um rotacionado a partir do heading.
 * O gradiente vai da base até a ponta de cada raio com as cores da skin.
 *
 * A silhueta vem da {@link BloomSkin} da skin atual e o shader é recriado a cada mudança
 * de skin OU de tamanho da view.
 */
public final class BloomView extends View {

    /**
     * Raw degrees, not normalised here; onDraw wraps each ray angle itself.
     */
    public float heading;

    public final boolean getFillsView() {
        return fillsView;
    }

    public final void setFillsView(boolean value) {
        // Skipping equal values avoids rebuilding the gradient and path for nothing.
        if (this.fillsView == value) {
            return;
        }
        this.fillsView = value;
        updateShader();
        invalidate();
    }

    // Se true, o bloom ocupa a view inteira; senão fica recuado de edgeInset.
    public boolean fillsView;

    public BloomSkin skin = BloomSkins.all.get(0);

    /**
     * Inset of 26 dp in pixels; at density 2 this is 52 px.
     */
    public final float edgeInset = getResources().getDisplayMetrics().density * 26.0F;
    public final Paint fillPaint;
    public final Path basePath;
    public final android.graphics.Matrix matrix;
    public final RectF srcBounds;
    public final RectF dstRect;
    public final RectF outBounds;

    public final BloomSkin getSkin() {
        return this.skin;
    }

    public final void setSkin(BloomSkin skin) {
        // areEqual also accepts null, so setting the same skin again costs no rebuild.
        if (Intrinsics.areEqual(this.skin, skin)) {
            return;
        }
        this.skin = skin;
        updateShader();
        invalidate();
    }

    public final float getHeading() {
        return this.heading;
    }

    public final void setHeading(float value) {
        this.heading = value;
        invalidate();
    }

    public final void updateShader() {
        // Before layout the size is zero and nothing can be scaled; onSizeChanged calls this again
        // once a real size exists.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        float cx = (float) getWidth() / 2.0f;
        float cy = (float) getHeight() / 2.0f;
        float minDim = Math.min(getWidth(), getHeight());
        float R;
        // Example: a 400×300 view at density 2 with fillsView false gives 150 − 52 = 98 px; a view
        // smaller than twice the inset is clamped to 0.
        if (fillsView) {
            R = minDim / 2f;
        } else {
            int[] angles2 = DialTicks.angles;
            float inset = minDim / 2f - this.edgeInset;
            R = inset < 0.0F ? 0.0F : inset;
        }

        // Escala a forma-base para o comprimento alvo mantendo a proporção 0.596:0.88.
        int[] angles = DialTicks.angles;
        // With R = 98: length 125.44, halfLen 62.72, halfWidth = 125.44·0.596/0.88/2 ≈ 42.48 px.
        float length = R * 1.28f;
        float halfLen = length / 2f;
        float halfWidth = length * 0.596f / 0.88f / 2f;
        RectF dst = this.dstRect;
        dst.set(cx - halfWidth, cy - halfLen, halfWidth + cx, cy + halfLen);

        // Transforma do espaço normalizado direto para as coordenadas em pixels
        Path path = (Path) this.skin.shape.pathProvider.getValue();
        RectF src = this.srcBounds;
        path.computeBounds(src, true);
        Matrix.ScaleToFit fit = Matrix.ScaleToFit.CENTER;
        android.graphics.Matrix matrix = this.matrix;
        // CENTER keeps the path's own aspect ratio and centres it in dst, so a path not shaped
        // 0.596:0.88 is letterboxed rather than stretched.
        matrix.setRectToRect(src, dst, fit);

        Path tmp = (Path) this.skin.shape.pathProvider.getValue();
        Path base = this.basePath;
        // The two-argument transform writes into basePath and leaves the provider's path as it
        // was.
        tmp.transform(matrix, base);

        RectF outBounds = this.outBounds;
        base.computeBounds(outBounds, true);
        BloomSkin skin = this.skin;
        // The gradient runs from the bottom of the fitted shape (startColor) to its top
        // (endColor); CLAMP holds the end colours beyond that span.
        LinearGradient gradient = new LinearGradient(cx, outBounds.bottom, cx, outBounds.top, skin.startColor, skin.endColor, Shader.TileMode.CLAMP);
        this.fillPaint.setShader(gradient);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.updateShader();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = (float) getWidth() / 2.0f;
        float cy = (float) getHeight() / 2.0f;

        // save/restore around each ray keeps the rotations from adding up across rays.
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // Java's % keeps the sign, so adding 360 and taking % again maps any result into [0,
            // 360): −30 becomes 330.
            canvas.rotate(((this.heading * ByteCodec.FACTORS[i] + ByteCodec.ANGLES[i]) % 360.0f + 360.0f) % 360.0f, cx, cy);
            canvas.drawPath(this.basePath, this.fillPaint);
            canvas.restore();
        }
    }

    /**
     * Mask 4 leaves bit 2 clear, so attrs are passed through.
     */
    public BloomView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    /**
     * Mask 6 has bit 2 set, so attrs are ignored.
     */
    public BloomView(Context context) {
        this(context, (AttributeSet) null, 6);
    }

    // Bit 2 de mask: ignora attrs (argumentos padrão)
    public BloomView(Context context, AttributeSet attrs, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        // Flag 1 is ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
        this.basePath = new Path();
        this.matrix = new android.graphics.Matrix();
        this.srcBounds = new RectF();
        this.dstRect = new RectF();
        this.outBounds = new RectF();
    }
}
