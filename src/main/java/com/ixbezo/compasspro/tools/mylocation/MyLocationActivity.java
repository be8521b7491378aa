/*
 * Shows the device's current position as coordinates in a format the user picks, plus an accuracy
 * chip and an optional address. setupViews builds the screen once: it adds one chip per format,
 * wires the copy, share and map buttons, sets the initial visibility state and starts a
 * lifecycle-bound task. updateLocatingState, updateLocationUi and updateAddressUi repaint from the
 * shared fields locationState and address. The chosen format is the integer stored under the
 * "CORDTYPE" preference. That value is both a chip's position in formatStringIds and the argument
 * passed to the coordinate formatter, so the chips and the displayed values agree.
 */
package com.ixbezo.compasspro.tools.mylocation;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.tools.ToolEmptyView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import org.koin.java.KoinJavaComponent;
import unnamed.Accuracy;
import unnamed.ActivityMyLocationBinding;
import unnamed.AdsLayoutBinding;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.BaseToolActivity;
import unnamed.ByteCodec;
import unnamed.CoordinateClickListener;
import unnamed.CoordinateFormat;
import unnamed.FilterChipHolder;
import unnamed.LocatingLayoutBinding;
import unnamed.LocationActionListener;
import unnamed.LocationHolder;
import unnamed.LocationPermission;
import unnamed.LocationTracker;
import unnamed.MiscUtils;
import unnamed.PermissionAction;
import unnamed.SuspendTask;
import unnamed.ToolItemBinding;

public final class MyLocationActivity extends BaseToolActivity {
    /**
     * Chip labels in display order. A chip's position here is the index compared with the
     * "CORDTYPE" preference, so reordering entries changes which stored value each chip stands
     * for.
     */
    public static final int[] formatStringIds = {com.ixbezo.compasspro.R.string.mylocation_fmt_decimal,
            com.ixbezo.compasspro.R.string.mylocation_fmt_micro,
            com.ixbezo.compasspro.R.string.mylocation_fmt_dec_min,
            com.ixbezo.compasspro.R.string.mylocation_fmt_dms,
            com.ixbezo.compasspro.R.string.mylocation_fmt_dec_min_sec,
            com.ixbezo.compasspro.R.string.mylocation_fmt_utm,
            com.ixbezo.compasspro.R.string.mylocation_fmt_mgrs};
    public final LocationPermission locationPermission;
    /**
     * Starts as an empty list and is filled only in setupViews, so calling updateChipSelection
     * earlier selects nothing.
     */
    public List formatChips;
    public final Lazy lazyCoordinates;
    public final Lazy lazyAddress;
    /**
     * Null until a fix is known; while it is null, updateLocationUi draws nothing, updateAddressUi
     * hides the address and updateLocatingState shows the locating view.
     */
    public LocationHolder locationState;
    public String coordinateText;
    /**
     * Shown only when locationState is also non-null; see updateAddressUi.
     */
    public String address;

    public MyLocationActivity() {
        // Both lazy fields resolve LocationTracker from Koin on first access rather than at
        // construction. SYNCHRONIZED mode makes concurrent first reads create the value only once.
        Function0 coordinatesSupplier = () -> KoinJavaComponent.get(LocationTracker.class);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.lazyCoordinates = LazyKt.lazy(mode, coordinatesSupplier);
        this.lazyAddress = LazyKt.lazy(mode, coordinatesSupplier);
        // The same PermissionAction class is built again in updateLocatingState with a different
        // byte argument, for the permission prompt's button.
        this.locationPermission = new LocationPermission(this, new PermissionAction(this, (byte) 0));
        this.formatChips = CollectionsKt.emptyList();
    }

