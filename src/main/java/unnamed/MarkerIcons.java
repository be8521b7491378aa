/*
 * Draws marker images as bitmaps sized by screen density and wraps them for the map. label fits a
 * dark pill around a text of any length, and numbered puts a number on a fixed-size coloured dot.
 * Both centre white text through the shared textPaint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/** Marker images drawn for the map: a text label on a dark pill, and a numbered dot. */
public final class MarkerIcons {

    /** The text in white on a dark rounded pill. */
    public static BitmapDescriptor label(Context context, String text) {
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = textPaint(12f * density);
        float pad = 6f * density;
        // Text width plus padding on both sides; for example, at density 2 a text measuring 50 px
        // gives 50 + 2 × 12 = 74 px.
        int width = (int) (paint.measureText(text) + 2 * pad);
        int height = (int) (paint.getTextSize() + 2 * pad);
        // The width passed to createBitmap is at least 1, because a zero width is rejected.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(0xDD1B2228);
        canvas.drawRoundRect(0f, 0f, width, height, height / 2f, height / 2f, background);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the glyphs sit centred on the middle line.
        canvas.drawText(text, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /** The number in white on a dot of the given colour. */
    public static BitmapDescriptor numbered(Context context, int number, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        // 24 dp square; the circle's radius of size / 2 fills it edge to edge.
        int size = (int) (24f * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        dot.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, dot);
        Paint paint = textPaint(12f * density);
        canvas.drawText(String.valueOf(number), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Centre alignment makes each drawText x coordinate the middle of the text, not its left edge.
     */
    private static Paint textPaint(float size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }
}
