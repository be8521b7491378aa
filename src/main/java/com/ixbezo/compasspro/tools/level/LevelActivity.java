/*
 * Drives a bubble level screen with two modes. In surface mode, the X and Y tilt minus zero
 * offsets from shared preferences feed the axis readouts and a bubble field. In edge mode, one
 * signed axis, chosen and sign-flipped by the display rotation, is compared with a zero stored for
 * that rotation and drawn in a tube view. Tilt, mode and the hold flag live in fields, and
 * updateReadouts rebuilds every readout and the status row from them. setupViews restores a
 * four-float saved state, refreshes the hold button, then calls setMode, which switches visible
 * views and runs the first readout pass; onSaveInstanceState writes that same layout.
 */
package com.ixbezo.compasspro.tools.level;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.ToolEmptyView;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import unnamed.AdsLayoutBinding;
import unnamed.AppPrefs;
import unnamed.BaseToolActivity;
import unnamed.EventThrottle;
import unnamed.LevelBinding;
import unnamed.LevelClickListener;
import unnamed.LevelLongClickListener;
import unnamed.LevelMode;
import unnamed.LevelState;
import unnamed.MiscUtils;
import unnamed.SavedState;
import unnamed.TiltFormatter;
import unnamed.SuspendTask;
import unnamed.Tilt;
import unnamed.ToolItemBinding;
import unnamed.ViewModelFactory;

/**
 * The Level tool.
 *
 * Surface mode: the X/Y tilt, relative to the stored zero, is shown on the
 * bubble field. Edge mode: the signed tilt along the current edge (chosen by
 * the display rotation) is compared against a zero stored per rotation.
 */
public final class LevelActivity extends BaseToolActivity {