    /**
     * Returns null when there is no fix yet, so callers must check for null before reading the
     * parts.
     */
    public final CoordinateFormat getCoordinates() {
        LocationHolder holder = this.locationState;
        if (holder != null) {
            Location location = holder.location;
            Double latitude = location.getLatitude();
            Double longitude = location.getLongitude();
            SharedPreferences prefs = AppPrefs.prefs;
            prefs.getClass();
            // The stored format index defaults to 0, the first entry of formatStringIds, when the
            // preference has never been written.
            return MiscUtils.formatCoordinates(latitude, longitude, prefs.getInt("CORDTYPE", 0));
        }
        return null;
    }

    /**
     * Repaints the coordinate rows and the accuracy chip from locationState. If there is no fix,
     * or the formatter returns null, it returns without touching the views, so the previous values
     * stay on screen.
     */
    public final void updateLocationUi() {
        ActivityMyLocationBinding binding = (ActivityMyLocationBinding) getBinding();
        TextView secondLabel = binding.lblSecond;
        TextView firstText = binding.txtFirst;
        TextView secondText = binding.txtSecond;
        TextView accuracyChip = binding.chipAccuracy;
        LocationHolder holder = this.locationState;
        if (holder != null) {
            Location location = holder.location;
            CoordinateFormat parts = getCoordinates();
            if (parts != null) {
                boolean hasAccuracy = location.hasAccuracy();
                Accuracy quality = null;
                Float accuracy;
                if (hasAccuracy) {
                    accuracy = location.getAccuracy();
                } else {
                    accuracy = null;
                }
                // Accuracy is null when the Location reports none; every later use checks it again
                // through ByteCodec.isValidDistance before unboxing.
                boolean valid = ByteCodec.isValidDistance(accuracy);
                int visible = 0;
                int warnFlag;
                if (valid) {
                    accuracy.getClass();
                    // The weak-signal warning triggers strictly above 50 m. At 50.0 m there is no
                    // warning; at 60 m the coordinate texts turn to the secondary colour and
                    // layWeak becomes visible.
                    if (accuracy > 50.0F) {
                        warnFlag = 1;
                    } else {
                        warnFlag = 0;
                    }
                } else {
                    warnFlag = 0;
                }
                TextView firstLabel = binding.lblFirst;
                Resources resources = this.getResources();
                resources.getClass();
                firstLabel.setText(AppUtils.mapCoordinateLabel(resources, parts.firstLabel));
                firstText.setText(parts.firstValue);
                String d = parts.secondValue;
                // Visibility 8 is GONE and 0 is VISIBLE. A format whose second value is null
                // collapses the whole second row instead of showing an empty label.
                secondLabel.setVisibility(d == null ? 8 : 0);
                secondText.setVisibility(d == null ? 8 : 0);
                Resources resources1 = this.getResources();
                resources1.getClass();
                secondLabel.setText(AppUtils.mapCoordinateLabel(resources1, parts.secondLabel));
                secondText.setText(d);
                int color = this.getColor(warnFlag != 0 ? com.ixbezo.compasspro.R.color.compass_text_secondary : com.ixbezo.compasspro.R.color.compass_text_primary);
                firstText.setTextColor(color);
                secondText.setTextColor(color);
                binding.layWeak.setVisibility(warnFlag == 0 ? 8 : visible);
                if (ByteCodec.isValidDistance(accuracy)) {
                    accuracy.getClass();
                    // Quality bands are GOOD up to 20 m, FAIR above 20 and up to 100 m, and POOR
                    // above 100 m. For example, 35 m is FAIR and 150 m is POOR. These bands differ
                    // from the 50 m warning threshold, so a 60 m fix is FAIR yet still shows the
                    // warning.
                    if (accuracy <= 20.0F) {
                        quality = Accuracy.GOOD;
                    } else if (accuracy <= 100.0F) {
                        quality = Accuracy.FAIR;
                    } else {
                        quality = Accuracy.POOR;
                    }
                }
                Pair colors;
                // With no valid accuracy, the chip uses neutral "not available" colours.
                if (quality == null) {
                    colors = new Pair(com.ixbezo.compasspro.R.color.compass_text_secondary, com.ixbezo.compasspro.R.color.compass_chip_na_bg);
                } else {
                    switch (quality) {
                        case GOOD:
                            colors = new Pair(com.ixbezo.compasspro.R.color.compass_accent, com.ixbezo.compasspro.R.color.compass_chip_good_bg);
                            break;
                        case FAIR:
                            colors = new Pair(com.ixbezo.compasspro.R.color.compass_warn, com.ixbezo.compasspro.R.color.compass_chip_poor_bg);
                            break;
                        case POOR:
                            colors = new Pair(com.ixbezo.compasspro.R.color.compass_north, com.ixbezo.compasspro.R.color.tool_chip_bad_bg);
                            break;
                        default:
                            // The enum has only three constants, so this branch is reached only if
                            // a new Accuracy value is added without a matching colour pair here.
                            throw new NoWhenBranchMatchedException();
                    }
                }
                int textColorRes = ((Number) colors.getFirst()).intValue();
                int bgColorRes = ((Number) colors.getSecond()).intValue();
                String accuracyText;
                if (ByteCodec.isValidDistance(accuracy)) {
                    accuracy.getClass();
                    // The reading is rounded to whole metres with roundToInt, so 12.6 becomes "±13
                    // m" and 12.4 becomes "±12 m".
                    accuracyText = "\u00b1" + MathKt.roundToInt(accuracy) + " m";
                } else {
                    accuracyText = "\u2014"; // em dash
                }
                accuracyChip.setText(accuracyText);
                accuracyChip.setTextColor(this.getColor(textColorRes));
                // The chip's icon and text share one tint, while the background uses the paired
                // lighter colour.
                accuracyChip.setCompoundDrawableTintList(ColorStateList.valueOf(this.getColor(textColorRes)));
                accuracyChip.setBackgroundTintList(ColorStateList.valueOf(this.getColor(bgColorRes)));
                // Refreshing the address here keeps its visibility consistent after a new fix
                // arrives.
                this.updateAddressUi();
            }
        }
    }

