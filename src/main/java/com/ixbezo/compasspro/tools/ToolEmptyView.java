/*
 * Shows a centered empty or error panel: an icon, a title, a body text and an optional action
 * button, all from the inflated view_tool_empty layout. The constructor binds the four child views
 * and starts the panel hidden. show() fills the panel and reveals it, and hide() collapses it
 * again.
 */
package com.ixbezo.compasspro.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.R;

import kotlin.jvm.functions.Function0;
import unnamed.ToolItemBinding;
import unnamed.ClickActionListener;

/** A simple, reusable empty / error state: icon + title + body + an optional action. */
public final class ToolEmptyView extends LinearLayout {
  public static final int NONE = 0;

  public final ToolItemBinding binding;

  public ToolEmptyView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Inflating with attachToRoot true puts the layout's children directly under this
    // LinearLayout, so the lookups below search this view itself.
    LayoutInflater.from(context).inflate(R.layout.view_tool_empty, this, true);
    // missingId moves to each id just before its lookup, in the order action, icon, body, title.
    // If a child is absent, the exception at the end names the first id that failed.
    int missingId = R.id.btnEmptyAction;
    TextView actionView = (TextView) ViewBindings.findChildViewById(this, R.id.btnEmptyAction);
    if (actionView != null) {
      missingId = R.id.imgEmpty;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.imgEmpty);
      if (imageView != null) {
        missingId = R.id.txtEmptyBody;
        TextView bodyView = (TextView) ViewBindings.findChildViewById(this, R.id.txtEmptyBody);
        if (bodyView != null) {
          missingId = R.id.txtEmptyTitle;
          TextView titleView = (TextView) ViewBindings.findChildViewById(this, R.id.txtEmptyTitle);
          if (titleView != null) {
            binding = new ToolItemBinding(this, titleView, imageView, actionView, bodyView);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            // The panel starts collapsed and takes no space until show() is called.
            setVisibility(GONE);
            return;
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
  }

  public ToolEmptyView(Context context) {
    this(context, null);
  }

  /** Show the empty state with an optional action button. */
  public void show(int iconRes, int titleRes, int bodyRes, @Nullable Integer actionRes,
      @Nullable Function0 action) {
    ((ImageView) binding.imageView).setImageResource(iconRes);
    binding.titleView.setText(titleRes);
    ((TextView) binding.subView).setText(bodyRes);
    // show() uses previewView as the action button, and shows it only when both the label resource
    // and the callback are given. If either is null, the listener is cleared and the button
    // collapsed, so an action from an earlier show() call can't stay clickable.
    if (actionRes != null && action != null) {
      ((TextView) binding.previewView).setText(actionRes);
      binding.previewView.setOnClickListener(new ClickActionListener(action, (byte) 8));
      binding.previewView.setVisibility(VISIBLE);
    } else {
      binding.previewView.setOnClickListener(null);
      binding.previewView.setVisibility(GONE);
    }
    setVisibility(VISIBLE);
  }

  public void hide() {
    setVisibility(GONE);
  }
}
