package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class DrawableFontCallback extends TypefaceCallback {
    public final FontHolder holder;

    public DrawableFontCallback(FontHolder holder) {
        this.holder = holder;
    }

    /**
     * Marks the holder dirty and redraws its drawable after a failed load.
     */
    @Override
    public void onTypefaceFailed(int resultCode) {
        holder.dirty = true;
        Drawable drawable = (FontDrawable) holder.drawableRef.get();
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }

    /**
     * Unless the flag is set, marks the holder dirty and redraws its drawable.
     */
    @Override
    public void onTypefaceLoaded(Typeface typeface, boolean isInitialResult) {
        if (isInitialResult) return;
        holder.dirty = true;
        Drawable drawable = (FontDrawable) holder.drawableRef.get();
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }
}
