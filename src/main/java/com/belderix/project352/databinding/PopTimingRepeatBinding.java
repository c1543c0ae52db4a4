/*
 * Binds the pop_timing_repeat layout: a ConstraintLayout root, TextViews action1 to action3,
 * ImageViews actionSelect1 to actionSelect3 and a title TextView. Both inflate overloads hand the
 * new root to bind. bind resolves the seven children in order and builds the binding, or throws
 * for the first missing id.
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

/**
 * A view binding class for the resource pop_timing_repeat.xml.
 */
public final class PopTimingRepeatBinding implements ViewBinding {
  /**
   * This layout's root is a ConstraintLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action1;

  @NonNull
  public final TextView action2;

  @NonNull
  public final TextView action3;

  @NonNull
  public final ImageView actionSelect1;

  @NonNull
  public final ImageView actionSelect2;

  @NonNull
  public final ImageView actionSelect3;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Three TextView and three ImageView parameters share types within each group, so a swapped
   * argument in bind would compile and silently mislabel a view; keep the call in the same order.
   */
  private PopTimingRepeatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action1,
      @NonNull TextView action2, @NonNull TextView action3, @NonNull ImageView actionSelect1,
      @NonNull ImageView actionSelect2, @NonNull ImageView actionSelect3,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.action1 = action1;
    this.action2 = action2;
    this.action3 = action3;
    this.actionSelect1 = actionSelect1;
    this.actionSelect2 = actionSelect2;
    this.actionSelect3 = actionSelect3;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTimingRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTimingRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout itself; attaching happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_timing_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTimingRepeatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A null lookup breaks out before construction and leaves id set to that lookup. For example,
    // a layout missing actionSelect2 passes four checks and reports actionSelect2.
    missingId: {
      id = R.id.action1;
      TextView action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.action2;
      TextView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.action3;
      TextView action3 = ViewBindings.findChildViewById(rootView, id);
      if (action3 == null) {
        break missingId;
      }

      id = R.id.actionSelect1;
      ImageView actionSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (actionSelect1 == null) {
        break missingId;
      }

      id = R.id.actionSelect2;
      ImageView actionSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (actionSelect2 == null) {
        break missingId;
      }

      id = R.id.actionSelect3;
      ImageView actionSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (actionSelect3 == null) {
        break missingId;
      }

      // The title is checked last, after all six action views, so a layout missing both the title
      // and an action view reports the action view.
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PopTimingRepeatBinding((ConstraintLayout) rootView, action1, action2, action3,
          actionSelect1, actionSelect2, actionSelect3, dialogTitle);
    }
    // id holds the failed lookup here, which getResourceName turns into a package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
