/*
 * Wires nine view fields of an HourlyActivity to views looked up by resource id inside a source
 * view, and later clears them. The constructor performs every lookup through
 * ViewFinder.findViewAsType; unbind nulls the same fields. The binding is meant to be built once
 * and unbound once, since a second unbind throws.
 */
package com.ixbezo.compasspro.weather;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.widgets.ElasticDragDismissFrameLayout;

import binding.ViewFinder;

public class HourlyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are set; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  public HourlyActivity target;

  @UiThread
  public HourlyActivity_ViewBinding(HourlyActivity target, View source) {
    this.target = target;

    // Each lookup passes the id, a label naming the target field, and the class the found view
    // must have.
    target.recyclerView = ViewFinder.findViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.chart = ViewFinder.findViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.draggableFrame = ViewFinder.findViewAsType(source, R.id.draggable_frame, "field 'draggableFrame'", ElasticDragDismissFrameLayout.class);
    target.cardView = ViewFinder.findViewAsType(source, R.id.card_view, "field 'cardView'", MaterialCardView.class);
    target.dayNameTextView = ViewFinder.findViewAsType(source, R.id.day_name_text_view, "field 'dayNameTextView'", AppCompatTextView.class);
    target.tempTextView = ViewFinder.findViewAsType(source, R.id.temp_text_view, "field 'tempTextView'", AppCompatTextView.class);
    target.minTempTextView = ViewFinder.findViewAsType(source, R.id.min_temp_text_view, "field 'minTempTextView'", AppCompatTextView.class);
    target.maxTempTextView = ViewFinder.findViewAsType(source, R.id.max_temp_text_view, "field 'maxTempTextView'", AppCompatTextView.class);
    target.animationView = ViewFinder.findViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    HourlyActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if later steps are reached again, the binding counts as released.
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.recyclerView = null;
    target.chart = null;
    target.draggableFrame = null;
    target.cardView = null;
    target.dayNameTextView = null;
    target.tempTextView = null;
    target.minTempTextView = null;
    target.maxTempTextView = null;
    target.animationView = null;
  }
}
