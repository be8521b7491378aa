/*
 * Looks up the nineteen views of a settings screen and stores them in the fields of a
 * SettingFragment, and unbind sets every one of those fields back to null. Most are NKTextView
 * buttons, three are MaterialCardView and one is an ImageView, each checked against its type
 * during lookup. No click listeners are attached here, so no view needs to be kept in this object.
 */
package com.ixbezo.compasspro;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.ixbezo.compasspro.widgets.NKTextView;

/**
 * Keeps only a reference to the fragment, because there are no listeners to remove later.
 */
public final class SettingFragment_ViewBinding implements Unbinder {
   public SettingFragment target;

   /**
    * Each lookup is required, so a missing id or a view of the wrong class throws during
    * construction, and none of the fields after it are set.
    */
   @UiThread
   public SettingFragment_ViewBinding(SettingFragment target, View source) {
      this.target = target;

      target.btnRateApp = Utils.findRequiredViewAsType(source, R.id.btnRateApp, "field 'btnRateApp'", NKTextView.class);
      target.btnSupport = Utils.findRequiredViewAsType(source, R.id.btnSupport, "field 'btnSupport'", NKTextView.class);
      target.btnTellAFriend = Utils.findRequiredViewAsType(source, R.id.btnTellAFriend, "field 'btnTellAFriend'", NKTextView.class);
      target.btnMagnetic = Utils.findRequiredViewAsType(source, R.id.btnMagnetic, "field 'btnMagnetic'", NKTextView.class);
      target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btnTrue, "field 'btnTrue'", NKTextView.class);
      target.btnImperial = Utils.findRequiredViewAsType(source, R.id.btnImperial, "field 'btnImperial'", NKTextView.class);
      // This field is filled with a card view, not a text view, so the layout element with this id
      // must be a MaterialCardView.
      target.cv_change_language = Utils.findRequiredViewAsType(source, R.id.cv_change_language, "field 'cv_change_language'", MaterialCardView.class);
      target.btnMetric = Utils.findRequiredViewAsType(source, R.id.btnMetric, "field 'btnMetric'", NKTextView.class);
      target.btnBlack = Utils.findRequiredViewAsType(source, R.id.btnBlack, "field 'btnBlack'", NKTextView.class);
      target.btnBlue = Utils.findRequiredViewAsType(source, R.id.btnBlue, "field 'btnBlue'", NKTextView.class);
      target.btnGreen = Utils.findRequiredViewAsType(source, R.id.btnGreen, "field 'btnGreen'", NKTextView.class);
      target.ll_display_coordinates = Utils.findRequiredViewAsType(source, R.id.ll_display_coordinates, "field 'll_display_coordinates'", MaterialCardView.class);
      target.btnPrivacy = Utils.findRequiredViewAsType(source, R.id.btnPrivacy, "field 'btnPrivacy'", NKTextView.class);
      // Despite its button-style name, btnRemoveAds is bound as a MaterialCardView.
      target.btnRemoveAds = Utils.findRequiredViewAsType(source, R.id.btnRemoveAds, "field 'btnRemoveAds'", MaterialCardView.class);
      target.btn_celsius = Utils.findRequiredViewAsType(source, R.id.btn_celsius, "field 'btn_celsius'", NKTextView.class);
      target.btn_fahrenheit = Utils.findRequiredViewAsType(source, R.id.btn_fahrenheit, "field 'btn_fahrenheit'", NKTextView.class);
      target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", NKTextView.class);
      // bgTheme is the only ImageView bound in this screen.
      target.bgTheme = Utils.findRequiredViewAsType(source, R.id.bgTheme, "field 'bgTheme'", ImageView.class);
      target.btnSelectedCoordinates = Utils.findRequiredViewAsType(source, R.id.btnSelectedCoordinates, "field 'btnSelectedCoordinates'", NKTextView.class);
   }

   /**
    * Reads target into a local variable and then sets it to null before clearing the fields, so a
    * repeated call throws instead of running twice.
    */
   @Override
   public void unbind() {
      SettingFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Every field set in the constructor is reset here, so after unbind the fragment must not
      // touch these views until it binds again.
      target.btnRateApp = null;
      target.btnSupport = null;
      target.btnTellAFriend = null;
      target.btnMagnetic = null;
      target.btnTrue = null;
      target.btnImperial = null;
      target.cv_change_language = null;
      target.btnMetric = null;
      target.btnBlack = null;
      target.btnBlue = null;
      target.btnGreen = null;
      target.ll_display_coordinates = null;
      target.btnPrivacy = null;
      target.btnRemoveAds = null;
      target.btn_celsius = null;
      target.btn_fahrenheit = null;
      target.tv_language = null;
      target.bgTheme = null;
      target.btnSelectedCoordinates = null;
   }
}
