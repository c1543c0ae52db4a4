/*
 * Inflates or wraps layout_floating_button and holds its FrameLayout root, a close
 * AppCompatImageView, the button ImageView and a description TextView. Both inflate overloads
 * delegate to bind after inflating. bind resolves the three children by ID in order and creates
 * the holder only when all are present. Otherwise it throws with the name of the first ID it could
 * not find.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class LayoutFloatingButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivFloatingButton;

  @NonNull
  public final TextView tvDes;

  private LayoutFloatingButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivFloatingButton,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFloatingButton = ivFloatingButton;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated FrameLayout rather than the parent.
    // Attachment is done manually so bind receives the right view.
    View root = inflater.inflate(R.layout.layout_floating_button, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingButtonBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup jumps past the constructor call with id naming the missing
    // view.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById is generic, so the result is checked against AppCompatImageView only on
      // this assignment. A view of another class at iv_close throws ClassCastException here.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_floating_button;
      ImageView ivFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingButton == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The root element must be a FrameLayout for this cast to succeed.
      return new LayoutFloatingButtonBinding((FrameLayout) rootView, ivClose, ivFloatingButton,
          tvDes);
    }
    // Produces the readable resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
