/*
 * Keeps typed references to the views of the activity_device_fault layout: an ImageView, two plain
 * View children (line and line2) and five TextViews. inflate builds the tree and passes its root
 * to bind. bind resolves all eight descendants in a fixed order and only then builds the immutable
 * holder, so callers never receive a binding with a null view.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityDeviceFaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFault;

  /**
   * Declared as plain View, so a view of any class under this id satisfies the lookup; the same
   * holds for line2.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvFault;

  @NonNull
  public final TextView tvFaultHandle;

  @NonNull
  public final TextView tvFaultHandleInfo;

  @NonNull
  public final TextView tvFaultInfluence;

  @NonNull
  public final TextView tvFaultInfluenceInfo;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ActivityDeviceFaultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFault,
      @NonNull View line, @NonNull View line2, @NonNull TextView tvFault,
      @NonNull TextView tvFaultHandle, @NonNull TextView tvFaultHandleInfo,
      @NonNull TextView tvFaultInfluence, @NonNull TextView tvFaultInfluenceInfo) {
    this.rootView = rootView;
    this.ivFault = ivFault;
    this.line = line;
    this.line2 = line2;
    this.tvFault = tvFault;
    this.tvFaultHandle = tvFaultHandle;
    this.tvFaultHandleInfo = tvFaultHandleInfo;
    this.tvFaultInfluence = tvFaultInfluence;
    this.tvFaultInfluenceInfo = tvFaultInfluenceInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-derived layout params without attaching it.
    // It also returns the layout root itself rather than parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_device_fault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFaultBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A break anywhere in this block skips the return and lands on the throw. Because id is
    // reassigned before each lookup, the exception names the lookup that failed, e.g. R.id.line2
    // when ivFault and line exist but line2 does not.
    missingId: {
      id = R.id.ivFault;
      ImageView ivFault = ViewBindings.findChildViewById(rootView, id);
      if (ivFault == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvFault;
      TextView tvFault = ViewBindings.findChildViewById(rootView, id);
      if (tvFault == null) {
        break missingId;
      }

      id = R.id.tvFaultHandle;
      TextView tvFaultHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultHandle == null) {
        break missingId;
      }

      id = R.id.tvFaultHandleInfo;
      TextView tvFaultHandleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultHandleInfo == null) {
        break missingId;
      }

      id = R.id.tvFaultInfluence;
      TextView tvFaultInfluence = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultInfluence == null) {
        break missingId;
      }

      id = R.id.tvFaultInfluenceInfo;
      TextView tvFaultInfluenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultInfluenceInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all lookups have passed.
      return new ActivityDeviceFaultBinding((ConstraintLayout) rootView, ivFault, line, line2,
          tvFault, tvFaultHandle, tvFaultHandleInfo, tvFaultInfluence, tvFaultInfluenceInfo);
    }
    // The id is resolved through the root's Resources to produce a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
