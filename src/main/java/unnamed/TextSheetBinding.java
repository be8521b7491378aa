/*
 * Holds the root and three text views of an info sheet, together with a kind byte. The constructor
 * stores them as given, and getRoot returns the LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.sheet_tool_info (kind 1). */
public final class TextSheetBinding implements ViewBinding {
    public final byte kind;
    public final LinearLayout root;
    public final TextView closeButton;
    public final TextView bodyText;
    public final TextView titleText;

    /**
     * The kind comes last but is accepted as any byte value. The existing comment ties kind 1 to
     * this layout.
     */
    public TextSheetBinding(LinearLayout root, TextView closeButton, TextView bodyText, TextView titleText, byte kind) {
        this.kind = kind;
        this.root = root;
        this.closeButton = closeButton;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
