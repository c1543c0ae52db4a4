/*
 * Binds the activity_check_hard layout, whose root must be a LinearLayout, to final fields for an
 * ImageView and a TextView. inflate builds the tree without attaching it and attaches it manually
 * if asked. bind then resolves each ID in turn and throws on the first one not found.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityCheckHardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final TextView tvVersionMsg;

  private ActivityCheckHardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNewVersion,
      @NonNull TextView tvVersionMsg) {
    this.rootView = rootView;
    this.ivNewVersion = ivNewVersion;
    this.tvVersionMsg = tvVersionMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckHardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckHardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout rather than the parent, which bind needs. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_check_hard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckHardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is set before the lookup, so a break leaves it naming the missing view.
      id = R.id.ivNewVersion;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.tvVersionMsg;
      TextView tvVersionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityCheckHardBinding((LinearLayout) rootView, ivNewVersion, tvVersionMsg);
    }
    // If tvVersionMsg is absent, the message ends with package:id/tvVersionMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
