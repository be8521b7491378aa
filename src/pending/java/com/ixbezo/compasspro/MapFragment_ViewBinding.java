/*
 * Looks up the views of a map screen layout and stores them in the fields of a MapFragment, and
 * sends clicks on eight buttons to that fragment's single onClickView method. unbind later clears
 * those fields and removes the listeners. The constructor does all lookups through ButterKnife's
 * Utils, which throw if a required id is missing from the source view or has the wrong type.
 * Clickable views are also kept in fields here, so unbind can reach them even when the fragment
 * has no field for them. unbind is meant to run once after construction, and a second call throws.
 */
package com.ixbezo.compasspro;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbezo.compasspro.widgets.GridView;

public class MapFragment_ViewBinding implements Unbinder {
   /**
    * Holds the fragment until unbind sets it to null, and unbind checks that null to detect a
    * repeated call.
    */
   public MapFragment target;

   /**
    * The arrow button is stored here as well as in target.btnArrow, because unbind clears the
    * target's field before it removes this view's listener.
    */
   public View viewBtnArrow;

   /**
    * Views like this one and the five below have no field on the fragment, so these fields are the
    * only references unbind has for removing their click listeners.
    */
   public View viewSmsButton;

   public View viewShareButton;

   public View viewGridButton;

   public View viewBtnZoomIn;

   public View viewBtnZoomOut;

   public View viewMapModeButton;

   public View viewMyLocationButton;

   /**
    * Runs on the UI thread, and all views must already be inflated in source, since every lookup
    * is required and none may be absent.
    */
   @UiThread
   public MapFragment_ViewBinding(final MapFragment target, View source) {
      this.target = target;

      target.layAddress = Utils.findRequiredViewAsType(source, R.id.layAddress, "field 'layAddress'", RelativeLayout.class);
      target.lblAddress = Utils.findRequiredViewAsType(source, R.id.lblAddress, "field 'lblAddress'", TextView.class);
      target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
      target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
      target.azimuthTextView = Utils.findRequiredViewAsType(source, R.id.azimuthTextView, "field 'azimuthTextView'", TextView.class);
      View view;
      // One lookup serves both the btnArrow field and its click handler, and the description names
      // both so the failure message shows each use that needed this id.
      view = Utils.findRequiredView(source, R.id.btnArrow, "field 'btnArrow' and method 'onClickView'");
      target.btnArrow = Utils.castView(view, R.id.btnArrow, "field 'btnArrow'", ImageButton.class);
      viewBtnArrow = view;
      // ButterKnife's debouncing listener ignores further clicks until the main thread has
      // processed the first one, so a quick double tap, even across two of these buttons, reaches
      // onClickView only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            // Every button calls the same method with the clicked view, so onClickView has to tell
            // the buttons apart by that view.
            target.onClickView(v);
          }
       });
      // The two dots are bound as plain View with no cast, so any view type with these ids is
      // accepted.
      target.dot1 = Utils.findRequiredView(source, R.id.dot1, "field 'dot1'");
      target.dot2 = Utils.findRequiredView(source, R.id.dot2, "field 'dot2'");
      target.gmtTimeTextView = Utils.findRequiredViewAsType(source, R.id.gmtTimeTextView, "field 'gmtTimeTextView'", TextView.class);
      target.localTimeTextView = Utils.findRequiredViewAsType(source, R.id.localTimeTextView, "field 'localTimeTextView'", TextView.class);
      // The field is named viewPager, but the lookup uses the layout id pager.
      target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
      target.txtCoord1 = Utils.findRequiredViewAsType(source, R.id.txtCoord1, "field 'txtCoord1'", TextView.class);
      target.txtCoord2 = Utils.findRequiredViewAsType(source, R.id.txtCoord2, "field 'txtCoord2'", TextView.class);
      target.txtCoord3 = Utils.findRequiredViewAsType(source, R.id.txtCoord3, "field 'txtCoord3'", TextView.class);
      target.txtCoord4 = Utils.findRequiredViewAsType(source, R.id.txtCoord4, "field 'txtCoord4'", TextView.class);
      target.txtCoord5 = Utils.findRequiredViewAsType(source, R.id.txtCoord5, "field 'txtCoord5'", TextView.class);
      target.txtCoord6 = Utils.findRequiredViewAsType(source, R.id.txtCoord6, "field 'txtCoord6'", TextView.class);
      target.txtCoord7 = Utils.findRequiredViewAsType(source, R.id.txtCoord7, "field 'txtCoord7'", TextView.class);
      target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
      // The layout id is compassImageView, and the field it fills is compassImgView.
      target.compassImgView = Utils.findRequiredViewAsType(source, R.id.compassImageView, "field 'compassImgView'", ImageView.class);
      // This button and each one after it is found only for its click handler, so the description
      // mentions just the method and nothing is assigned on target.
      view = Utils.findRequiredView(source, R.id.smsButton, "method 'onClickView'");
      viewSmsButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickView(v);
          }
       });
      view = Utils.findRequiredView(source, R.id.shareButton, "method 'onClickView'");
      viewShareButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickView(v);
          }
       });
      view = Utils.findRequiredView(source, R.id.gridButton, "method 'onClickView'");
      viewGridButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickView(v);
          }
       });
      view = Utils.findRequiredView(source, R.id.btnZoomIn, "method 'onClickView'");
      viewBtnZoomIn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickView(v);
          }
       });
      view = Utils.findRequiredView(source, R.id.btnZoomOut, "method 'onClickView'");
      viewBtnZoomOut = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickView(v);
          }
       });
      view = Utils.findRequiredView(source, R.id.mapModeButton, "method 'onClickView'");
      viewMapModeButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickView(v);
          }
       });
      view = Utils.findRequiredView(source, R.id.myLocationButton, "method 'onClickView'");
      viewMyLocationButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickView(v);
          }
       });
   }

   /**
    * Clears the fragment's view fields first and then detaches listeners, using the views saved in
    * this object.
    */
   @Override
   public void unbind() {
      final MapFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is set to null before any other work, so a second call fails at the check above
      // instead of clearing fields again.
      this.target = null;

      // Afterwards the fragment no longer refers to any bound view, so its code must not use these
      // fields until a new binding is made.
      target.layAddress = null;
      target.lblAddress = null;
      target.gridView = null;
      target.dateTextView = null;
      target.azimuthTextView = null;
      target.btnArrow = null;
      target.dot1 = null;
      target.dot2 = null;
      target.gmtTimeTextView = null;
      target.localTimeTextView = null;
      target.viewPager = null;
      target.txtCoord1 = null;
      target.txtCoord2 = null;
      target.txtCoord3 = null;
      target.txtCoord4 = null;
      target.txtCoord5 = null;
      target.txtCoord6 = null;
      target.txtCoord7 = null;
      target.txtDistance = null;
      target.compassImgView = null;

      // Each anonymous listener captured target, so removing it ends the link from the view back
      // to the fragment.
      viewBtnArrow.setOnClickListener(null);
      viewBtnArrow = null;
      viewSmsButton.setOnClickListener(null);
      viewSmsButton = null;
      viewShareButton.setOnClickListener(null);
      viewShareButton = null;
      viewGridButton.setOnClickListener(null);
      viewGridButton = null;
      viewBtnZoomIn.setOnClickListener(null);
      viewBtnZoomIn = null;
      viewBtnZoomOut.setOnClickListener(null);
      viewBtnZoomOut = null;
      viewMapModeButton.setOnClickListener(null);
      viewMapModeButton = null;
      viewMyLocationButton.setOnClickListener(null);
      viewMyLocationButton = null;
   }
}
