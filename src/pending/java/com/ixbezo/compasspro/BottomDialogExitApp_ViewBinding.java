/*
 * Binds BottomDialogExitApp's views. The constructor finds the ad container and both buttons in
 * the inflated view, keeps the buttons, and routes their clicks through debouncing listeners to
 * onClickView. unbind clears the fragment's field and both listeners so the views stop referring
 * to the fragment.
 */
package com.ixbezo.compasspro;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BottomDialogExitApp_ViewBinding implements Unbinder {
  public BottomDialogExitApp target;

  public View cancelView;

  public View exitView;

  @UiThread
  public BottomDialogExitApp_ViewBinding(BottomDialogExitApp target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, with the quoted field or method name in the
    // message.
    target.rootAdsView = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'rootAdsView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickView'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClickView'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomDialogExitApp target = this.target;
    // A second unbind fails at once, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootAdsView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
