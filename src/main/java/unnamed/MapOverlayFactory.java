/*
 * Loads the app's map style by reading the raw map_style resource whole, as a UTF-8 string, into a
 * MapStyleOptions.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.ixbezo.compasspro.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The app's dark style for the normal map type (R.raw.map_style). */
public final class MapOverlayFactory {
    public static MapStyleOptions create(Context context) {
        // Try-with-resources closes the stream on both the return and the throw.
        try (InputStream in = context.getResources().openRawResource(R.raw.map_style)) {
            return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
