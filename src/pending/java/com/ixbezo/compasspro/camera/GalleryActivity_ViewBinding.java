/*
 * Binds a GalleryActivity's recycler view from id recView and sends debounced clicks on btnClose
 * to onClickClose. unbind reverses both steps and throws if called a second time.
 */
package com.ixbezo.compasspro.camera;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbezo.compasspro.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  public GalleryActivity target;

  public View viewBtnClose;

  @UiThread
  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'recyclerView'", RecyclerView.class);
    // btnClose has no field on the activity, so its view is kept here to remove the listener
    // later.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose(v);
      }
    });
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
