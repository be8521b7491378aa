/*
 * Shows a live pressure reading in a user-chosen unit, a 36-bar chart of the last three hours, a
 * rising, falling or steady trend, and the GPS altitude with an estimated sea-level pressure.
 * setupViews restores the saved unit, wires the unit segments and permission button, checks for
 * barometer hardware and launches work tied to the STARTED lifecycle state. The update methods all
 * read shared state: unit, pressure, location and hasBarometer. setUnit saves the unit and reruns
 * every refresh so all texts agree. The history store is created lazily and persisted in onStop.
 */
package com.ixbezo.compasspro.tools.barometer;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.common.BarHistoryView;

import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BarometerBinding;
import unnamed.CommonUtils;
import unnamed.PressureSample;
import unnamed.PressureHistorySnapshot;
import unnamed.AdsLayoutBinding;
import unnamed.PressureTrend;
import unnamed.TrendDirection;
import unnamed.PressureHistoryStore;
import unnamed.PressureUnit;
import unnamed.BaseToolActivity;
import unnamed.LocationHolder;
import unnamed.MiscUtils;
import unnamed.LocationPermission;
import unnamed.DispatchTask;
import unnamed.ClickListener;
import unnamed.ToolItemBinding;
import unnamed.AppPrefs;
import unnamed.ActionContinuation;
import unnamed.PressureLazyInit;

/**
 * Live barometric pressure with unit toggle, a 3-hour history chart and trend,
 * and GPS altitude with an estimated sea-level pressure.
 */
public final class BarometerActivity extends BaseToolActivity {

    /**
     * Zero matches the fallback index that setupViews uses when PRESSURE_UNIT has never been
     * saved.
     */
    public static final int DEFAULT_UNIT = 0;

    /**
     * Set once in setupViews from the system feature list. When false, the pressure panel is
     * hidden and updateAltitude adds no sea-level line.
     */
    public boolean hasBarometer;

