/*
 * Gives typed access to the pop_timing_action layout: a LinearLayout root, a title TextView, seven
 * RadioButtons and a RadioGroup named rgAction. Callers inflate the layout through either inflate
 * overload or pass an existing root to bind. bind looks the children up in a fixed order and
 * either constructs the binding or throws for the first id that is absent.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

/**
 * A view binding class for the resource pop_timing_action.xml.
 */
public final class PopTimingActionBinding implements ViewBinding {
  /**
   * Private root handed out through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RadioButton rbActionModeAuto;

  @NonNull
  public final RadioButton rbActionModeClear;

  @NonNull
  public final RadioButton rbActionModeKeepWet;

  @NonNull
  public final RadioButton rbActionModeSleep;

  @NonNull
  public final RadioButton rbActionModeSpeed;

  @NonNull
  public final RadioButton rbActionPowerOff;

  @NonNull
  public final RadioButton rbActionPowerOn;

  /**
   * Stored as its own field beside the buttons, so callers can work with the group as a whole or
   * with a single button.
   */
  @NonNull
  public final RadioGroup rgAction;

  /**
   * Seven parameters share the RadioButton type, so swapping two in the call at the end of bind
   * would still compile but wire the wrong buttons; the argument order there must match this list.
   */
  private PopTimingActionBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
      @NonNull RadioButton rbActionModeAuto, @NonNull RadioButton rbActionModeClear,
      @NonNull RadioButton rbActionModeKeepWet, @NonNull RadioButton rbActionModeSleep,
      @NonNull RadioButton rbActionModeSpeed, @NonNull RadioButton rbActionPowerOff,
      @NonNull RadioButton rbActionPowerOn, @NonNull RadioGroup rgAction) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.rbActionModeAuto = rbActionModeAuto;
    this.rbActionModeClear = rbActionModeClear;
    this.rbActionModeKeepWet = rbActionModeKeepWet;
    this.rbActionModeSleep = rbActionModeSleep;
    this.rbActionModeSpeed = rbActionModeSpeed;
    this.rbActionPowerOff = rbActionPowerOff;
    this.rbActionPowerOn = rbActionPowerOn;
    this.rgAction = rgAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTimingActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTimingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which is then optionally added to
    // parent; passing true for attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pop_timing_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTimingActionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each null result breaks out of this block before construction, with id left on the failing
    // lookup. For example, a layout missing rbActionModeSleep passes four checks, breaks on the
    // fifth, and reports that id.
    missingId: {
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Every button is searched from rootView rather than from rgAction, so these lookups do not
      // depend on where the buttons sit in the hierarchy.
      id = R.id.rbActionModeAuto;
      RadioButton rbActionModeAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbActionModeAuto == null) {
        break missingId;
      }

      id = R.id.rbActionModeClear;
      RadioButton rbActionModeClear = ViewBindings.findChildViewById(rootView, id);
      if (rbActionModeClear == null) {
        break missingId;
      }

      id = R.id.rbActionModeKeepWet;
      RadioButton rbActionModeKeepWet = ViewBindings.findChildViewById(rootView, id);
      if (rbActionModeKeepWet == null) {
        break missingId;
      }

      id = R.id.rbActionModeSleep;
      RadioButton rbActionModeSleep = ViewBindings.findChildViewById(rootView, id);
      if (rbActionModeSleep == null) {
        break missingId;
      }

      id = R.id.rbActionModeSpeed;
      RadioButton rbActionModeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rbActionModeSpeed == null) {
        break missingId;
      }

      id = R.id.rbActionPowerOff;
      RadioButton rbActionPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (rbActionPowerOff == null) {
        break missingId;
      }

      id = R.id.rbActionPowerOn;
      RadioButton rbActionPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (rbActionPowerOn == null) {
        break missingId;
      }

      // The group is checked last, so a layout missing both a button and the group reports the
      // button.
      id = R.id.rgAction;
      RadioGroup rgAction = ViewBindings.findChildViewById(rootView, id);
      if (rgAction == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameters; the cast requires the root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new PopTimingActionBinding((LinearLayout) rootView, dialogTitle, rbActionModeAuto,
          rbActionModeClear, rbActionModeKeepWet, rbActionModeSleep, rbActionModeSpeed,
          rbActionPowerOff, rbActionPowerOn, rgAction);
    }
    // Runs only after a break, so id names exactly one of the nine lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
