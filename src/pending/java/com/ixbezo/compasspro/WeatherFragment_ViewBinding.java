/*
 * Connects WeatherFragment's view fields and button clicks to one inflated view hierarchy, and
 * disconnects them. The constructor assigns each field the fragment marks with @BindView and makes
 * btnClose and btnTryAgain forward their clicks to onClickView. unbind sets those fields to null
 * and removes both listeners. Because target is cleared first, a second unbind throws
 * IllegalStateException.
 */
package com.ixbezo.compasspro;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import i.b;
import i.c_2;

public class WeatherFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared signal.
   */
  public WeatherFragment target;

  /**
   * Kept so that unbind can remove this button's listener.
   */
  public View btnCloseView;

  public View btnTryAgainView;

  @UiThread
  public WeatherFragment_ViewBinding(final WeatherFragment target, View source) {
    this.target = target;

    View view;
    target.layNoInet = c_2.b(source, R.id.layNoInet, "field 'layNoInet'");
    target.progress = (ProgressBar) c_2.c(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.scrollView = c_2.b(source, R.id.scrollView, "field 'scrollView'");
    target.tempTextView = (TextSwitcher) c_2.c(source, R.id.temp_text_view, "field 'tempTextView'", TextSwitcher.class);
    target.descriptionTextView = (TextSwitcher) c_2.c(source, R.id.description_text_view, "field 'descriptionTextView'", TextSwitcher.class);
    target.humidityTextView = (TextSwitcher) c_2.c(source, R.id.humidity_text_view, "field 'humidityTextView'", TextSwitcher.class);
    target.windTextView = (TextSwitcher) c_2.c(source, R.id.wind_text_view, "field 'windTextView'", TextSwitcher.class);
    target.uviTextView = (TextSwitcher) c_2.c(source, R.id.uvi_text_view, "field 'uviTextView'", TextSwitcher.class);
    target.currentLocationText = (AppCompatTextView) c_2.c(source, R.id.current_location, "field 'currentLocationText'", AppCompatTextView.class);
    target.animationView = (LottieAnimationView) c_2.c(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.mRecycleView = (RecyclerView) c_2.c(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
    view = c_2.b(source, R.id.btnClose, "method 'onClickView'");
    btnCloseView = view;
    // Both buttons forward to the same method, which tells them apart by view id.
    view.setOnClickListener(new b() {
      @Override
      public void b(View p0) {
        target.onClickView(p0);
      }
    });
    view = c_2.b(source, R.id.btnTryAgain, "method 'onClickView'");
    btnTryAgainView = view;
    view.setOnClickListener(new b() {
      @Override
      public void b(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeatherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.layNoInet = null;
    target.progress = null;
    target.scrollView = null;
    target.tempTextView = null;
    target.descriptionTextView = null;
    target.humidityTextView = null;
    target.windTextView = null;
    target.uviTextView = null;
    target.currentLocationText = null;
    target.animationView = null;
    // From here on, these fields are null until a new binding is made; this is why GeocodeTask
    // checks currentLocationText before writing to it.
    target.mRecycleView = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnTryAgainView.setOnClickListener(null);
    btnTryAgainView = null;
  }
}
