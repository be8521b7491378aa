/*
 * Binds a PhotoViewActivity to its layout. Two plain views, a ViewPager from id viewPager and a
 * title TextView go into activity fields, and three buttons forward debounced clicks to
 * onClickView. unbind nulls those fields, removes the listeners and throws if it is called twice.
 */
package com.ixbezo.compasspro.camera;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbezo.compasspro.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  public PhotoViewActivity target;

  /**
   * The back, share and delete views have no activity fields, and these references exist only so
   * unbind can remove their listeners.
   */
  public View viewBtnBack;

  public View viewBtnShare;

  public View viewBtnDelete;

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    // bottomBar and layBar stay plain View because no cast type is requested, and either id
    // missing from the layout throws here.
    target.bottomBar = Utils.findRequiredView(source, R.id.bottomBar, "field 'bottomBar'");
    target.layBar = Utils.findRequiredView(source, R.id.layBar, "field 'layBar'");
    // The field is named pager but is bound from id viewPager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pager'", ViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // All three buttons share onClickView, which receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickView'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onClickView'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onClickView'");
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
    target.layBar = null;
    target.pager = null;
    target.txtTitle = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
