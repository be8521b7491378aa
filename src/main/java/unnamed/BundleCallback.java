/*
 * Receives a named event together with its parameters packed in a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onEvent(String name, Bundle params);
}