    /**
     * The address block and its divider are shown or hidden together. They appear only when both
     * an address and a location exist, so an address left over with no fix stays hidden.
     */
    public final void updateAddressUi() {
        String currentAddress = this.address;
        int visible = 0;
        int hasAddress;
        if (currentAddress != null && this.locationState != null) {
            hasAddress = 1;
        } else {
            hasAddress = 0;
        }
        ((ActivityMyLocationBinding) getBinding()).layAddress.setVisibility(hasAddress != 0 ? 0 : 8);
        ((ActivityMyLocationBinding) getBinding()).dividerAddress.setVisibility(hasAddress == 0 ? 8 : visible);
        if (hasAddress != 0) {
            ((ActivityMyLocationBinding) getBinding()).txtAddress.setText(currentAddress);
        }
    }

    /**
     * Marks as selected only the chip whose position equals the stored format index. A stored
     * value outside 0..6 leaves every chip unselected.
     */
    public final void updateChipSelection() {
        SharedPreferences prefs = AppPrefs.prefs;
        prefs.getClass();
        int selected = prefs.getInt("CORDTYPE", 0);
        Iterator iterator = this.formatChips.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object o = iterator.next();
            int nextIndex = index + 1;
            // Guards against the index wrapping negative after overflow, matching Kotlin's
            // indexed-iteration check; with seven chips it is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ((FilterChipHolder) o).chipView.setSelected(index == selected);
            index = nextIndex;
        }
    }

    /**
     * Chooses exactly one of three mutually exclusive states, checked in priority order. Without
     * permission, the empty view asks for location access. With permission but no fix, the
     * locating view shows. Once a fix exists, the scrollable content shows.
     */
    public final void updateLocatingState() {
        ActivityMyLocationBinding binding = (ActivityMyLocationBinding) getBinding();
        ToolEmptyView emptyView = binding.empty;
        View locatingView = binding.layLocating.root;
        View contentView = binding.scroll;
        if (!this.locationPermission.isGranted()) {
            contentView.setVisibility(View.GONE);
            locatingView.setVisibility(View.GONE);
            emptyView.show(
                com.ixbezo.compasspro.R.drawable.ic_compass_pin_off,
                com.ixbezo.compasspro.R.string.tool_location_needed_title,
                com.ixbezo.compasspro.R.string.mylocation_location_needed_body,
                com.ixbezo.compasspro.R.string.tool_allow_location,
                new PermissionAction(this, (byte) 1)
            );
            // Returning here prevents the later branches from un-hiding the content while
            // permission is missing.
            return;
        }
        if (this.locationState == null) {
            emptyView.hide();
            contentView.setVisibility(View.GONE);
            locatingView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.hide();
        locatingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Binds every required child of the layout, checking for null in a fixed order. i always holds
     * the id being looked up, so the exception at the end names the first view that was missing.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(com.ixbezo.compasspro.R.layout.activity_my_location, null, false);
        int i = com.ixbezo.compasspro.R.id.btnCopy;
        TextView btnCopy = (TextView) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.btnCopy);
        if (btnCopy != null) {
            i = com.ixbezo.compasspro.R.id.btnMap;
            TextView btnMap = (TextView) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.btnMap);
            if (btnMap != null) {
                i = com.ixbezo.compasspro.R.id.btnShare;
                TextView btnShare = (TextView) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.btnShare);
                if (btnShare != null) {
                    i = com.ixbezo.compasspro.R.id.chipAccuracy;
                    TextView chipAccuracy = (TextView) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.chipAccuracy);
                    if (chipAccuracy != null) {
                        i = com.ixbezo.compasspro.R.id.dividerAddress;
                        View dividerAddress = ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.dividerAddress);
                        if (dividerAddress != null) {
                            i = com.ixbezo.compasspro.R.id.empty;
                            ToolEmptyView empty = (ToolEmptyView) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.empty);
                            if (empty != null) {
                                i = com.ixbezo.compasspro.R.id.header;
                                View headerView = ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.header);
                                if (headerView != null) {
                                    // The header and ads children are included layouts, so they
                                    // are wrapped in their own bindings rather than kept as plain
                                    // views.
                                    ToolItemBinding header = ToolItemBinding.bindHeader(headerView);
                                    i = com.ixbezo.compasspro.R.id.layAddress;
                                    LinearLayout layAddress = (LinearLayout) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.layAddress);
                                    if (layAddress != null) {
                                        i = com.ixbezo.compasspro.R.id.layAds;
                                        View adsView = ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.layAds);
                                        if (adsView != null) {
                                            AdsLayoutBinding layAds = AdsLayoutBinding.bind(adsView);
                                            i = com.ixbezo.compasspro.R.id.layChips;
                                            LinearLayout layChips = (LinearLayout) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.layChips);
                                            if (layChips != null) {
                                                i = com.ixbezo.compasspro.R.id.layLocating;
                                                View locatingView = ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.layLocating);
                                                if (locatingView != null) {
                                                    // The locating child is cast to LinearLayout. A
                                                    // different root type for that include would throw
                                                    // ClassCastException here instead of reaching the
                                                    // missing-view error.
                                                    LocatingLayoutBinding layLocating = new LocatingLayoutBinding((LinearLayout) locatingView, (byte) 1);
                                                    i = com.ixbezo.compasspro.R.id.layWeak;
                                                    LinearLayout layWeak = (LinearLayout) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.layWeak);
                                                    if (layWeak != null) {
                                                        i = com.ixbezo.compasspro.R.id.lblFirst;
                                                        TextView lblFirst = (TextView) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.lblFirst);
                                                        if (lblFirst != null) {
                                                            i = com.ixbezo.compasspro.R.id.lblSecond;
                                                            TextView lblSecond = (TextView) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.lblSecond);
                                                            if (lblSecond != null) {
                                                                i = com.ixbezo.compasspro.R.id.scroll;
                                                                ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.scroll);
                                                                if (scroll != null) {
                                                                    i = com.ixbezo.compasspro.R.id.txtAddress;
                                                                    TextView txtAddress = (TextView) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.txtAddress);
                                                                    if (txtAddress != null) {
                                                                        i = com.ixbezo.compasspro.R.id.txtFirst;
                                                                        TextView txtFirst = (TextView) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.txtFirst);
                                                                        if (txtFirst != null) {
                                                                            i = com.ixbezo.compasspro.R.id.txtSecond;
                                                                            TextView txtSecond = (TextView) ViewBindings.findChildViewById(root, com.ixbezo.compasspro.R.id.txtSecond);
                                                                            if (txtSecond != null) {
                                                                                return new ActivityMyLocationBinding((LinearLayout) root, btnCopy, btnMap, btnShare, chipAccuracy, dividerAddress, empty, header, layAddress, layAds, layChips, layLocating, layWeak, lblFirst, lblSecond, scroll, txtAddress, txtFirst, txtSecond);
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Runs once to build the screen. The order matters: chips must exist before
     * updateChipSelection marks one, and listeners are attached before updateLocatingState shows
     * anything the user can tap.
     */
    @Override
    public final void setupViews(Bundle bundle) {
        ActivityMyLocationBinding binding = (ActivityMyLocationBinding) getBinding();
        ViewGroup chipContainer = binding.layChips;
        LinearLayout root = binding.root;
        root.getClass();
        BaseToolActivity.applyInsets(root);
        setupHeader(binding.header, com.ixbezo.compasspro.R.string.mylocation_title, com.ixbezo.compasspro.R.string.mylocation_info_body);
        setupAds((RelativeLayout) binding.layAds.root);
        // Seven matches the length of formatStringIds; both loop bound and capacity assume that
        // size.
        ArrayList list = new ArrayList<>(7);
        int index = 0;
        int chipIndex = 0;
        while (index < 7) {
            int labelRes = formatStringIds[index];
            int nextChipIndex = chipIndex + 1;
            // Inflating with the container as parent but attachToRoot false applies the
            // container's layout params; the view is then added explicitly with addView.
            View chipView = this.getLayoutInflater().inflate(com.ixbezo.compasspro.R.layout.item_format_chip, chipContainer, false);
            if (chipView == null) {
                throw new NullPointerException("rootView");
            }
            TextView chipText = (TextView) chipView;
            FilterChipHolder chip = new FilterChipHolder(chipText);
            chipText.setText(labelRes);
            // Each listener receives its chip's position, which is the same index
            // updateChipSelection compares with the "CORDTYPE" preference.
            chipText.setOnClickListener(new CoordinateClickListener(chipIndex, this, (byte) 2));
            chipContainer.addView(chipText);
            list.add(chip);
            index++;
            chipIndex = nextChipIndex;
        }
        this.formatChips = list;
        this.updateChipSelection();
        // The three buttons share LocationActionListener, told apart only by the byte argument 0,
        // 1 or 2.
        binding.btnCopy.setOnClickListener(new LocationActionListener(this, (byte) 0));
        binding.btnShare.setOnClickListener(new LocationActionListener(this, (byte) 1));
        binding.btnMap.setOnClickListener(new LocationActionListener(this, (byte) 2));
        // Sets the initial state before any fix arrives, so the screen starts on the permission
        // prompt or the locating view, never on empty content.
        this.updateLocatingState();
        SuspendTask task = new SuspendTask((byte) 9, null, this);
        // The task is handed to MiscUtils.launchOnLifecycle with Lifecycle.State.STARTED, tying it
        // to this activity's lifecycle instead of starting it unconditionally.
        MiscUtils.launchOnLifecycle(this, Lifecycle.State.STARTED, task);
    }
}
