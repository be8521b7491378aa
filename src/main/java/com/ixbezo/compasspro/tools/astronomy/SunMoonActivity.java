/*
 * Shows sun and moon details for the current location on a day chosen relative to today.
 * inflateBinding builds the view binding. setupViews wires the header, ads and day-step buttons
 * and adds fixed twilight and next-phase rows. updateStateViews chooses which of the permission
 * prompt, the locating panel or the content is visible. refreshDetails launches a coroutine that
 * renders the data for today plus dayOffset, and dayOffset survives recreation through the saved
 * instance state.
 */
package com.ixbezo.compasspro.tools.astronomy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.ToolEmptyView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import unnamed.SunMoonBinding;
import unnamed.AdsLayoutBinding;
import unnamed.SunMoonRenderContinuation;
import unnamed.DayStepListener;
import unnamed.LocatingLayoutBinding;
import unnamed.LocationPermissionAction;
import unnamed.SunMoonLazyInitializer;
import unnamed.BaseToolActivity;
import unnamed.LocationHolder;
import unnamed.MiscUtils;
import unnamed.LocationPermission;
import unnamed.AndroidCompatUtils;
import unnamed.TwilightRowBinding;
import unnamed.ToolItemBinding;
import unnamed.ActionContinuation;

/**
 * Sun and moon details for the user's location and a selectable day: sunrise/sunset, a
 * horizon-to-horizon daylight arc, twilight rows, moon phase / age / illumination / moonrise /
 * moonset with a phase-aware moon, plus upcoming moon phases.
 */
public final class SunMoonActivity extends BaseToolActivity {
  /**
   * Bundle key shared by onSaveInstanceState and the restore in setupViews.
   */
  private static final String KEY_DAY_OFFSET = "day_offset";

  /**
   * Narrows the base class binding to this screen's type; it is valid only after inflateBinding
   * has produced it.
   */
  public SunMoonBinding binding() {
    return (SunMoonBinding) getBinding();
  }

