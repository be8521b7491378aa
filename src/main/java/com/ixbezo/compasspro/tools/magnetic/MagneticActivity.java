/*
 * Shows the magnetic sensor tool screen. inflateBinding builds the screen's binding by looking up
 * each required child view. setupViews then sets up the header, ads, beep switch and reset button,
 * and starts lifecycle-bound work at the STARTED state. On a device without the compass sensor
 * feature, the content is hidden, an empty state is shown, and nothing else is wired. A
 * ToneGenerator for the beep exists only between onStart and onStop: it is created when
 * beepEnabled is set and is always released on stop.
 */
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

import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.common.BarHistoryView;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import unnamed.ActionContinuation;
import unnamed.AdsLayoutBinding;
import unnamed.BaseToolActivity;
import unnamed.ClickActionListener;
import unnamed.ToolItemBinding;
import unnamed.MagneticBinding;
import unnamed.MagneticReading;
import unnamed.MagneticState;
import unnamed.MiscUtils;
import unnamed.SampleWindow;
import unnamed.Strength;
import unnamed.SwitchToggleListener;
import unnamed.ViewModelFactory;

/**
 * Magnetic field detector: an arc gauge of the field strength, the per-axis readings, a history of
 * recent strength and an optional beep.
 */
public final class MagneticActivity extends BaseToolActivity {

    /**
     * Kotlin's SYNCHRONIZED lazy runs the factory at most once, even when first accessed from
     * several threads.
     */
    public final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelFactory(this, (byte) 8));

    public final SampleWindow sensorHelper = new SampleWindow();
    public long lastUpdateTime;

    public final MagneticReading pendingSamples = new MagneticReading();

    public final MagneticState beepHolder = new MagneticState();

    /**
     * This starts out false, so onStart creates no tone generator until the flag is set.
     */
    public boolean beepEnabled;
    public Strength alertLevel = Strength.NORMAL;

    /** Binds the inflated layout; a missing view is reported by its resource name. */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // The view is inflated without a parent, and its root is later cast to LinearLayout for
        // the binding.
        View view = inflater.inflate(R.layout.activity_magnetic, null, false);
        // `id` always holds the view currently being looked up, so a failed lookup reports that
        // view. For example, if the gauge is missing, `id` is still R.id.gauge when the error is
        // built.
        int id = R.id.btnReset;
        TextView btnReset = (TextView) ViewBindings.findChildViewById(view, R.id.btnReset);
        if (btnReset != null) {
            id = R.id.empty;
            ToolEmptyView empty = (ToolEmptyView) ViewBindings.findChildViewById(view, R.id.empty);
            if (empty != null) {
                id = R.id.gauge;
                GaugeView gauge = (GaugeView) ViewBindings.findChildViewById(view, R.id.gauge);
                if (gauge != null) {
                    id = R.id.header;
                    View headerView = ViewBindings.findChildViewById(view, R.id.header);
                    if (headerView != null) {
                        // The header and ads are included layouts, bound through their own binding
                        // classes.
                        ToolItemBinding header = ToolItemBinding.bindHeader(headerView);
                        id = R.id.history;
                        BarHistoryView history = (BarHistoryView) ViewBindings.findChildViewById(view, R.id.history);
                        if (history != null) {
                            id = R.id.layAds;
                            View layAdsView = ViewBindings.findChildViewById(view, R.id.layAds);
                            if (layAdsView != null) {
                                AdsLayoutBinding layAds = AdsLayoutBinding.bind(layAdsView);
                                id = R.id.scroll;
                                ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(view, R.id.scroll);
                                if (scroll != null) {
                                    id = R.id.switchBeep;
                                    MaterialSwitch switchBeep = (MaterialSwitch) ViewBindings.findChildViewById(view,
                                            R.id.switchBeep);
                                    if (switchBeep != null) {
                                        id = R.id.txtStatus;
                                        TextView txtStatus = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.txtStatus);
                                        if (txtStatus != null) {
                                            id = R.id.txtX;
                                            TextView txtX = (TextView) ViewBindings.findChildViewById(view, R.id.txtX);
                                            if (txtX != null) {
                                                id = R.id.txtY;
                                                TextView txtY = (TextView) ViewBindings.findChildViewById(view, R.id.txtY);
                                                if (txtY != null) {
                                                    id = R.id.txtZ;
                                                    TextView txtZ = (TextView) ViewBindings.findChildViewById(view,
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
        // throwJavaNpe throws a NullPointerException with this message, so the return below is
        // never reached.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void setupViews(Bundle savedInstanceState) {
        MagneticBinding binding = (MagneticBinding) getBinding();
        BaseToolActivity.applyInsets(binding.root);

        setupHeader(binding.header, R.string.magnetic_title, R.string.magnetic_info_body);
        setupAds((RelativeLayout) binding.layAds.root);

        // The method returns before any listener is attached, so on devices without a compass
        // sensor the switch, the reset button and the launched work are never set up.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            binding.scroll.setVisibility(View.GONE);
            binding.empty.show(R.drawable.ic_tool_magnet, R.string.magnetic_unsupported_title,
                    R.string.magnetic_unsupported_body, null, null);
            return;
        }

        binding.switchBeep.setOnCheckedChangeListener(new SwitchToggleListener(this, (byte) 2));
        binding.btnReset.setOnClickListener(new ClickActionListener(this, (byte) 3));

        // The launched work is tied to the activity reaching STARTED.
        MiscUtils.launchOnLifecycle(this, Lifecycle.State.STARTED, new ActionContinuation((byte) 8, null, this));
    }

    /**
     * The color is chosen by the enum's ordinal, so reordering Strength's constants changes which
     * color each level gets. An ordinal outside 0–3 throws.
     */
    public final int colorForState(Strength level) {
        int colorRes;
        switch (level.ordinal()) {
            case 0: colorRes = R.color.compass_text_secondary; break;
            case 1: colorRes = R.color.tool_magnetic; break;
            case 2: colorRes = R.color.compass_warn; break;
            case 3: colorRes = R.color.compass_north; break;
            default:
                // A state without a matching color is reported instead of being drawn.
                throw new NoWhenBranchMatchedException();
        }
        return getColor(colorRes);
    }

    /** Formats a µT value, using the typographic minus sign for negatives. */
    public static String formatMicroTesla(float strength) {
        // Locale.US keeps ASCII digits, and the hyphen is then swapped for U+2212. For example,
        // -12.6 rounds to -13 and becomes "−13 µT".
        return String.format(Locale.US, "%d µT", MathKt.roundToInt(strength)).replace('-', '−');
    }

    @Override
    public final void onStart() {
        super.onStart();
        MagneticState beep = beepHolder;
        // A tone is created only when the beep is enabled and none exists yet, so repeated starts
        // do not leak a generator.
        if (beepEnabled && beep.tone == null) {
            try {
                // The tone plays on the music stream at volume 60 on ToneGenerator's 0–100 scale.
                beep.tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
            } catch (RuntimeException ignored) {
                // If the generator cannot be created, the tone stays null and the screen works
                // without sound.
                beep.tone = null;
            }
        }
    }

    @Override
    public final void onStop() {
        MagneticState beep = beepHolder;
        ToneGenerator tone = (ToneGenerator) beep.tone;
        // Releasing frees the generator's native resources, and nulling the field lets the next
        // onStart create a fresh one.
        if (tone != null) tone.release();
        beep.tone = null;
        super.onStop();
    }
}
