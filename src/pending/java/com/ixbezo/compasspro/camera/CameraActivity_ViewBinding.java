/*
 * Connects a CameraActivity to its layout. The constructor looks up each required view by id,
 * casts it where a concrete type is needed and stores it in the activity's fields. It also
 * attaches click listeners that forward to the activity's onClickView. Six clickable views are
 * kept in this object's own fields so unbind can later detach their listeners. unbind clears every
 * view field on the activity and every listener, and it can run only once per instance.
 */
package com.ixbezo.compasspro.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.widgets.CompassView;
import com.ixbezo.compasspro.widgets.RotateImageViewN;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  public CameraActivity target;

  /**
   * Clickable views are kept here because btnBack, btnCapture and btnRefresh have no activity
   * field. unbind can only reach their listeners through these references.
   */
  public View viewImgGallery;

  public View viewBtnFlash;

  public View viewBtnSwitchCamera;

  public View viewBtnBack;

  public View viewBtnCapture;

  public View viewBtnRefresh;

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.imgFocus = Utils.findRequiredViewAsType(source, R.id.imgFocus, "field 'imgFocus'", ImageView.class);
    // The view is found untyped first because the same view both fills a field and gets a
    // listener. castView then checks that it is a RotateImageViewN.
    view = Utils.findRequiredView(source, R.id.imgGallery, "field 'imgGallery' and method 'onClickView'");
    target.imgGallery = Utils.castView(view, R.id.imgGallery, "field 'imgGallery'", RotateImageViewN.class);
    viewImgGallery = view;
    // A click is ignored while an earlier debounced click's re-enable post is still pending on the
    // main thread. The anonymous listener captures target, so the view keeps the activity
    // reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every button goes to the same handler, which receives the clicked view to tell the
        // buttons apart.
        target.onClickView(v);
      }
    });
    target.imgLand = Utils.findRequiredViewAsType(source, R.id.imgLand, "field 'imgLand'", ImageView.class);
    target.imgPort = Utils.findRequiredViewAsType(source, R.id.imgPort, "field 'imgPort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnFlash, "field 'btnFlash' and method 'onClickView'");
    target.btnFlash = Utils.castView(view, R.id.btnFlash, "field 'btnFlash'", ImageView.class);
    viewBtnFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSwitchCamera, "field 'btnSwitchCamera' and method 'onClickView'");
    target.btnSwitchCamera = Utils.castView(view, R.id.btnSwitchCamera, "field 'btnSwitchCamera'", RotateImageViewN.class);
    viewBtnSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Field layInfo is filled from id layPermissionInfo, so the field and id names differ. The
    // lay* views are left as plain View because no cast type is requested.
    target.layInfo = Utils.findRequiredView(source, R.id.layPermissionInfo, "field 'layInfo'");
    target.layLand = Utils.findRequiredView(source, R.id.layLand, "field 'layLand'");
    target.layLandInfo = Utils.findRequiredView(source, R.id.layLandInfo, "field 'layLandInfo'");
    target.layPort = Utils.findRequiredView(source, R.id.layPort, "field 'layPort'");
    target.layRoot = Utils.findRequiredViewAsType(source, R.id.layRoot, "field 'layRoot'", RelativeLayout.class);
    target.lblAccur = Utils.findRequiredViewAsType(source, R.id.lblAccur, "field 'lblAccur'", TextView.class);
    // lblAccur, lblAccur1 and lblAccur2 are three separate TextViews. The same three-way pattern
    // repeats for the alt, address, course, date-time, GPS course and lat rows.
    target.lblAccur1 = Utils.findRequiredViewAsType(source, R.id.lblAccur1, "field 'lblAccur1'", TextView.class);
    target.lblAccur2 = Utils.findRequiredViewAsType(source, R.id.lblAccur2, "field 'lblAccur2'", TextView.class);
    target.lblAlt = Utils.findRequiredViewAsType(source, R.id.lblAlt, "field 'lblAlt'", TextView.class);
    target.lblAlt1 = Utils.findRequiredViewAsType(source, R.id.lblAlt1, "field 'lblAlt1'", TextView.class);
    target.lblAlt2 = Utils.findRequiredViewAsType(source, R.id.lblAlt2, "field 'lblAlt2'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtAddress1 = Utils.findRequiredViewAsType(source, R.id.txtAddress1, "field 'txtAddress1'", TextView.class);
    target.txtAddress2 = Utils.findRequiredViewAsType(source, R.id.txtAddress2, "field 'txtAddress2'", TextView.class);
    target.txtCourse = Utils.findRequiredViewAsType(source, R.id.txtCourse, "field 'txtCourse'", TextView.class);
    target.txtCourse1 = Utils.findRequiredViewAsType(source, R.id.txtCourse1, "field 'txtCourse1'", TextView.class);
    target.txtCourse2 = Utils.findRequiredViewAsType(source, R.id.txtCourse2, "field 'txtCourse2'", TextView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txtDateTime, "field 'txtDateTime'", TextView.class);
    target.txtDateTime1 = Utils.findRequiredViewAsType(source, R.id.txtDateTime1, "field 'txtDateTime1'", TextView.class);
    target.txtDateTime2 = Utils.findRequiredViewAsType(source, R.id.txtDateTime2, "field 'txtDateTime2'", TextView.class);
    target.txtDescLand = Utils.findRequiredViewAsType(source, R.id.txtDescLand, "field 'txtDescLand'", TextView.class);
    target.txtDescPort = Utils.findRequiredViewAsType(source, R.id.txtDescPort, "field 'txtDescPort'", TextView.class);
    target.txtGPSCourse = Utils.findRequiredViewAsType(source, R.id.txtGPSCourse, "field 'txtGPSCourse'", TextView.class);
    target.txtGPSCourse1 = Utils.findRequiredViewAsType(source, R.id.txtGPSCourse1, "field 'txtGPSCourse1'", TextView.class);
    target.txtGPSCourse2 = Utils.findRequiredViewAsType(source, R.id.txtGPSCourse2, "field 'txtGPSCourse2'", TextView.class);
    target.txtLat = Utils.findRequiredViewAsType(source, R.id.txtLat, "field 'txtLat'", TextView.class);
    target.txtLat1 = Utils.findRequiredViewAsType(source, R.id.txtLat1, "field 'txtLat1'", TextView.class);
    target.txtLat2 = Utils.findRequiredViewAsType(source, R.id.txtLat2, "field 'txtLat2'", TextView.class);
    target.viewAnim = Utils.findRequiredView(source, R.id.viewAnim, "field 'viewAnim'");
    // compassView comes from id compass and must be a CompassView, or the lookup throws.
    target.compassView = Utils.findRequiredViewAsType(source, R.id.compass, "field 'compassView'", CompassView.class);
    // Only a listener is bound here, and the description names just the method because the
    // activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickView'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCapture, "method 'onClickView'");
    viewBtnCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'onClickView'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local first so it can be nulled before the clearing starts, which
    // makes any second call throw.
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree. After unbind, these
    // fields read as null.
    target.imgFocus = null;
    target.imgGallery = null;
    target.imgLand = null;
    target.imgPort = null;
    target.btnFlash = null;
    target.btnSwitchCamera = null;
    target.layInfo = null;
    target.layLand = null;
    target.layLandInfo = null;
    target.layPort = null;
    target.layRoot = null;
    target.lblAccur = null;
    target.lblAccur1 = null;
    target.lblAccur2 = null;
    target.lblAlt = null;
    target.lblAlt1 = null;
    target.lblAlt2 = null;
    target.txtAddress = null;
    target.txtAddress1 = null;
    target.txtAddress2 = null;
    target.txtCourse = null;
    target.txtCourse1 = null;
    target.txtCourse2 = null;
    target.txtDateTime = null;
    target.txtDateTime1 = null;
    target.txtDateTime2 = null;
    target.txtDescLand = null;
    target.txtDescPort = null;
    target.txtGPSCourse = null;
    target.txtGPSCourse1 = null;
    target.txtGPSCourse2 = null;
    target.txtLat = null;
    target.txtLat1 = null;
    target.txtLat2 = null;
    target.viewAnim = null;
    target.compassView = null;

    // Removing each listener drops the activity reference it captured. The constructor sets all
    // six view fields or throws, so none is null here on a first unbind.
    viewImgGallery.setOnClickListener(null);
    viewImgGallery = null;
    viewBtnFlash.setOnClickListener(null);
    viewBtnFlash = null;
    viewBtnSwitchCamera.setOnClickListener(null);
    viewBtnSwitchCamera = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCapture.setOnClickListener(null);
    viewBtnCapture = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
