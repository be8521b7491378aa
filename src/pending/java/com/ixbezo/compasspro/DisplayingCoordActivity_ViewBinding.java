/*
 * Binds a background image and a RecyclerView of a DisplayingCoordActivity to its fields; unbind
 * nulls them again and throws if called a second time.
 */
package com.ixbezo.compasspro;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DisplayingCoordActivity_ViewBinding implements Unbinder {
    public DisplayingCoordActivity target;

    @UiThread
    public DisplayingCoordActivity_ViewBinding(DisplayingCoordActivity activity, View source) {
        this.target = activity;

        // Either lookup throws if its id is absent under source; the list field is read from id
        // recView, not an id matching the field name.
        target.bgTheme = Utils.findRequiredViewAsType(source, R.id.bgTheme, "field 'bgTheme'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DisplayingCoordActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.bgTheme = null;
            activity.recyclerView = null;
        }
    }
}
