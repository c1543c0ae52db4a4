/*
 * Binds the activity_purifier_setting_pure_tds layout, a FrameLayout root holding the TextView
 * tvConfirm and the WheelView wheelview. Both inflate methods end in bind. bind resolves tvConfirm
 * first, then wheelview, and builds the holder only after both are found.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.belderix.project352.R;

public final class ActivityPurifierSettingPureTdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final WheelView wheelview;

  /**
   * Reachable only from bind, so both view arguments are already known to be non-null.
   */
  private ActivityPurifierSettingPureTdsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvConfirm, @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurifierSettingPureTdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurifierSettingPureTdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, this returns the layout root rather than parent; a true
    // attachToParent adds the root afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_purifier_setting_pure_tds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurifierSettingPureTdsBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.wheelview;
      WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityPurifierSettingPureTdsBinding((FrameLayout) rootView, tvConfirm, wheelview);
    }
    // id names whichever lookup failed; tvConfirm is checked first, so if both views are absent
    // the message names tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
