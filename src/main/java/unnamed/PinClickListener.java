package unnamed;

import android.view.View;

import com.ixbezo.compasspro.appwidget.WidgetsActivity;

/** A gallery card's button: unlock (purchase screen) or pin the widget, as WidgetsActivity decides. */
public final class PinClickListener implements View.OnClickListener {
    public final boolean locked;
    public final WidgetsActivity activity;
    public final WidgetType type;

    public PinClickListener(boolean locked, WidgetsActivity activity, WidgetType type) {
        this.locked = locked;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        WidgetsActivity.onWidgetButtonClicked(locked, activity, type);
    }
}
