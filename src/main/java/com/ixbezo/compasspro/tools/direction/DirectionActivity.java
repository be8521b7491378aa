/*
 * Guides the user toward a chosen place: updateUi reads the shared fields places, target,
 * currentLocation and heading, computes distance and bearing with Geo, and drives the dial and
 * texts. It walks a fixed chain of screen states: permission missing, places not loaded, no
 * places, no target, no location fix, then the live view. updateUi only reads these fields when it
 * is called, so it must run again after any of them changes. setupViews wires the click listeners,
 * the fragment result listener and a job launched while the activity is at least STARTED.
 * inflateBinding looks up every child view by id and fails on the first one missing.
 */
package com.ixbezo.compasspro.tools.direction;

import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.ToolEmptyView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.koin.java.KoinJavaComponent;
import unnamed.ActionContinuation;
import unnamed.ActivityDirectionBinding;
import unnamed.AdsLayoutBinding;
import unnamed.AlignedState;
import unnamed.AppPrefs;
import unnamed.ArrivedState;
import unnamed.AroundState;
import unnamed.BaseToolActivity;
import unnamed.Bearing;
import unnamed.BearingInfo;
import unnamed.CardinalFormatter;
import unnamed.DirectionClickListener;
import unnamed.CoordinateFormat;
import unnamed.DirectionAction;
import unnamed.DirectionIcon;
import unnamed.DistanceFormatter;
import unnamed.Geo;
import unnamed.HeadingSample;
import unnamed.LeftTurnState;
import unnamed.LocatingLayoutBinding;
import unnamed.LocationHolder;
import unnamed.LocationPermission;
import unnamed.LocationTracker;
import unnamed.MiscUtils;
import unnamed.Place;
import unnamed.PlacePickerSheet;
import unnamed.PlacesRepository;
import unnamed.DirectionTargetCallback;
import unnamed.RightTurnState;
import unnamed.SensorViewModel;
import unnamed.ToolItemBinding;

/**
 * Points at a destination: shows the distance and bearing from the current location to the
 * chosen target and turns the dial toward it.
 */
public final class DirectionActivity extends BaseToolActivity<ActivityDirectionBinding> {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Null means the saved places have not loaded, and updateUi then returns without touching any
     * view; an empty list with no target shows the no-places empty state.
     */
    public List<Place> places;
    /**
     * Null makes updateUi show the locating view, and makes showPlacePicker pass NaN coordinates
     * to the picker sheet.
     */
    public LocationHolder currentLocation;
    /**
     * When null, updateUi resets the dial and clears the hint and detail texts instead of
     * computing a bearing.
     */
    public HeadingSample heading;
    /**
     * When null, updateUi shows one of the empty states; no distance or bearing is computed.
     */
    public Place target;

