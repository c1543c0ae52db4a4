/*
 * Collects typed references to the five buttons and the LinearLayout root of the
 * activity_floating_button_demo layout, so callers reach them without repeated lookups. Both
 * inflate overloads build the tree from that layout and pass it to bind. bind searches the tree
 * for each button id in a fixed order and calls the private constructor only when every one was
 * found; otherwise it throws. The final fields are set once, so a binding stays tied to the one
 * tree it was built from.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityFloatingButtonDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeIcon;

  @NonNull
  public final Button btnCustomFunction;

  @NonNull
  public final Button btnHideFloating;

  @NonNull
  public final Button btnResetPosition;

  @NonNull
  public final Button btnShowFloating;

  private ActivityFloatingButtonDemoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangeIcon, @NonNull Button btnCustomFunction,
      @NonNull Button btnHideFloating, @NonNull Button btnResetPosition,
      @NonNull Button btnShowFloating) {
    this.rootView = rootView;
    this.btnChangeIcon = btnChangeIcon;
    this.btnCustomFunction = btnCustomFunction;
    this.btnHideFloating = btnHideFloating;
    this.btnResetPosition = btnResetPosition;
    this.btnShowFloating = btnShowFloating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatingButtonDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no parent-based layout params for the root and attaches
    // nothing; the caller adds getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatingButtonDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than parent, while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_floating_button_demo, parent, false);
    // When attachToParent is true, parent must be non-null or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatingButtonDemoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btn_change_icon;
      Button btnChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeIcon == null) {
        break missingId;
      }

      id = R.id.btn_custom_function;
      Button btnCustomFunction = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomFunction == null) {
        break missingId;
      }

      id = R.id.btn_hide_floating;
      Button btnHideFloating = ViewBindings.findChildViewById(rootView, id);
      if (btnHideFloating == null) {
        break missingId;
      }

      id = R.id.btn_reset_position;
      Button btnResetPosition = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPosition == null) {
        break missingId;
      }

      id = R.id.btn_show_floating;
      Button btnShowFloating = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFloating == null) {
        break missingId;
      }

      // Reached only after all five finds succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityFloatingButtonDemoBinding((LinearLayout) rootView, btnChangeIcon,
          btnCustomFunction, btnHideFloating, btnResetPosition, btnShowFloating);
    }
    // id still holds the failed lookup: if btn_hide_floating is absent, the two earlier finds
    // succeeded and the message names that entry in package:id/btn_hide_floating form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
