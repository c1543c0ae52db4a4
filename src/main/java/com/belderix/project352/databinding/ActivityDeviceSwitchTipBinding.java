/*
 * Binds the device switch tip layout to typed fields for its root, divider line, included toolbar
 * and tip text. Both inflate overloads end in bind, which resolves each child once in a fixed
 * order and either returns a full binding or throws naming the first absent id.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityDeviceSwitchTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  /**
   * Exposes the included toolbar as its own binding object rather than as a raw view.
   */
  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  @NonNull
  public final TextView tvFunctionTip;

  private ActivityDeviceSwitchTipBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull IncludeToolbarViewBinding toolbar, @NonNull TextView tvFunctionTip) {
    this.rootView = rootView;
    this.line = line;
    this.toolbar = toolbar;
    this.tvFunctionTip = tvFunctionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSwitchTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSwitchTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies its layout params to the root; attaching happens below.
    View root = inflater.inflate(R.layout.activity_device_switch_tip, parent, false);
    // Callers asking to attach must pass a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSwitchTipBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      id = R.id.tvFunctionTip;
      TextView tvFunctionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityDeviceSwitchTipBinding((ConstraintLayout) rootView, line, binding_toolbar,
          tvFunctionTip);
    }
    // Example: with line and toolbar present but tvFunctionTip absent, id still holds
    // R.id.tvFunctionTip and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
