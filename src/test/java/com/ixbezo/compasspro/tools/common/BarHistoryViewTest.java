/*
 * Draws a BarHistoryView holding three values into a 300×100 bitmap, then measures each bar by
 * counting opaque pixels down one column.
 */
package com.ixbezo.compasspro.tools.common;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarHistoryViewTest {

    /** Bars run from 12% of the height at the minimum to the full height at the maximum; NaN is skipped. */
    @Test
    public void barHeightsFollowValuesBetweenMinAndMax() {
        BarHistoryView view = new BarHistoryView(RuntimeEnvironment.getApplication());
        view.barPaint.setColor(Color.BLACK);
        view.values = new float[]{0f, Float.NaN, 10f};
        view.minValue = 0f;
        view.maxValue = 10f;
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 100);
        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // Columns 48, 150 and 251 sit in the first, second and third bar across 300 px. The
        // minimum 0 gives 12% of 100 px = 12, the NaN slot draws nothing, and the maximum 10 fills
        // all 100.
        assertEquals(12, barHeight(bitmap, 48));
        assertEquals(0, barHeight(bitmap, 150));
        assertEquals(100, barHeight(bitmap, 251));
    }

    /**
     * Counts pixels with alpha over 128 anywhere in column x, not only one unbroken run, so the
     * result is a bar height only while nothing else opaque is drawn in that column.
     */
    private static int barHeight(Bitmap bitmap, int x) {
        int height = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            if (Color.alpha(bitmap.getPixel(x, y)) > 128) height++;
        }
        return height;
    }
}