    // Pressure history used for the 3-hour chart and the trend direction
    public final Lazy historyLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PressureLazyInit(this, (byte)2));
    /**
     * Each lazy field builds its value once, on the first getValue, under a lock (SYNCHRONIZED
     * mode), so concurrent first reads share one instance.
     */
    public final Lazy formatterLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PressureLazyInit(this, (byte)0));
    public final Lazy sensorLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PressureLazyInit(this, (byte)1));
    /**
     * Provides the permission check that updateAltitude consults before it shows any altitude.
     */
    public final LocationPermission sensorSource = new LocationPermission(this, new DispatchTask(this, (byte)1));

    /**
     * Stays null until a fix is assigned; updateAltitude shows the finding-position text while it
     * is null.
     */
    public LocationHolder location;

    /**
     * Starts as HPA here and is overwritten in setupViews from preferences. Formatting, the
     * selected segment and the unit symbols all read it.
     */
    public PressureUnit unit;

    /**
     * Stays null until a reading is assigned. updatePressureText leaves the texts untouched while
     * it is null, and updateAltitude skips the sea-level line.
     */
    public Float pressure;

    public BarometerActivity() {
        this.unit = PressureUnit.HPA;
    }

    /**
     * Builds the typed binding by hand, finding every required child of the inflated layout in
     * turn.
     */
    @Override
    public final ViewBinding inflateBinding(final LayoutInflater inflater) {
        final View view = inflater.inflate(com.ixbezo.compasspro.R.layout.activity_barometer, null, false);
        // missingId is advanced before each lookup, so if a view is absent the exception names the
        // first one that could not be found.
        int missingId = com.ixbezo.compasspro.R.id.btnAllow;
        final TextView btnAllow = (TextView) ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.btnAllow);
        if (btnAllow != null) {
            missingId = com.ixbezo.compasspro.R.id.emptyPressure;
            final ToolEmptyView emptyPressure = (ToolEmptyView) ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.emptyPressure);
            if (emptyPressure != null) {
                missingId = com.ixbezo.compasspro.R.id.header;
                final View headerView = ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.header);
                if (headerView != null) {
                    // The header and ads children are included layouts, so they are wrapped in
                    // their own bindings rather than cast to a view class.
                    final ToolItemBinding header = ToolItemBinding.bindHeader(headerView);
                    missingId = com.ixbezo.compasspro.R.id.history;
                    final BarHistoryView history = (BarHistoryView) ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.history);
                    if (history != null) {
                        missingId = com.ixbezo.compasspro.R.id.layAds;
                        final View layAdsView = ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.layAds);
                        if (layAdsView != null) {
                            final AdsLayoutBinding layAds = AdsLayoutBinding.bind(layAdsView);
                            missingId = com.ixbezo.compasspro.R.id.layPressure;
                            final LinearLayout layPressure = (LinearLayout) ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.layPressure);
                            if (layPressure != null) {
                                missingId = com.ixbezo.compasspro.R.id.segHpa;
                                final TextView segHpa = (TextView) ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.segHpa);
                                if (segHpa != null) {
                                    missingId = com.ixbezo.compasspro.R.id.segInhg;
                                    final TextView segInhg = (TextView) ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.segInhg);
                                    if (segInhg != null) {
                                        missingId = com.ixbezo.compasspro.R.id.segMmhg;
                                        final TextView segMmhg = (TextView) ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.segMmhg);
                                        if (segMmhg != null) {
                                            missingId = com.ixbezo.compasspro.R.id.txtAltDetail;
                                            final TextView txtAltDetail = (TextView) ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.txtAltDetail);
                                            if (txtAltDetail != null) {
                                                missingId = com.ixbezo.compasspro.R.id.txtAltitude;
                                                final TextView txtAltitude = (TextView) ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.txtAltitude);
                                                if (txtAltitude != null) {
                                                    missingId = com.ixbezo.compasspro.R.id.txtPressure;
                                                    final TextView txtPressure = (TextView) ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.txtPressure);
                                                    if (txtPressure != null) {
                                                        missingId = com.ixbezo.compasspro.R.id.txtTrend;
                                                        final TextView txtTrend = (TextView) ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.txtTrend);
                                                        if (txtTrend != null) {
                                                            missingId = com.ixbezo.compasspro.R.id.txtUnit;
                                                            final TextView txtUnit = (TextView) ViewBindings.findChildViewById(view, com.ixbezo.compasspro.R.id.txtUnit);
                                                            if (txtUnit != null) {
                                                                return new BarometerBinding((LinearLayout) view, btnAllow, emptyPressure, header,
                                                                        history, layAds, layPressure, segHpa, segInhg, segMmhg, txtAltDetail,
                                                                        txtAltitude, txtPressure, txtTrend, txtUnit);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null. Failing here stops the
        // activity before any code can dereference a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void setupViews(final Bundle savedInstanceState) {
        
        final BarometerBinding binding = (BarometerBinding) getBinding();
        
        final LinearLayout root = binding.root;
        
        // Applies window insets to the root, so content clears the system bars.
        BaseToolActivity.applyInsets(root);

        this.setupHeader(binding.header,
                com.ixbezo.compasspro.R.string.baro_title,
                com.ixbezo.compasspro.R.string.baro_info_body
        );
        
        final RelativeLayout layAds = (RelativeLayout) binding.layAds.root;
        
        this.setupAds(layAds);

        final SharedPreferences prefs = AppPrefs.prefs;
        // Reads the saved unit as an ordinal index, defaulting to 0 when nothing has been stored
        // yet.
        final int storedUnit = prefs.getInt("PRESSURE_UNIT", 0);
        final PressureUnit[] values = PressureUnit.values();
        
        // Guards against a stored index outside the enum. For example, with three units a stored 5
        // falls back to HPA instead of throwing ArrayIndexOutOfBoundsException.
        this.unit = (storedUnit >= 0 && storedUnit < values.length) ? values[storedUnit] : PressureUnit.HPA;

        // Each of the three unit segments and the allow button gets a listener distinguished only
        // by its byte tag.
        binding.segHpa.setOnClickListener(new ClickListener(this, (byte)0));
        binding.segInhg.setOnClickListener(new ClickListener(this, (byte)1));
        binding.segMmhg.setOnClickListener(new ClickListener(this, (byte)2));
        binding.btnAllow.setOnClickListener(new ClickListener(this, (byte)3));

        // Must run after unit is restored, so the highlighted segment matches the saved choice.
        this.updateUnitSelection();

        final PackageManager pkgManager = this.getPackageManager();
        
        // Hardware support is checked through the package manager feature flag rather than by
        // asking for a sensor instance.
        this.hasBarometer = pkgManager.hasSystemFeature("android.hardware.sensor.barometer");

        if (!this.hasBarometer) {
        	
            // Without a barometer, the pressure panel is replaced by the empty-state view; the
            // altitude section below still works.
            binding.layPressure.setVisibility(View.GONE);

            binding.emptyPressure.show(
                    com.ixbezo.compasspro.R.drawable.ic_tool_gauge,
                    com.ixbezo.compasspro.R.string.baro_unsupported_title,
                    com.ixbezo.compasspro.R.string.baro_unsupported_body,
                    null,
                    null
            );
            
        }

        // Called once here so the altitude row shows the permission, searching or value state
        // before any location arrives.
        this.updateAltitude();

        final ActionContinuation sensorLatestValueChanged = new ActionContinuation((byte)0, null, this);
        // The continuation is launched bound to the STARTED state, so it runs only while the
        // activity is at least started.
        MiscUtils.launchOnLifecycle(this, Lifecycle.State.STARTED, sensorLatestValueChanged);
    }

    /**
     * Does nothing until a reading exists. The text is reset only when the formatted string
     * changes, which avoids redundant redraws of an identical value; the unit symbol is reapplied
     * each time.
     */
    public final void updatePressureText() {
        final Float pressure = this.pressure;
        if (pressure != null) {
            final String formatted = CommonUtils.formatPressure(pressure, unit);
            final TextView txtPressure = ((BarometerBinding) getBinding()).txtPressure;
            if (!Intrinsics.areEqual(txtPressure.getText().toString(), formatted)) {
                ((BarometerBinding) getBinding()).txtPressure.setText(formatted);
            }
            ((BarometerBinding) getBinding()).txtUnit.setText(this.unit.symbol);
        }
    }

    /**
     * Exactly one segment ends up selected, because unit holds a single enum value.
     */
    public final void updateUnitSelection() {
        final BarometerBinding binding = (BarometerBinding) getBinding();
        binding.segHpa.setSelected(this.unit == PressureUnit.HPA);
        binding.segInhg.setSelected(this.unit == PressureUnit.INHG);
        binding.segMmhg.setSelected(this.unit == PressureUnit.MMHG);
    }

    /**
     * Rebuilds the chart and the trend chip from one history snapshot taken at the current time,
     * so both use the same three-hour window.
     */
    public final void updateTrend() {
        final BarometerBinding binding = (BarometerBinding) getBinding();
        final long now = System.currentTimeMillis();
        final PressureHistorySnapshot snapshot = ((PressureHistoryStore) this.historyLazy.getValue()).snapshot(now);
        // Three hours in milliseconds (3 × 60 × 60 × 1000). It is used both for the chart bins and
        // for filtering samples for the trend.
        final long window = 10800000L;
        
        final float[] bins = this.buildHistoryBins(snapshot, now, window);
        
        // Empty bins are NaN and must be dropped before taking min and max, because Math.min and
        // Math.max return NaN as soon as any argument is NaN.
        final ArrayList<Float> present = new ArrayList<>();
        for (final float value : bins) {
            if (!Float.isNaN(value)) {
                present.add(value);
            }
        }
        Float lowest = null;
        Float highest = null;
        for (final Float value : present) {
            lowest = (lowest == null) ? value : Math.min(lowest, value);
            highest = (highest == null) ? value : Math.max(highest, value);
        }
        
        // The chart range pads the data by 0.5 on each side and spans at least 2 units. For
        // example, if all bins read 1013, min is 1012.5 and ceil is max(1013.5, 1014.5) = 1014.5.
        // With no data, min is -0.5 and ceil is 1.5.
        final float min = ((lowest != null) ? lowest : 0.0f) - 0.5f;
        final float ceil = Math.max(((highest != null) ? highest : 1.0f) + 0.5f, min + 2.0f);
        final int barColor = this.getColor(com.ixbezo.compasspro.R.color.tool_baro);
        
        final BarHistoryView history = binding.history;
        history.values = bins;
        history.minValue = min;
        // Falls back to min + 1 if ceil is not above min, so the view always gets a positive
        // range.
        history.maxValue = (ceil > min) ? ceil : min + 1.0f;
        history.barPaint.setColor(barColor);
        // Fields are assigned directly on the view, so it must be invalidated to redraw with the
        // new values.
        history.invalidate();
        
        final ArrayList allSamples = snapshot.samples;
        
        ArrayList recentSamples = new ArrayList<>();
        
        for (final Object item : allSamples) {
            final PressureSample sample = (PressureSample) item;
            final long sampleTimestamp = sample.timestamp;
            // Keeps only samples inside the three-hour window and drops any with a future
            // timestamp, matching the range used by buildHistoryBins.
            if (sampleTimestamp <= now && (now - sampleTimestamp) <= window) {
                recentSamples.add(sample);
            }
        }
        ArrayList samples = recentSamples;
        // Fewer than two samples cannot give a span. In that case, and when calculateTrend returns
        // null for under 30 minutes of data, the collecting message is shown.
        final PressureTrend trend = (samples.size() >= 2) ? this.calculateTrend(samples) : null;
        
        if (trend == null) {
            final String collecting = this.getString(com.ixbezo.compasspro.R.string.baro_trend_collecting);
            this.showTrend(com.ixbezo.compasspro.R.drawable.ic_trending_flat, com.ixbezo.compasspro.R.color.compass_text_secondary, com.ixbezo.compasspro.R.color.compass_chip_na_bg, collecting);
            return;
        }
        final float change = trend.change;
        final long durationMin = trend.durationMs / 60000L;
        // Formats the trend span. 170 minutes or more reads as "3 h", under 60 minutes as, for
        // example, "45 min", whole hours as "2 h", and anything else with zero-padded minutes, for
        // example 65 minutes as "1 h 05 min".
        final String duration = (durationMin >= 170L) ? "3 h" : ((durationMin < 60L) ? (durationMin + " min") : (((durationMin % 60L == 0L) ? ((durationMin / 60L) + " h") :                 String.format(Locale.US, "%d h %02d min", Arrays.copyOf(new Object[]{durationMin / 60L, durationMin % 60L}, 2)))));
        
        String text;
        
        // The branch is chosen by the TrendDirection ordinal, so the order of its constants
        // decides which of these texts and icons appears.
        switch ( trend.direction.ordinal() ) {
            case 0: {
                // A Unicode minus sign or a plus sign is prefixed to the absolute change, so the
                // sign is shown explicitly instead of relying on the formatter.
                final String getInverted = (change < 0.0f) ?
                	"\u2212" : "+";
                
                final String inverted = CommonUtils.formatPressure(Math.abs(change), this.unit);
                
                final BarometerActivity barometerActivity2 = this;
                final PressureUnit w = this.unit;
                
                text = barometerActivity2.getString(com.ixbezo.compasspro.R.string.baro_trend_rising,
                	getInverted.concat(inverted),
                	w.symbol,
                	duration
                );
                
                showTrend(com.ixbezo.compasspro.R.drawable.ic_trending_up, com.ixbezo.compasspro.R.color.compass_accent, com.ixbezo.compasspro.R.color.compass_chip_good_bg, text);
                return;
            }
            case 1: {
                final String getInverted = (change < 0.0f) ? 
                		"\u2212" : "+";
                
                final String inverted = CommonUtils.formatPressure(Math.abs(change), this.unit);
                final BarometerActivity barometerActivity2 = this;
                
                final PressureUnit w = this.unit;
                
                text = barometerActivity2.getString(com.ixbezo.compasspro.R.string.baro_trend_falling,
                	getInverted.concat(inverted),
                	w.symbol,
                	duration
                );
                
                showTrend(com.ixbezo.compasspro.R.drawable.ic_trending_down, com.ixbezo.compasspro.R.color.compass_warn, com.ixbezo.compasspro.R.color.compass_chip_poor_bg, text);
                return;
            }
            // The steady text takes only the duration, without the change amount.
            case 2: {
                text = this.getString(com.ixbezo.compasspro.R.string.baro_trend_steady,
                	duration
                );
                
                showTrend(com.ixbezo.compasspro.R.drawable.ic_trending_flat, com.ixbezo.compasspro.R.color.compass_text_secondary, com.ixbezo.compasspro.R.color.compass_chip_na_bg, text);
                return;
            }
        }
        // Thrown only if TrendDirection gains a constant that the switch does not handle.
        throw new NoWhenBranchMatchedException();
    }

    // Averages the samples of the window into 36 equal time bins; empty bins are NaN
    private float[] buildHistoryBins(final PressureHistorySnapshot snapshot, final long now, final long window) {
        // 36 bins over the three-hour window give 300,000 ms, or five minutes, per bin.
        final int bins = 36;
        final long start = now - window;
        final double[] sum = new double[bins];
        final int[] count = new int[bins];
        
        for (final Object item : snapshot.samples) {
            final PressureSample e = (PressureSample) item;
            final long t = e.timestamp;
            // Samples outside [start, now] are ignored, so old or future entries in the snapshot
            // never shift the bins.
            if (t < start || t > now) continue;
            // The index is proportional to the offset within the window. For example, a sample
            // 1,000,000 ms after start gives 1,000,000 × 36 / 10,800,000 = 3. A sample exactly at
            // now gives 36, which the next line clamps to the last bin.
            int idx = (int) ((t - start) * bins / window);
            if (idx >= bins) idx = bins - 1;
            // Sums are kept as doubles and divided by the count below, so each bin holds the mean
            // of its samples.
            sum[idx] += (double) e.value;
            count[idx] += 1;
        }
        
        final float[] ret = new float[bins];
        for (int i = 0; i < bins; i++) {
            ret[i] = (count[i] == 0) ? Float.NaN : (float) (sum[i] / count[i]);
        }
        return ret;
    }

    // Compares the average of the oldest and newest samples; needs at least 30 minutes of data
    private PressureTrend calculateTrend(final ArrayList recent) {
        
		// The span is measured from the first to the last element, so it relies on the list being
		// in time order.
		final long span = ((PressureSample) CollectionsKt.last(recent)).timestamp - ((PressureSample) CollectionsKt.first(recent)).timestamp;
		
		// Spans under 30 minutes return null, and updateTrend then shows the collecting text
		// instead of a direction.
		if (span < 30L * 60_000L) return null;
        
		// Averages up to three samples at each end to damp single-reading noise. With two samples
		// n is 1, so the two ends are simply compared. Since n is at most half the list, the head
		// and tail groups never overlap.
		final int n = Math.min(3, recent.size() / 2);
		
		final Iterable headDoubles = CollectionsKt.take(recent, n);
		final ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(headDoubles, 10));
        
		for (final Object item : headDoubles) {
            arrayList.add(Double.valueOf(((PressureSample) item).value));
        }
		
		final ArrayList arrayList2 = arrayList;
		
        final double headAvg = CollectionsKt.averageOfDouble(arrayList2);
        
        final Iterable tailDoubles = CollectionsKt.takeLast(recent, n);
        
        final ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(tailDoubles, 10));
        for (final Object item : tailDoubles) {
            arrayList3.add(Double.valueOf(((PressureSample) item).value));
        }
        
        final ArrayList arrayList4 = arrayList3;
        
        final double tailAvg = CollectionsKt.averageOfDouble(arrayList4);
        
        // A positive value means the newest readings average higher than the oldest.
        final float changeHpa = (float)(tailAvg - headAvg);
        
        TrendDirection direction = TrendDirection.STEADY;
        
        if (span > 0L) {
        	
            // Change scaled to a 3-hour span
            final float perHour = 1.08E7F * changeHpa / span;
            
            final float threshold = 0.5f;
            
            if (perHour >= threshold ) {
            	direction = TrendDirection.RISING;
            } else if (perHour <= -threshold ) {
            	direction = TrendDirection.FALLING;
            }
        }
        // The raw change and span are returned, so updateTrend can show the unscaled difference
        // and the real duration.
        return new PressureTrend(direction, changeHpa, span);
	}

    /**
     * The same color tints the text and the leading icon, while the chip background gets its own
     * tint. The icon is set in the start slot so it follows layout direction.
     */
    public final void showTrend(int icon, int tintColor, int bgColor, String text) {
        TextView view = ((BarometerBinding) getBinding()).txtTrend;
        int color = this.getColor(tintColor);
        view.setText(text);
        view.setTextColor(color);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        view.setCompoundDrawableTintList(ColorStateList.valueOf(color));
        view.setBackgroundTintList(ColorStateList.valueOf(this.getColor(bgColor)));
    }

    public final void updateAltitude() {
        final BarometerBinding binding = (BarometerBinding) getBinding();
        final View btnAllow = binding.btnAllow;
        final TextView txtAltitude = binding.txtAltitude;
        final TextView txtAltDetail = binding.txtAltDetail;
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        // Metric is assumed when the IS_METRIC preference has never been written.
        final boolean isMetric = sharedPreferences.getBoolean("IS_METRIC", true);
        
        final LocationHolder locationHolder = this.location;
        Location location = null;
        if (locationHolder != null) {
        	location = locationHolder.location;
        }
        // The allow button is hidden first, so it stays visible only in the permission-denied
        // branch below.
        btnAllow.setVisibility(View.GONE);
        
        // The checks run in order: permission, then a fix, then altitude data. Each earlier
        // failure shows a dash and its own reason, then returns.
        if (!this.sensorSource.isGranted()) {
            txtAltitude.setText(this.getString(com.ixbezo.compasspro.R.string.tool_dash));
            txtAltDetail.setText(com.ixbezo.compasspro.R.string.baro_alt_off);
            btnAllow.setVisibility(View.VISIBLE);
            return;
        }
        
        if (location == null) {
            txtAltitude.setText(this.getString(com.ixbezo.compasspro.R.string.tool_dash));
            txtAltDetail.setText(com.ixbezo.compasspro.R.string.tool_finding_position);
            return;
        }
        
        // A fix can exist without altitude, for example a network-based location. In that case
        // only the source label is shown.
        if (!location.hasAltitude()) {
        	
            txtAltitude.setText(this.getString(com.ixbezo.compasspro.R.string.tool_dash));
            txtAltDetail.setText(com.ixbezo.compasspro.R.string.baro_alt_source);
            
            return;
        }
        
        txtAltitude.setText(
        	MiscUtils.formatAltitude(Double.valueOf(location.getAltitude()), isMetric)
        );
        
        final ArrayList<String> details = CollectionsKt.arrayListOf(new String[]{this.getString(com.ixbezo.compasspro.R.string.baro_alt_source)});
        
        // Vertical accuracy exists only on API 26 and later, so older devices skip the accuracy
        // part.
        if (Build.VERSION.SDK_INT >= 26 && location.hasVerticalAccuracy()) {
            details.add("±".concat(MiscUtils.formatAltitude(Double.valueOf(location.getVerticalAccuracyMeters()), isMetric)));
        }
        final Float pressure = this.pressure;
        if (this.hasBarometer && pressure != null) {
            final float pressureValue = pressure;
            // Reduce the measured pressure to sea level using the GPS altitude
            final double ratio = 1.0 - location.getAltitude() / 44330.0;
            // The standard barometric formula. Traced: at 443.3 m, ratio is 0.99 and 0.99^-5.255
            // is about 1.054, so a reading of 950 becomes about 1001.5. At or above 44,330 m the
            // ratio is not positive, so NaN is produced and the line is skipped.
            final float seaLevelPressure = (ratio <= 0.0) ? Float.NaN : (float) (Math.pow(ratio, -5.255) * pressureValue);
            
            if (!Float.isNaN(seaLevelPressure)) {
                final String formatted = CommonUtils.formatPressure(seaLevelPressure, unit);
                details.add(this.getString(com.ixbezo.compasspro.R.string.baro_alt_sea_level, formatted + " " + this.unit.symbol));
            }
        }
        
        // Details are joined with a middle dot, for example the source, then ± accuracy, then
        // sea-level pressure.
        final String info = String.join(" · ", details);
        
        txtAltDetail.setText(info);
    }

    /**
     * Saves the unit as its ordinal, which setupViews reads back. Then it refreshes every view
     * that shows a pressure value so none keeps the old unit.
     */
    public final void setUnit(final PressureUnit unit) {
    
        this.unit = unit;
        final SharedPreferences sharedPreferences = AppPrefs.prefs;
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        final SharedPreferences.Editor editor = edit.putInt("PRESSURE_UNIT", unit.ordinal());
        
        // apply writes asynchronously, so the UI refresh below does not wait on disk.
        editor.apply();
        
        this.updateUnitSelection();
        this.updatePressureText();
        this.updateTrend();
        this.updateAltitude();
    }

    @Override
    public final void onStop() {
        
        final PressureHistoryStore historyStore = (PressureHistoryStore) this.historyLazy.getValue();
        
        final long now = System.currentTimeMillis();
        
        // History is persisted before super.onStop, so the samples gathered while visible are
        // saved each time the activity stops.
        historyStore.persist(now);
        
        super.onStop();
    }
}