  /**
   * Created on first access under a synchronized lazy, so concurrent first reads share one
   * instance; the factory receives this activity and the tag 7.
   */
  public final Lazy lazyDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelFactory(this, (byte)7));

  /**
   * Starts in SURFACE; setupViews replaces it through setMode, using the restored mode when a
   * valid saved state exists.
   */
  public LevelMode mode = LevelMode.SURFACE;
  /**
   * Stays null until a tilt is assigned or both saved axes are restored; while null,
   * updateReadouts returns without touching any view.
   */
  public Tilt tilt;
  /**
   * Read by updateHoldButton and by the status row in updateReadouts, where it overrides the
   * state-based icon and text but not the color.
   */
  public boolean held = false;
  public final EventThrottle lastEventTime;

  /**
   * Sets the throttle's last time to Long.MIN_VALUE, so any real timestamp compares as later than
   * it.
   */
  public LevelActivity() {
    lastEventTime = new EventThrottle();
    lastEventTime.lastTime = Long.MIN_VALUE;
  }

  /**
   * Switches the hold button between its two looks: when held, resume text, play icon and the
   * primary background with on-accent tint; otherwise hold text, pause icon and the secondary
   * background with primary-text tint.
   */
  public final void updateHoldButton() {
    LevelBinding views = (LevelBinding) getBinding();

    if (held) {
      views.btnHold.setText(R.string.level_resume);
      views.btnHold.setBackgroundResource(R.drawable.bg_tool_button_primary);
      views.btnHold.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_tool_play, 0, 0, 0);
      // Text color and icon tint are set together so both match the background chosen above.
      views.btnHold.setTextColor(getColor(R.color.compass_on_accent));
      views.btnHold.setCompoundDrawableTintList(ColorStateList.valueOf(getColor(R.color.compass_on_accent)));
    } else {
      views.btnHold.setText(R.string.level_hold);
      views.btnHold.setBackgroundResource(R.drawable.bg_tool_button_secondary);
      views.btnHold.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pause, 0, 0, 0);
      views.btnHold.setTextColor(getColor(R.color.compass_text_primary));
      views.btnHold.setCompoundDrawableTintList(ColorStateList.valueOf(getColor(R.color.compass_text_primary)));
    }
  }

  /**
   * Recomputes the mode's readouts and the shared status row from tilt and the stored zeros;
   * colorRes starts as accent and becomes warn only for TILTED.
   */
  public final void updateReadouts() {
    Tilt current = tilt;
    if (current == null)
      return;

    float tiltY = current.y;
    float tiltX = current.x;
    LevelBinding views = (LevelBinding) getBinding();
    TextView edgeText = views.txtEdge;
    TextView yText = views.txtY;
    TextView xText = views.txtX;
    int colorRes = R.color.compass_accent;
    LevelState state;
    if (mode == LevelMode.SURFACE) {
      SharedPreferences prefs = AppPrefs.prefs;
      // getClass on the preferences is a null check that throws if AppPrefs.prefs has not been
      // set.
      prefs.getClass();
      float zeroX = prefs.getFloat("LEVEL_ZERO_X", 0.0F);
      prefs = AppPrefs.prefs;
      prefs.getClass();
      float zeroY = prefs.getFloat("LEVEL_ZERO_Y", 0.0F);
      // Offsets are relative to the user's stored zero, defaulting to 0 when no zero is saved, so
      // raw tilt is shown until one exists.
      float offsetX = tiltX - zeroX;
      float offsetY = tiltY - zeroY;
      Tilt offset = new Tilt(offsetX, offsetY);
      // Surface mode yields only LEVEL or TILTED; ALMOST_LEVEL comes from the edge branch alone.
      if (offset.isLevel()) {
        state = LevelState.LEVEL;
      } else {
        state = LevelState.TILTED;
      }

      if (state == LevelState.TILTED)
        colorRes = R.color.compass_warn;

      xText.setText(TiltFormatter.formatAxis(offsetX));
      yText.setText(TiltFormatter.formatAxis(offsetY));
      xText.setTextColor(getColor(colorRes));
      yText.setTextColor(getColor(colorRes));
      views.bubbleField.setTilt(offset);
    } else {
      // Display rotation is 0 to 3 for 0, 90, 180 and 270 degrees; any other value falls to the
      // tiltX case.
      int rotation = getDisplayRotation();
      // The axis measured along the edge depends on how the display is rotated.
      float edgeTilt;
      if (rotation == 1) {
        edgeTilt = tiltY;
      } else if (rotation == 2) {
        edgeTilt = -tiltX;
      } else if (rotation == 3) {
        edgeTilt = -tiltY;
      } else {
        edgeTilt = tiltX;
      }

      SharedPreferences prefs = AppPrefs.prefs;
      // Each rotation has its own key, so a zero set in one orientation does not shift readings in
      // another.
      float offset = edgeTilt - prefs.getFloat("LEVEL_ZERO_EDGE_" + rotation, 0.0F);
      float absOffset = Math.abs(offset);
      // Thresholds in degrees of absolute offset: at most 0.2 is LEVEL, at most 1.0 is
      // ALMOST_LEVEL, above that TILTED. For example, offset -0.6 gives ALMOST_LEVEL and keeps the
      // accent color.
      if (absOffset <= 0.2F) {
        state = LevelState.LEVEL;
      } else if (absOffset <= 1.0F) {
        state = LevelState.ALMOST_LEVEL;
      } else {
        state = LevelState.TILTED;
      }

      if (state == LevelState.TILTED)
        colorRes = R.color.compass_warn;

      String edgeLabel;
      // Math.abs(x) <= Float.MAX_VALUE is false only for NaN and infinities, so non-finite offsets
      // show "--" instead of a number.
      if (Math.abs(offset) <= Float.MAX_VALUE) {
        Object[] formatArgs = new Object[]{Float.valueOf(Math.abs(offset))};
        // Locale.US keeps the decimal point fixed; -0.6 is shown as "0.6°", since the label drops
        // the sign that the tube still receives.
        edgeLabel = String.format(Locale.US, "%.1f°", Arrays.copyOf(formatArgs, 1));
      } else {
        edgeLabel = "--";
      }

      edgeText.setText(edgeLabel);
      edgeText.setTextColor(getColor(colorRes));
      EdgeTubeView edgeTube = views.edgeTube;
      // The tube draws from these fields directly, so they must be set before the invalidate call
      // at the end of this branch.
      edgeTube.tiltValue = offset;
      edgeTube.tiltState = state;
      if (Math.abs(offset) <= Float.MAX_VALUE) {
        // The content description is rebuilt only when the value changes in tenths: offset -0.6
        // gives -6, and a later -0.62 also rounds to -6, so the string is not recreated.
        int tenths = MathKt.roundToInt(offset * 10.0F);
        if (tenths != edgeTube.describedTenths) {
          edgeTube.describedTenths = tenths;
          edgeTube.setContentDescription(edgeTube.getContext()
              .getString(R.string.level_edge_description, Float.valueOf(tenths / 10.0F)));
        }
      } else {
        // Integer.MIN_VALUE marks the cache empty, so the next finite offset always produces a
        // fresh description.
        edgeTube.setContentDescription(null);
        edgeTube.describedTenths = Integer.MIN_VALUE;
      }
      edgeTube.invalidate();
    }

    LevelBinding statusViews = (LevelBinding) getBinding();
    TextView statusText = statusViews.txtStatus;
    ImageView statusIcon = statusViews.imgStatus;
    int color = getColor(colorRes);
    int iconRes;
    int statusRes;
    // Holding shows the pause icon and held text whatever the state, but the color below still
    // follows the current state.
    if (held) {
      iconRes = R.drawable.ic_pause;
      statusRes = R.string.level_status_held;
    } else {
      // Only TILTED gets the alert icon; LEVEL and ALMOST_LEVEL both use the check icon.
      if (state == LevelState.TILTED)
        iconRes = R.drawable.ic_compass_alert;
      else
        iconRes = R.drawable.ic_compass_check_circle;

      if (state == LevelState.LEVEL) {
        statusRes = R.string.level_status_level;
      } else if (state == LevelState.ALMOST_LEVEL) {
        statusRes = R.string.level_status_almost;
      } else if (mode == LevelMode.SURFACE) {
        statusRes = R.string.level_status_tilted_surface;
      } else {
        statusRes = R.string.level_status_tilted_edge;
      }
    }

    statusIcon.setImageResource(iconRes);
    statusIcon.setColorFilter(color);
    statusText.setText(statusRes);
    statusText.setTextColor(color);
  }

  /**
   * getClass on the service throws if WINDOW_SERVICE returns null, before the cast and rotation
   * lookup.
   */
  public final int getDisplayRotation() {
    Object windowService = getSystemService(Context.WINDOW_SERVICE);
    windowService.getClass();
    return ((WindowManager) windowService).getDefaultDisplay().getRotation();
  }

  /**
   * Stores the mode, marks the matching segment as selected, and shows only that mode's views:
   * axes and bubble field for surface, edge text and edge body otherwise.
   */
  public final void setMode(LevelMode newMode) {
    mode = newMode;
    LevelBinding views = (LevelBinding) getBinding();
    boolean surface;
    if (newMode == LevelMode.SURFACE)
      surface = true;
    else
      surface = false;

    views.segSurface.setSelected(surface);
    views.segEdge.setSelected(!surface);
    views.layAxes.setVisibility(surface ? View.VISIBLE : View.GONE);
    views.txtEdge.setVisibility(surface ? View.GONE : View.VISIBLE);
    views.bubbleField.setVisibility(surface ? View.VISIBLE : View.GONE);
    views.layEdgeBody.setVisibility(surface ? View.GONE : View.VISIBLE);
    // Readouts are refreshed right away so the newly visible views do not show stale values.
    updateReadouts();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    outState.getClass();
    super.onSaveInstanceState(outState);
    Tilt current = tilt;
    LevelMode currentMode = mode;
    boolean isHeld = held;
    Float savedX;
    if (current != null)
      savedX = current.x;
    else
      savedX = null;

    Float savedY;
    if (current != null)
      savedY = current.y;
    else
      savedY = null;

    currentMode.getClass();
    // Saved layout is mode ordinal, held as 1 or 0, then tilt X and Y with NaN when no tilt
    // exists; setupViews decodes exactly these four entries.
    outState.putFloatArray("level_state", new float[]{(float) currentMode.ordinal(), isHeld ? 1.0F : 0.0F,
        savedX != null ? savedX.floatValue() : Float.NaN, savedY != null ? savedY.floatValue() : Float.NaN});
  }

  /**
   * Inflates activity_level without a parent, then looks up each required child by ID; any missing
   * one throws with that ID's resource name, so a layout change that drops a view fails here
   * rather than later.
   */
  @Override
  public final ViewBinding inflateBinding(LayoutInflater inflater) {
    // Inflate the root layout without attaching
    View view = inflater.inflate(R.layout.activity_level, null, false);
    int id;

    // btnHold
    id = R.id.btnHold;
    TextView btnHold = (TextView) ViewBindings.findChildViewById(view, id);
    if (btnHold == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // btnZero
    id = R.id.btnZero;
    TextView btnZero = (TextView) ViewBindings.findChildViewById(view, id);
    if (btnZero == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // bubbleField
    id = R.id.bubbleField;
    BubbleField bubbleField = (BubbleField) ViewBindings.findChildViewById(view, id);
    if (bubbleField == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // edgeTube
    id = R.id.edgeTube;
    EdgeTubeView edgeTube = (EdgeTubeView) ViewBindings.findChildViewById(view, id);
    if (edgeTube == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // empty
    id = R.id.empty;
    ToolEmptyView empty = (ToolEmptyView) ViewBindings.findChildViewById(view, id);
    if (empty == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // header
    id = R.id.header;
    View header = ViewBindings.findChildViewById(view, id);
    if (header == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }
    // The header and ads children are wrapped in their own nested bindings rather than stored as
    // plain views.
    ToolItemBinding headerBinding = ToolItemBinding.bindHeader(header);

    // imgStatus
    id = R.id.imgStatus;
    ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(view, id);
    if (imgStatus == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // layAds
    id = R.id.layAds;
    View layAds = ViewBindings.findChildViewById(view, id);
    if (layAds == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }
    AdsLayoutBinding layAdsBinding = AdsLayoutBinding.bind(layAds);

    // layAxes
    id = R.id.layAxes;
    LinearLayout layAxes = (LinearLayout) ViewBindings.findChildViewById(view, id);
    if (layAxes == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // layContent
    id = R.id.layContent;
    LinearLayout layContent = (LinearLayout) ViewBindings.findChildViewById(view, id);
    if (layContent == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // layEdgeBody
    id = R.id.layEdgeBody;
    LinearLayout layEdgeBody = (LinearLayout) ViewBindings.findChildViewById(view, id);
    if (layEdgeBody == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // scrollContent
    id = R.id.scrollContent;
    ScrollView scrollContent = (ScrollView) ViewBindings.findChildViewById(view, id);
    if (scrollContent == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // segEdge
    id = R.id.segEdge;
    TextView segEdge = (TextView) ViewBindings.findChildViewById(view, id);
    if (segEdge == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // segSurface
    id = R.id.segSurface;
    TextView segSurface = (TextView) ViewBindings.findChildViewById(view, id);
    if (segSurface == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // txtEdge
    id = R.id.txtEdge;
    TextView txtEdge = (TextView) ViewBindings.findChildViewById(view, id);
    if (txtEdge == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // txtStatus
    id = R.id.txtStatus;
    TextView txtStatus = (TextView) ViewBindings.findChildViewById(view, id);
    if (txtStatus == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // txtX
    id = R.id.txtX;
    TextView txtX = (TextView) ViewBindings.findChildViewById(view, id);
    if (txtX == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // txtY
    id = R.id.txtY;
    TextView txtY = (TextView) ViewBindings.findChildViewById(view, id);
    if (txtY == null) {
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    // Return the LevelBinding with all validated views
    return new LevelBinding(
        (LinearLayout) view,
        btnHold,
        btnZero,
        bubbleField,
        edgeTube,
        empty,
        headerBinding,
        imgStatus,
        layAdsBinding,
        layAxes,
        layContent,
        layEdgeBody,
        segEdge,
        segSurface,
        txtEdge,
        txtStatus,
        txtX,
        txtY
    );
  }

  /**
   * Insets, header and ads are set up before the accelerometer check, so they appear even when the
   * device lacks the sensor.
   */
  @Override
  public final void setupViews(Bundle savedInstanceState) {
    LevelBinding views = (LevelBinding) getBinding();
    View zeroButton = views.btnZero;
    LinearLayout root = views.root;
    root.getClass();
    BaseToolActivity.applyInsets(root);
    setupHeader(views.header, R.string.level_title, R.string.level_info_body);
    setupAds((RelativeLayout) views.layAds.root);
    // Without an accelerometer the content is hidden and the empty view explains why; no listeners
    // are attached and no task is launched.
    if (!getPackageManager().hasSystemFeature("android.hardware.sensor.accelerometer")) {
      views.layContent.setVisibility(View.GONE);
      views.empty.show(R.drawable.ic_phone_android, R.string.level_unsupported_title, R.string.level_unsupported_body, null, null);
      return;
    }

    // Each listener gets this activity and a distinct byte tag, 0 to 3; the zero button also takes
    // a long-click listener.
    views.segSurface.setOnClickListener(new LevelClickListener(this, (byte) 0));
    views.segEdge.setOnClickListener(new LevelClickListener(this, (byte) 1));
    views.btnHold.setOnClickListener(new LevelClickListener(this, (byte) 2));
    zeroButton.setOnClickListener(new LevelClickListener(this, (byte) 3));
    zeroButton.setOnLongClickListener(new LevelLongClickListener(this));

    float[] stateArray;
    if (savedInstanceState != null)
      stateArray = savedInstanceState.getFloatArray("level_state");
    else
      stateArray = null;

    // Saved layout: mode ordinal, held flag, tilt X, tilt Y (NaN when absent).
    float modeValue;
    LevelMode restoredMode;
    SavedState restored;
    // A saved state is used only if it has four entries, a finite mode value, and an in-range
    // ordinal once truncated to int; for example, 1.7 becomes index 1, and a negative index gives
    // null, which discards the whole state.
    if (stateArray != null && stateArray.length == 4 && Math.abs(modeValue = stateArray[0]) <= Float.MAX_VALUE
        && (restoredMode = ArraysKt.getOrNull(LevelMode.values(), (int) modeValue)) != null) {
      // Only exactly 1.0 restores held; any other value reads as not held.
      boolean restoredHeld = stateArray[1] == 1.0F;
      float rawX = stateArray[2];
      Float restoredX = Math.abs(rawX) <= Float.MAX_VALUE ? Float.valueOf(rawX) : null;
      float rawY = stateArray[3];
      Float restoredY = Math.abs(rawY) <= Float.MAX_VALUE ? Float.valueOf(rawY) : null;
      restored = new SavedState(restoredMode, restoredHeld, restoredX, restoredY);
    } else {
      restored = null;
    }

    if (restored != null) {
      Float savedY = (Float) restored.tiltY;
      held = restored.held;
      Float savedX = (Float) restored.tiltX;
      // Tilt is rebuilt only when both axes were finite; [mode, 0, 2.5, NaN] leaves tilt null, so
      // readouts stay blank until new data arrives.
      if (savedX != null && savedY != null) {
        tilt = new Tilt(savedX, savedY);
      }
    }

    // Called before setMode, so the button reflects the restored held flag, and held is already
    // set when setMode's readout pass builds the status row.
    updateHoldButton();
    setMode(restored != null ? (LevelMode) restored.mode : LevelMode.SURFACE);
    SuspendTask task = new SuspendTask((byte) 6, null, this);
    // The task is launched through the lifecycle helper with the STARTED state, once setup has
    // completed.
    MiscUtils.launchOnLifecycle(this, Lifecycle.State.STARTED, task);
  }
}
