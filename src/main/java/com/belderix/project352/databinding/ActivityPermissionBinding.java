/*
 * Holds direct references to the views of the activity_permission layout so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, as does handing an existing view
 * tree straight to bind. bind finds each required child by id and builds the holder, throwing if
 * any child is absent. The holder keeps only these final references, and getRoot returns the
 * ConstraintLayout at the top of the tree.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout llPermissions;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final TextView tvOpenBle;

  @NonNull
  public final TextView tvOpenBlueSwitch;

  @NonNull
  public final TextView tvOpenLocation;

  @NonNull
  public final TextView tvOpenSwitch;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llHint, @NonNull LinearLayout llPermissions,
      @NonNull AppCompatTextView tvMessage, @NonNull TextView tvOpenBle,
      @NonNull TextView tvOpenBlueSwitch, @NonNull TextView tvOpenLocation,
      @NonNull TextView tvOpenSwitch, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llHint = llHint;
    this.llPermissions = llPermissions;
    this.tvMessage = tvMessage;
    this.tvOpenBle = tvOpenBle;
    this.tvOpenBlueSwitch = tvOpenBlueSwitch;
    this.tvOpenLocation = tvOpenLocation;
    this.tvOpenSwitch = tvOpenSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets LayoutInflater build layout params
    // from parent without adding the view. Attaching by hand afterwards keeps root as the inflated
    // view itself, not the parent that inflate returns when it attaches, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the descendants of rootView. The first null result breaks out of the
    // labelled block, skipping the remaining lookups and the constructor, and leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.ll_permissions;
      LinearLayout llPermissions = ViewBindings.findChildViewById(rootView, id);
      if (llPermissions == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_open_ble;
      TextView tvOpenBle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBle == null) {
        break missingId;
      }

      id = R.id.tv_open_blue_switch;
      TextView tvOpenBlueSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBlueSwitch == null) {
        break missingId;
      }

      id = R.id.tv_open_location;
      TextView tvOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLocation == null) {
        break missingId;
      }

      id = R.id.tv_open_switch;
      TextView tvOpenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a ConstraintLayout; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityPermissionBinding((ConstraintLayout) rootView, llHint, llPermissions,
          tvMessage, tvOpenBle, tvOpenBlueSwitch, tvOpenLocation, tvOpenSwitch, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a layout lacking
    // tv_title fails with that resource name after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