  /**
   * Built on first access; synchronized initialization means concurrent first reads share one
   * instance.
   */
  public final Lazy locationViewModel =
      LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SunMoonLazyInitializer(this, (byte) 0));
  public TextView placePill;
  public String lastLabel;
  /**
   * Stays null until a location is known. While it is null, updateStateViews shows the locating
   * panel and refreshDetails does nothing.
   */
  public LocationHolder location;

  // Offset in days from "today" being viewed. 0 = today.
  public int dayOffset;
  /**
   * The most recent render coroutine, kept so the next refresh can cancel it first.
   */
  public @Nullable Job refreshJob;

  public final Lazy placeResolver =
      LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SunMoonLazyInitializer(this, (byte) 1));

  /**
   * Its isGranted() decides the first branch in updateStateViews. A separate
   * LocationPermissionAction built with (byte) 1 serves as the prompt's button callback.
   */
  public final LocationPermission locationPermission = new LocationPermission(this,
      new LocationPermissionAction(this, (byte) 0));

  @Override
  public ViewBinding inflateBinding(LayoutInflater inflater) {
    // Inflated without a parent and not attached; the root is cast to LinearLayout for the
    // binding.
    View view = inflater.inflate(R.layout.activity_sun_moon, null, false);
    // Each lookup records its id first so a missing view can be reported.
    int missingId = R.id.btnNextDay;
    // Any null lookup breaks out of this labeled block to the throw below. Only a pass in which
    // every view is found reaches the return.
    found:
    {
      ImageButton btnNextDay = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnNextDay);
      if (btnNextDay == null) break found;
      missingId = R.id.btnPrevDay;
      ImageButton btnPrevDay = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnPrevDay);
      if (btnPrevDay == null) break found;
      missingId = R.id.empty;
      ToolEmptyView empty = (ToolEmptyView) ViewBindings.findChildViewById(view, R.id.empty);
      if (empty == null) break found;
      missingId = R.id.header;
      View headerView = ViewBindings.findChildViewById(view, R.id.header);
      if (headerView == null) break found;
      // The header and the ads include get their own bindings, while the layLocating root is
      // wrapped directly as a LinearLayout.
      ToolItemBinding header = ToolItemBinding.bindHeader(headerView);
      missingId = R.id.imgPolar;
      // imgPolar is only checked for presence; it is not passed into the binding.
      if ((ImageView) ViewBindings.findChildViewById(view, R.id.imgPolar) == null) break found;
      missingId = R.id.layAds;
      View adsView = ViewBindings.findChildViewById(view, R.id.layAds);
      if (adsView == null) break found;
      AdsLayoutBinding layAds = AdsLayoutBinding.bind(adsView);
      missingId = R.id.layDetails;
      LinearLayout layDetails = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layDetails);
      if (layDetails == null) break found;
      missingId = R.id.layLocating;
      View locatingView = ViewBindings.findChildViewById(view, R.id.layLocating);
      if (locatingView == null) break found;
      LocatingLayoutBinding layLocating =
          new LocatingLayoutBinding((LinearLayout) locatingView, (byte) 1);
      missingId = R.id.layNextPhases;
      LinearLayout layNextPhases =
          (LinearLayout) ViewBindings.findChildViewById(view, R.id.layNextPhases);
      if (layNextPhases == null) break found;
      missingId = R.id.layPolar;
      LinearLayout layPolar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layPolar);
      if (layPolar == null) break found;
      missingId = R.id.layTwilight;
      LinearLayout layTwilight = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layTwilight);
      if (layTwilight == null) break found;
      missingId = R.id.moonDisc;
      MoonDiscView moonDisc = (MoonDiscView) ViewBindings.findChildViewById(view, R.id.moonDisc);
      if (moonDisc == null) break found;
      missingId = R.id.scroll;
      ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(view, R.id.scroll);
      if (scroll == null) break found;
      missingId = R.id.sunArc;
      SunArcView sunArc = (SunArcView) ViewBindings.findChildViewById(view, R.id.sunArc);
      if (sunArc == null) break found;
      missingId = R.id.txtDate;
      TextView txtDate = (TextView) ViewBindings.findChildViewById(view, R.id.txtDate);
      if (txtDate == null) break found;
      missingId = R.id.txtDayLabel;
      TextView txtDayLabel = (TextView) ViewBindings.findChildViewById(view, R.id.txtDayLabel);
      if (txtDayLabel == null) break found;
      missingId = R.id.txtDaylight;
      TextView txtDaylight = (TextView) ViewBindings.findChildViewById(view, R.id.txtDaylight);
      if (txtDaylight == null) break found;
      missingId = R.id.txtMoonAge;
      TextView txtMoonAge = (TextView) ViewBindings.findChildViewById(view, R.id.txtMoonAge);
      if (txtMoonAge == null) break found;
      missingId = R.id.txtMoonIllum;
      TextView txtMoonIllum = (TextView) ViewBindings.findChildViewById(view, R.id.txtMoonIllum);
      if (txtMoonIllum == null) break found;
      missingId = R.id.txtMoonPhase;
      TextView txtMoonPhase = (TextView) ViewBindings.findChildViewById(view, R.id.txtMoonPhase);
      if (txtMoonPhase == null) break found;
      missingId = R.id.txtMoonrise;
      TextView txtMoonrise = (TextView) ViewBindings.findChildViewById(view, R.id.txtMoonrise);
      if (txtMoonrise == null) break found;
      missingId = R.id.txtMoonset;
      TextView txtMoonset = (TextView) ViewBindings.findChildViewById(view, R.id.txtMoonset);
      if (txtMoonset == null) break found;
      missingId = R.id.txtNoon;
      TextView txtNoon = (TextView) ViewBindings.findChildViewById(view, R.id.txtNoon);
      if (txtNoon == null) break found;
      missingId = R.id.txtPolarBody;
      TextView txtPolarBody = (TextView) ViewBindings.findChildViewById(view, R.id.txtPolarBody);
      if (txtPolarBody == null) break found;
      missingId = R.id.txtPolarTitle;
      TextView txtPolarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtPolarTitle);
      if (txtPolarTitle == null) break found;
      missingId = R.id.txtSunrise;
      TextView txtSunrise = (TextView) ViewBindings.findChildViewById(view, R.id.txtSunrise);
      if (txtSunrise == null) break found;
      missingId = R.id.txtSunset;
      TextView txtSunset = (TextView) ViewBindings.findChildViewById(view, R.id.txtSunset);
      if (txtSunset == null) break found;
      return new SunMoonBinding((LinearLayout) view, btnNextDay, btnPrevDay, empty, header,
          layAds, layDetails, layLocating, layNextPhases, layPolar, layTwilight, moonDisc, scroll,
          sunArc, txtDate, txtDayLabel, txtDaylight, txtMoonAge, txtMoonIllum, txtMoonPhase,
          txtMoonrise, txtMoonset, txtNoon, txtPolarBody, txtPolarTitle, txtSunrise, txtSunset);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public void setupViews(@Nullable Bundle savedInstanceState) {
    // handleDigestOpen runs only on a fresh start, not when the activity is recreated with saved
    // state.
    if (savedInstanceState == null) {
      AndroidCompatUtils.handleDigestOpen(this);
    }
    SunMoonBinding binding = binding();
    ViewGroup layNextPhases = binding.layNextPhases;
    ViewGroup layTwilight = binding.layTwilight;
    BaseToolActivity.applyInsets(binding.root);
    setupHeader(binding.header, R.string.sunmoon_title, R.string.sunmoon_info_body);
    setupAds((RelativeLayout) binding.layAds.root);

    // A restored offset is clamped to one year either way, so a stored 400 becomes 365 and -500
    // becomes -365. A fresh start always views today.
    dayOffset = savedInstanceState != null
        ? RangesKt.coerceIn(savedInstanceState.getInt(KEY_DAY_OFFSET, 0), -365, 365) : 0;

    // Both buttons use the same listener type, with flag 0 on the previous-day button and 1 on the
    // next-day button.
    binding.btnPrevDay.setOnClickListener(new DayStepListener(this, (byte) 0));
    binding.btnNextDay.setOnClickListener(new DayStepListener(this, (byte) 1));

    // Three twilight rows and three next-phase rows are created here. Inflating with the container
    // as parent but attachToRoot false gives each row the container's layout params before addView
    // attaches it.
    for (int i = 0; i < 3; i++) {
      View row = getLayoutInflater().inflate(R.layout.item_twilight_row, layTwilight, false);
      layTwilight.addView(TwilightRowBinding.bind(row).root);
    }
    for (int i = 0; i < 3; i++) {
      View phaseRow = getLayoutInflater().inflate(R.layout.item_next_phase, layNextPhases, false);
      layNextPhases.addView(ToolItemBinding.bindPhase(phaseRow).root);
    }

    // Sets the initial visible state before launching the work tied to the STARTED lifecycle
    // state.
    updateStateViews();
    MiscUtils.launchOnLifecycle(this, Lifecycle.State.STARTED,
        new ActionContinuation((byte) 14, null, this));
  }

  /**
   * After each call, exactly one of the permission prompt, the locating panel and the scrolling
   * content is visible. No permission shows the prompt, permission without a location shows the
   * locating panel, and a known location shows the content.
   */
  public void updateStateViews() {
    SunMoonBinding binding = binding();
    ToolEmptyView emptyView = binding.empty;
    View layLocating = binding.layLocating.root;
    View content = binding.scroll;
    if (!locationPermission.isGranted()) {
      content.setVisibility(View.GONE);
      layLocating.setVisibility(View.GONE);
      emptyView.show(R.drawable.ic_compass_pin_off, R.string.tool_location_needed_title,
          R.string.sunmoon_location_needed_body, R.string.tool_allow_location,
          new LocationPermissionAction(this, (byte) 1));
    } else if (location == null) {
      emptyView.hide();
      content.setVisibility(View.GONE);
      layLocating.setVisibility(View.VISIBLE);
    } else {
      emptyView.hide();
      layLocating.setVisibility(View.GONE);
      content.setVisibility(View.VISIBLE);
    }
  }

  // ─── Refresh ───────────────────────────────────────────────────────────────────────────────────

  public void refreshDetails() {
    // With no location there is nothing to compute, and any running job is left as it is.
    if (location == null) return;
    // Cancelling the previous job first keeps an older, slower render from overwriting the result
    // for a newer day. A null cause makes the job use the default cancellation exception.
    if (refreshJob != null) refreshJob.cancel((CancellationException) null);
    ZoneId zone = ZoneId.systemDefault();
    // One "now" is captured and passed along with the date, so the render uses the same instant
    // for both. Example: with dayOffset -1 the date is yesterday in the device's default zone.
    ZonedDateTime nowZdt = ZonedDateTime.now(zone);
    LocalDate date = nowZdt.toLocalDate().plusDays(dayOffset);
    // Launched in the activity's lifecycle scope, so the job is also cancelled when the activity
    // is destroyed.
    refreshJob = BuildersKt.launch(
        LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        new SunMoonRenderContinuation(this, nowZdt, date, zone, location, (byte) 1));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Persists the day being viewed so setupViews can restore it after recreation.
    outState.putInt(KEY_DAY_OFFSET, dayOffset);
  }
}
