/*
 * Holds typed views for pop_timer: a LinearLayout root, a title TextView, a RecyclerView and a
 * cancel TextView. Instances come only from bind, called directly or through the inflate
 * overloads.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

/**
 * A view binding class for the resource pop_timer.xml.
 */
public final class PopTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView rvTimer;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private; bind supplies all four arguments after each has been found, so none of the public
   * fields can be null.
   */
  private PopTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
      @NonNull RecyclerView rvTimer, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.rvTimer = rvTimer;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated unattached and added by hand, so bind always receives the root
    // and never the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTimerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Any break jumps straight to the lines after this block with id set to the lookup that
    // failed. For example, a layout lacking the cancel text passes two checks and reports
    // tv_cancel.
    missingId: {
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The resource id is rv_timer while the field is rvTimer; error messages use the resource
      // name.
      id = R.id.rv_timer;
      RecyclerView rvTimer = ViewBindings.findChildViewById(rootView, id);
      if (rvTimer == null) {
        break missingId;
      }

      // Resource tv_cancel feeds the field tvCancel, so this is the name an error would show.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new PopTimerBinding((LinearLayout) rootView, dialogTitle, rvTimer, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
