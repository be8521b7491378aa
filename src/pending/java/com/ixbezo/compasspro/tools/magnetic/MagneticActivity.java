package com.ixbezo.compasspro.tools.magnetic;

import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.common.BarHistoryView;

import java.util.Locale;

import unnamed.ActionContinuation;
import unnamed.AdsLayoutBinding;
import unnamed.BaseToolActivity;
import unnamed.ClickActionListener;
import unnamed.ErrorReporter;
import unnamed.Failures;
import unnamed.ToolItemBinding;
import unnamed.LazyFactory;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.LazyUtils;
import unnamed.LifecycleState;
import unnamed.MagneticBinding;
import unnamed.MagneticReading;
import unnamed.MagneticState;
import unnamed.MathUtils;
import unnamed.MiscUtils;
import unnamed.SensorHelper;
import unnamed.Strength;
import unnamed.SwitchToggleListener;
import unnamed.ToolBinding;
import unnamed.ViewFinder;

/**
 * Magnetic field detector: an arc gauge of the field strength, the per-axis readings, a history of
 * recent strength and an optional beep.
 */
public final class MagneticActivity extends BaseToolActivity {

    /**
     * The synchronized mode builds the value once, even if first read from several threads.
     */
    public final LazyHolder lazyInstance = LazyUtils.lazyOf(LazyMode.SYNCHRONIZED, new LazyFactory(this, (byte) 8));

    public final SensorHelper sensorHelper = new SensorHelper((byte) 5);
    public long lastUpdateTime;

    public final MagneticReading pendingSamples = new MagneticReading();

    public final MagneticState beepHolder = new MagneticState((byte) 0, false);

    public boolean beepEnabled;
    public Strength alertLevel = Strength.NORMAL;

    /** Binds the inflated layout; a missing view is reported by its resource name. */
    @Override
    public final ToolBinding inflateBinding(LayoutInflater inflater) {
        // Inflated with no parent; the root is later cast to LinearLayout, so the layout's root
        // must stay one.
        View view = inflater.inflate(R.layout.activity_magnetic, null, false);
        // The id is advanced before each lookup so the failure message names the first view not
        // found.
        int id = R.id.btnReset;
        TextView btnReset = (TextView) ViewFinder.findChildViewById(view, R.id.btnReset);
        if (btnReset != null) {
            id = R.id.empty;
            ToolEmptyView empty = (ToolEmptyView) ViewFinder.findChildViewById(view, R.id.empty);
            if (empty != null) {
                id = R.id.gauge;
                GaugeView gauge = (GaugeView) ViewFinder.findChildViewById(view, R.id.gauge);
                if (gauge != null) {
                    id = R.id.header;
                    View headerView = ViewFinder.findChildViewById(view, R.id.header);
                    if (headerView != null) {
                        ToolItemBinding header = ToolItemBinding.bindHeader(headerView);
                        id = R.id.history;
                        BarHistoryView history = (BarHistoryView) ViewFinder.findChildViewById(view, R.id.history);
                        if (history != null) {
                            id = R.id.layAds;
                            View layAdsView = ViewFinder.findChildViewById(view, R.id.layAds);
                            if (layAdsView != null) {
                                AdsLayoutBinding layAds = AdsLayoutBinding.bind(layAdsView);
                                id = R.id.scroll;
                                ScrollView scroll = (ScrollView) ViewFinder.findChildViewById(view, R.id.scroll);
                                if (scroll != null) {
                                    id = R.id.switchBeep;
                                    MaterialSwitch switchBeep = (MaterialSwitch) ViewFinder.findChildViewById(view,
                                            R.id.switchBeep);
                                    if (switchBeep != null) {
                                        id = R.id.txtStatus;
                                        TextView txtStatus = (TextView) ViewFinder.findChildViewById(view,
                                                R.id.txtStatus);
                                        if (txtStatus != null) {
                                            id = R.id.txtX;
                                            TextView txtX = (TextView) ViewFinder.findChildViewById(view, R.id.txtX);
                                            if (txtX != null) {
                                                id = R.id.txtY;
                                                TextView txtY = (TextView) ViewFinder.findChildViewById(view, R.id.txtY);
                                                if (txtY != null) {
                                                    id = R.id.txtZ;
                                                    TextView txtZ = (TextView) ViewFinder.findChildViewById(view,
                                                            R.id.txtZ);
                                                    if (txtZ != null) {
                                                        return new MagneticBinding((LinearLayout) view, btnReset,
                                                                empty, gauge, header, history, layAds, scroll,
                                                                switchBeep, txtStatus, txtX, txtY, txtZ);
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
        Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void setupViews(Bundle savedInstanceState) {
        MagneticBinding binding = (MagneticBinding) getBinding();
        BaseToolActivity.applyInsets(binding.root);

        setupHeader(binding.header, R.string.magnetic_title, R.string.magnetic_info_body);
        setupAds((RelativeLayout) binding.layAds.root);

        // Devices without a compass sensor get the empty state, and returning skips the listeners
        // and the collection started below.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            binding.scroll.setVisibility(View.GONE);
            binding.empty.show(R.drawable.ic_tool_magnet, R.string.magnetic_unsupported_title,
                    R.string.magnetic_unsupported_body, null, null);
            return;
        }

        binding.switchBeep.setOnCheckedChangeListener(new SwitchToggleListener(this, (byte) 2));
        binding.btnReset.setOnClickListener(new ClickActionListener(this, (byte) 3));

        // The work is tied to the STARTED lifecycle state of this activity.
        MiscUtils.launchInScope(this, LifecycleState.STARTED, new ActionContinuation((byte) 8, null, this));
    }

    public final int colorForState(Strength level) {
        int colorRes;
        // Colors follow the declaration order of Strength, so reordering its constants changes
        // which color each level gets.
        switch (level.ordinal()) {
            case 0: colorRes = R.color.compass_text_secondary; break;
            case 1: colorRes = R.color.tool_magnetic; break;
            case 2: colorRes = R.color.compass_warn; break;
            case 3: colorRes = R.color.compass_north; break;
            default:
                // A state without a matching color is reported instead of being drawn.
                ErrorReporter.noWhenBranchMatched();
                // Zero is returned only if the reporter returns.
                return 0;
        }
        return getColor(colorRes);
    }

    /** Formats a µT value, using the typographic minus sign for negatives. */
    public static String formatMicroTesla(float strength) {
        // Locale.US keeps ASCII digits on every device locale; the hyphen becomes a typographic
        // minus, so -3.6 gives "−4 µT".
        return String.format(Locale.US, "%d µT", MathUtils.roundToInt(strength)).replace('-', '−');
    }

    @Override
    public final void onStart() {
        super.onStart();
        MagneticState beep = beepHolder;
        // A tone is built only when beeping is on and none is held. Volume 60 is on the 0–100
        // scale ToneGenerator takes.
        if (beepEnabled && beep.tone == null) {
            try {
                beep.tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
            } catch (RuntimeException ignored) {
                beep.tone = null;
            }
        }
    }

    @Override
    public final void onStop() {
        MagneticState beep = beepHolder;
        ToneGenerator tone = (ToneGenerator) beep.tone;
        // The generator is released on every stop so its native audio resources are not held in
        // the background.
        if (tone != null) tone.release();
        // Clearing the field lets the next onStart build a fresh generator.
        beep.tone = null;
        super.onStop();
    }
}
