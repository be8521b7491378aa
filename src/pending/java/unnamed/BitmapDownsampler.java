/*
 * Decodes an ImageSource's bytes through BitmapDecoder at the configured density. When the
 * sampling flag is on, a first bounds-only decode sets a power-of-two sample size before the real
 * decode. RGB_565 is requested when alpha need not be kept.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDownsampler implements Function {
    public final BitmapDecoder decoder;
    public final double density;
    public final boolean preserveAlpha;

    public BitmapDownsampler(BitmapDecoder bitmapDecoder, double d, boolean preserveAlpha) {
        this.decoder = bitmapDecoder;
        this.density = d;
        this.preserveAlpha = preserveAlpha;
    }

    @Override
    public final Object apply(Object input) {
        byte[] encoded = ((ImageSource) input).bytes;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Scales the 160 dpi baseline: a density of 2.0 gives 320.
        options.inDensity = (int) (this.density * 160.0d);

        if (!this.preserveAlpha) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }

        FlagStore flagStore = FlagStore.instance;
        final FlagKey samplingEnabled = FlagKeys.SAMPLING_ENABLED;
        final Boolean sampling = (Boolean) flagStore.values.get(samplingEnabled);

        if (sampling) {
            options.inJustDecodeBounds = true;
            this.decoder.decode(encoded, options);
            options.inJustDecodeBounds = false;
            // Pixel count from the bounds pass; a value of 0 or less leaves the sample size unset.
            int i = options.outWidth * options.outHeight;
            if (i > 0) {
                FlagKey samplingTarget = FlagKeys.SAMPLING_TARGET;
                int target = (Integer) flagStore.values.get(samplingTarget);
                // Example: 4000x3000 = 12,000,000 pixels with a target of 1,000,000 gives 11999999
                // / 1000000 = 11. numberOfLeadingZeros(11) is 28, and (33 - 28) / 2 = 2, so
                // inSampleSize is 4, about 750,000 pixels. At or below target the size is 1.
                options.inSampleSize = 1 << ((33 -
                        Integer.numberOfLeadingZeros((i - 1) / target)) / 2);
            }
        }
        return this.decoder.decode(encoded, options);
    }
}
