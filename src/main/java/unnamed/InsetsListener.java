/*
 * Adds the system-bar insets to a fixed base padding each time insets arrive. Repeated dispatches
 * start again from the base, so the insets never stack.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Kind 1: pads a view by the system bars, on top of its own padding. */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final Insets padding;
    public final byte kind;

    public InsetsListener(Insets padding, byte kind) {
        this.padding = padding;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Example: a base top of 8 px and a 63 px status bar give a top padding of 71 px.
        view.setPadding(padding.left + bars.left, padding.top + bars.top, padding.right + bars.right, padding.bottom + bars.bottom);
        // The insets are passed on unconsumed.
        return insets;
    }
}
