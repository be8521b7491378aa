/*
 * Plain holder for the views of one widget gallery card: its name, size and description texts, the
 * add button and the preview container.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One card of the widget gallery (R.layout.item_widget_card); container holds the live preview. */
public final class WidgetCardHolder {
    public final LinearLayout root;
    public final TextView btnAdd;
    /**
     * Not a ViewBinding, so it has no getRoot; callers use root directly.
     */
    public final FrameLayout container;
    public final TextView description;
    public final TextView name;
    public final TextView size;

    public WidgetCardHolder(LinearLayout root, TextView btnAdd, FrameLayout container, TextView description, TextView name, TextView size) {
        this.root = root;
        this.btnAdd = btnAdd;
        this.container = container;
        this.description = description;
        this.name = name;
        this.size = size;
    }
}