    /**
     * The three Lazy fields below fetch their Koin instance on first access only, under a lock, so
     * later reads return the same object.
     */
    public final Lazy compassState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> KoinJavaComponent.get(SensorViewModel.class));
    public final Lazy placesState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> KoinJavaComponent.get(LocationTracker.class));
    public final Lazy targetState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> KoinJavaComponent.get(PlacesRepository.class));

    /**
     * Built at construction; updateUi calls isGranted on it before anything else.
     */
    public final LocationPermission locationPermission = new LocationPermission(this,
            new DirectionAction(this, (byte) 0));
    /**
     * Starts from the saved DIRECTION_TARGET_ID preference, or null when the key is absent.
     */
    public final MutableStateFlow targetId = StateFlowKt.MutableStateFlow(
            AppPrefs.prefs.getString("DIRECTION_TARGET_ID", null));
    /**
     * Seeded once at construction from the saved custom coordinates; null when they are missing or
     * unparsable.
     */
    public final MutableStateFlow customTarget = StateFlowKt.MutableStateFlow(readCustomTarget());

    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    public final ActivityResultLauncher pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new DirectionTargetCallback(this));

    /**
     * Returns a (lat, lng) pair only when both preferences exist and parse as doubles. Longitude
     * is not read at all when latitude fails; for example "12.5" with "abc" gives null, not a
     * half-filled pair.
     */
    public static Pair readCustomTarget() {
        String latS = AppPrefs.prefs.getString("DIRECTION_CUSTOM_LAT", null);
        Double lat = latS == null ? null : StringsKt.toDoubleOrNull(latS);
        if (lat == null) return null;
        String lngS = AppPrefs.prefs.getString("DIRECTION_CUSTOM_LNG", null);
        Double lng = lngS == null ? null : StringsKt.toDoubleOrNull(lngS);
        return lng == null ? null : new Pair(lat, lng);
    }

    /** Sets the text only when it differs from what the view already shows. */
    public static void setTextIfChanged(TextView view, String text) {
        // Compares the shown text as a string, so repeated updateUi calls with unchanged values
        // skip setText and the layout and redraw work it triggers.
        if (!Intrinsics.areEqual(view.getText().toString(), text)) {
            view.setText(text);
        }
    }

    /**
     * Refreshes the screen from the location permission, the saved places, the target, the
     * current location and the heading.
     */
    public final void updateUi() {
        // The checks below run in priority order; each early return leaves the screen in the state
        // it just set up, so moving a check changes which screen wins.
        ActivityDirectionBinding root = getBinding();
        View locating = root.layLocating.root;
        View scroll = root.scroll;
        List<Place> list = this.places;
        if (!locationPermission.isGranted()) {
            showEmptyState(
                    R.drawable.ic_compass_pin_off,
                    R.string.tool_location_needed_title,
                    R.string.direction_location_needed_body,
                    R.string.tool_allow_location,
                    new DirectionAction(this, (byte) 1)
            );
            return;
        }
        // Returning here keeps whatever was shown before, rather than flashing an empty state
        // while places load.
        if (list == null) return; // places not loaded yet
        // With no target, an empty list offers the no-places screen and a non-empty list offers
        // the choose-target screen below.
        if (target == null && list.isEmpty()) {
            showEmptyState(
                    R.drawable.ic_tool_places,
                    R.string.direction_no_places_title,
                    R.string.direction_no_places_body,
                    R.string.direction_no_places_action,
                    new DirectionAction(this, (byte) 2)
            );
            return;
        }
        if (target == null) {
            showEmptyState(
                    R.drawable.ic_tool_direction,
                    R.string.direction_choose_title,
                    R.string.direction_choose_body,
                    R.string.direction_choose_action,
                    new DirectionAction(this, (byte) 3)
            );
            return;
        }
        // Without a location fix yet, show the locating view.
        LocationHolder resolvedLoc = this.currentLocation;
        ToolEmptyView empty = root.empty;
        // The empty view is hidden first so it cannot stay visible on top of the locating view.
        if (resolvedLoc == null) {
            empty.hide();
            scroll.setVisibility(View.GONE);
            locating.setVisibility(View.VISIBLE);
            return;
        }
        empty.hide();
        locating.setVisibility(View.GONE);
        scroll.setVisibility(View.VISIBLE);

        Place t = this.target;
        LocationHolder loc = resolvedLoc;

        DirectionDialView dialWheel = getBinding().dial;
        TextView directionHint = getBinding().txtHint;
        TextView directionDetail = getBinding().txtDetail;
        Location location = loc.location;

        // Render target icon + name + coords + distance.
        double distance = Geo.distance(location.getLatitude(), location.getLongitude(), t.latitude, t.longitude);
        // Both values use the current fix as origin and the target as destination; distance is
        // later compared with 15 and divided by 83.3 per minute, as metres.
        double targetBearing = Geo.bearing(location.getLatitude(), location.getLongitude(), t.latitude, t.longitude);

        ImageView icon = getBinding().targetIcon;
        FrameLayout colors = getBinding().targetIconBg;
        DirectionIcon di = t.icon;
        icon.setImageResource(di.iconRes);
        icon.setImageTintList(ColorStateList.valueOf(di.color));
        // Keeps the icon colour's RGB and forces its alpha to 0x33 for a faint badge; for example
        // 0xFF112233 becomes 0x33112233.
        colors.setBackgroundTintList(ColorStateList.valueOf(
                (di.color & 0x00FFFFFF) | 0x33000000));

        setTextIfChanged(getBinding().txtTargetName, t.name);

        // The CORDTYPE preference, default 0, picks the coordinate format.
        CoordinateFormat formatted = MiscUtils.formatCoordinates(t.latitude, t.longitude,
                AppPrefs.prefs.getInt("CORDTYPE", 0));
        // Null parts are dropped before joining, so a format with no second value shows only the
        // first without a trailing comma.
        setTextIfChanged(getBinding().txtTargetCoords, String.join(", ", ArraysKt.filterNotNull(new String[]{formatted.firstValue, formatted.secondValue})));

        // IS_METRIC defaults to true, so metric units are used until the user changes it.
        setTextIfChanged(getBinding().txtDistance,
                DistanceFormatter.format(distance, AppPrefs.prefs.getBoolean("IS_METRIC", true)));

        BearingInfo info = null;
        HeadingSample h = this.heading;
        if (h != null) {
            float headingV = h.azimuth;
            float offset = loc.declination;
            boolean useTrue = AppPrefs.prefs.getBoolean("IS_TRUE_NORTH", true);
            double declination = offset;
            // Adds the declination to the azimuth and wraps into [0, 360); for example 350 + 15 =
            // 365 gives 5, and -10 gives (-10 + 360) % 360 = 350. The sum is cast to float first,
            // so it keeps only float precision.
            double deviceHeading = ((float) (headingV + declination) % 360.0f + 360.0f) % 360.0f;
            // Wraps the turn angle into (-180, 180]; for example bearing 10 and heading 350 give
            // -340, which becomes +20, a 20-degree right turn.
            double diff = (targetBearing - deviceHeading) % 360.0d;
            if (diff > 180.0d) diff -= 360.0d;
            if (diff <= -180.0d) diff += 360.0d;
            // With IS_TRUE_NORTH off, the declination is subtracted again so the displayed heading
            // and bearing are magnetic; the turn angle diff is not affected.
            double correction = useTrue ? 0.0d : declination;
            double headingDisplay = ((deviceHeading - correction) % 360.0d + 360.0d) % 360.0d;
            double bearingDisplay = ((targetBearing - correction) % 360.0d + 360.0d) % 360.0d;
            // The last argument is the dial rotation, the negated heading wrapped into [0, 360);
            // heading 90 gives 270.
            info = new BearingInfo(diff, bearingDisplay, headingDisplay,
                    (-headingDisplay % 360.0d + 360.0d) % 360.0d);
        }

        if (info == null) {
            // Without a heading the dial is zeroed and its last flag is false, unlike the live
            // update below.
            dialWheel.update(0f, 0f, false, false);
            setTextIfChanged(directionHint, "");
            setTextIfChanged(directionDetail, "");
            return;
        }

        double relAngle = info.relativeAngle;
        Object state;
        // Order matters: arrival within 15 overrides any angle, then within 5 degrees counts as
        // aligned, 150 or more as turn around. The rest split by sign; for example -37.6 gives
        // LeftTurnState(38) and 150.0 gives around.
        if (distance < 15.0) {
            state = ArrivedState.INSTANCE;
        } else if (Math.abs(relAngle) <= 5.0) {
            state = AlignedState.INSTANCE;
        } else if (Math.abs(relAngle) >= 150.0) {
            state = AroundState.INSTANCE;
        } else if (relAngle > 0.0) {
            state = new RightTurnState(MathKt.roundToInt(relAngle));
        } else {
            state = new LeftTurnState(MathKt.roundToInt(-relAngle));
        }
        // Being on course switches both the dial's highlight flag and the hint colour between
        // accent and warning.
        boolean isOnCourse = state.equals(AlignedState.INSTANCE) || state.equals(ArrivedState.INSTANCE);

        dialWheel.update(
            (float) relAngle,
                (float) info.dialRotation,
                isOnCourse,
            true
        );

        String hint;
        if (state.equals(ArrivedState.INSTANCE)) {
            hint = getString(R.string.direction_hint_arrived);
        } else if (state.equals(AlignedState.INSTANCE)) {
            hint = getString(R.string.direction_hint_aligned, t.name);
        } else if (state instanceof RightTurnState) {
            hint = getString(R.string.direction_hint_right, ((RightTurnState) state).degrees);
        } else if (state instanceof LeftTurnState) {
            hint = getString(R.string.direction_hint_left, ((LeftTurnState) state).degrees);
        } else if (state.equals(AroundState.INSTANCE)) {
            hint = getString(R.string.direction_hint_around);
        } else {
            // Unreachable, since every branch above assigns one of the five states.
            throw new NoWhenBranchMatchedException();
        }
        setTextIfChanged(directionHint, hint);
        directionHint.setTextColor(getColor(
                isOnCourse ? R.color.compass_accent : R.color.compass_warn));

        // Rough walking time at 83.3 m per minute; left out when it rounds below one.
        String bearingDisplay = formatBearing(info.targetBearing);
        String headingDisplay = formatBearing(info.heading);
        // Walking minutes at 83.3 per minute: 1000 gives 12.0, so 12 minutes; 40 gives 0.48, which
        // rounds to 0 and selects the detail text without a walk time. An arrival under 15 always
        // lands in that case.
        int totalSteps = MathKt.roundToInt(distance / 83.33333333333333);
        Integer stepsForDetail = totalSteps >= 1 ? totalSteps : null;
        String detail;
        if (stepsForDetail == null) {
            detail = getString(R.string.direction_detail, bearingDisplay, headingDisplay);
        } else {
            detail = getString(R.string.direction_detail_walk, bearingDisplay, headingDisplay, stepsForDetail);
        }
        setTextIfChanged(directionDetail, detail);
    }

    /**
     * Formats a bearing as degrees plus its localized cardinal direction.
     */
    public final String formatBearing(double bearingDegrees) {
        // The pair's first item is converted to int, so the degrees drop any fractional part
        // before formatting.
        Pair parts = Bearing.toDegreesAndCardinal(bearingDegrees);
        int degrees = ((Number) parts.getFirst()).intValue();
        String cardinal = (String) parts.getSecond();
        // The cardinal code is passed through CardinalFormatter with this activity's resources so
        // it follows the current locale.
        return getString(R.string.places_bearing_format, degrees,
                CardinalFormatter.localize(getResources(), cardinal));
    }

    /**
     * Opens the place picker sheet, passing the current coordinates when a fix exists.
     */
    public final void showPlacePicker() {
        FragmentManager fm = getSupportFragmentManager();
        // Both coordinates come from the same fix, so they are either both set or both null.
        Double lat = currentLocation != null ? currentLocation.location.getLatitude() : null;
        Double lng = currentLocation != null ? currentLocation.location.getLongitude() : null;
        // Skip if the sheet is already showing.
        if (fm.findFragmentByTag("PlacePickerSheet") != null) return;
        PlacePickerSheet sheet = new PlacePickerSheet();
        // NaN stands for no known position, since the bundle always carries both keys.
        sheet.setArguments(BundleKt.bundleOf(new Pair("lat", lat != null ? lat : (Double) Double.NaN),
                new Pair("lng", lng != null ? lng : (Double) Double.NaN)));
        sheet.show(fm, "PlacePickerSheet");
    }

    /**
     * Hides the scroll content and the locating view and shows {@link ToolEmptyView} instead.
     */
    public final void showEmptyState(int iconRes, int titleRes, int bodyRes,
                                     int actionLabelRes, Function0 action) {
        // Both other content views are hidden first so only the empty view remains visible
        // whatever state came before.
        getBinding().scroll.setVisibility(View.GONE);
        getBinding().layLocating.root.setVisibility(View.GONE);
        getBinding().empty.show(iconRes, titleRes, bodyRes, actionLabelRes, action);
    }

    @Override
    public final void setupViews(Bundle savedInstanceState) {
        // Insets, header and ads are set up before the compass check, so they appear even on the
        // unsupported screen.
        ActivityDirectionBinding binding = getBinding();
        LinearLayout rootView = binding.rootView;
        BaseToolActivity.applyInsets(rootView);
        setupHeader(binding.header, R.string.direction_title, R.string.direction_info_body);
        setupAds((RelativeLayout) binding.layAds.root);

        // Devices without a compass sensor get an unsupported screen with no action, and the
        // method returns before any listener or lifecycle job is set up.
        if (!getPackageManager().hasSystemFeature("android.hardware.sensor.compass")) {
            binding.layLocating.root.setVisibility(View.GONE);
            binding.empty.show(
                        R.drawable.ic_tool_direction,
                        R.string.direction_unsupported_title,
                        R.string.direction_unsupported_body,
                        null,
                        null
                );
            return;
        }

        // The three views share one listener class, told apart by the byte codes 0, 1 and 2.
        binding.cardTarget.setOnClickListener(new DirectionClickListener(this, (byte) 0));
        binding.btnMap.setOnClickListener(new DirectionClickListener(this, (byte) 1));
        binding.btnShare.setOnClickListener(new DirectionClickListener(this, (byte) 2));

        // Fragment result listener for the chosen target.
        getSupportFragmentManager().setFragmentResultListener("direction_target", this, new DirectionTargetCallback(this));

        // Runs while the activity is at least STARTED.
        ActionContinuation continuation = new ActionContinuation((byte) 5, null, this);
        // The continuation is launched tied to this activity's lifecycle at the STARTED state,
        // which the earlier comment describes.
        MiscUtils.launchOnLifecycle(this, Lifecycle.State.STARTED, continuation);
    }

    @Override
    public final ActivityDirectionBinding inflateBinding(LayoutInflater inflater) {
        // Inflated without a parent; the activity attaches the returned root itself.
        View root = inflater.inflate(R.layout.activity_direction, null, false);
        // missingId is updated before each lookup, so the exception at the end names the first
        // view that could not be found.
        int missingId = R.id.btnMap;
        TextView btnMap = (TextView) ViewBindings.findChildViewById(root, R.id.btnMap);
        if (btnMap != null) {
            missingId = R.id.btnShare;
            TextView btnShare = (TextView) ViewBindings.findChildViewById(root, R.id.btnShare);
            if (btnShare != null) {
                missingId = R.id.cardTarget;
                LinearLayout cardTarget = (LinearLayout) ViewBindings.findChildViewById(root, R.id.cardTarget);
                if (cardTarget != null) {
                    missingId = R.id.dial;
                    DirectionDialView dial = (DirectionDialView) ViewBindings.findChildViewById(root, R.id.dial);
                    if (dial != null) {
                        missingId = R.id.empty;
                        ToolEmptyView empty = (ToolEmptyView) ViewBindings.findChildViewById(root, R.id.empty);
                        if (empty != null) {
                            missingId = R.id.header;
                            View headerView = ViewBindings.findChildViewById(root, R.id.header);
                            if (headerView != null) {
                                // The header and ads views are wrapped in their own bindings
                                // before the lookup continues.
                                ToolItemBinding header = ToolItemBinding.bindHeader(headerView);
                                missingId = R.id.layAds;
                                View adsView = ViewBindings.findChildViewById(root, R.id.layAds);
                                if (adsView != null) {
                                    AdsLayoutBinding layAds = AdsLayoutBinding.bind(adsView);
                                    missingId = R.id.layLocating;
                                    View locatingView = ViewBindings.findChildViewById(root, R.id.layLocating);
                                    if (locatingView != null) {
                                        LocatingLayoutBinding layLocating =
                                                new LocatingLayoutBinding((LinearLayout) locatingView, (byte) 1);
                                        missingId = R.id.scroll;
                                        ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(root,
                                                R.id.scroll);
                                        if (scroll != null) {
                                            missingId = R.id.targetIcon;
                                            ImageView targetIcon = (ImageView) ViewBindings.findChildViewById(root,
                                                    R.id.targetIcon);
                                            if (targetIcon != null) {
                                                missingId = R.id.targetIconBg;
                                                FrameLayout targetIconBg = (FrameLayout) ViewBindings.findChildViewById(
                                                        root, R.id.targetIconBg);
                                                if (targetIconBg != null) {
                                                    missingId = R.id.txtDetail;
                                                    TextView txtDetail = (TextView) ViewBindings.findChildViewById(root,
                                                            R.id.txtDetail);
                                                    if (txtDetail != null) {
                                                        missingId = R.id.txtDistance;
                                                        TextView txtDistance = (TextView) ViewBindings.findChildViewById(
                                                                root, R.id.txtDistance);
                                                        if (txtDistance != null) {
                                                            missingId = R.id.txtHint;
                                                            TextView txtHint = (TextView) ViewBindings.findChildViewById(
                                                                    root, R.id.txtHint);
                                                            if (txtHint != null) {
                                                                missingId = R.id.txtTargetCoords;
                                                                TextView txtTargetCoords = (TextView) ViewBindings
                                                                        .findChildViewById(root, R.id.txtTargetCoords);
                                                                if (txtTargetCoords != null) {
                                                                    missingId = R.id.txtTargetName;
                                                                    TextView txtTargetName = (TextView) ViewBindings
                                                                            .findChildViewById(root, R.id.txtTargetName);
                                                                    if (txtTargetName != null) {
                                                                        // Reached only when every lookup succeeded; the root
                                                                        // is cast to LinearLayout, so the layout's root must
                                                                        // be one.
                                                                        return new ActivityDirectionBinding(
                                                                                (LinearLayout) root, btnMap, btnShare,
                                                                                cardTarget, dial, empty, header,
                                                                                layAds, layLocating, scroll,
                                                                                targetIcon, targetIconBg, txtDetail,
                                                                                txtDistance, txtHint,
                                                                                txtTargetCoords, txtTargetName);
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
        // Reports the resource name of the missing id, for example the scroll view's name when
        // only that lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
