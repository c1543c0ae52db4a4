/*
 * Wraps the include_share_data layout in typed fields: a ConstraintLayout root with an ImageView
 * and eight TextViews laid out as four title and value pairs. The inflate overloads build the view
 * tree and hand it to bind, which checks nine child ids in a fixed order and stops at the first
 * one it cannot find. The root is reachable twice, through getRoot and through the public
 * layoutContent field, and both refer to the same object. A built instance never changes, because
 * every field is final.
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

public final class IncludeShareDataBinding implements ViewBinding {
  /**
   * Also stored in layoutContent; both come from the same cast of the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aqiBackground;

  /**
   * Not looked up by id but taken from the root itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvTitle11;

  @NonNull
  public final TextView tvTitle21;

  @NonNull
  public final TextView tvTitle31;

  @NonNull
  public final TextView tvTitle41;

  @NonNull
  public final TextView tvValue11;

  @NonNull
  public final TextView tvValue21;

  @NonNull
  public final TextView tvValue31;

  @NonNull
  public final TextView tvValue41;

  private IncludeShareDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aqiBackground, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvTitle11, @NonNull TextView tvTitle21, @NonNull TextView tvTitle31,
      @NonNull TextView tvTitle41, @NonNull TextView tvValue11, @NonNull TextView tvValue21,
      @NonNull TextView tvValue31, @NonNull TextView tvValue41) {
    this.rootView = rootView;
    this.aqiBackground = aqiBackground;
    this.layoutContent = layoutContent;
    this.tvTitle11 = tvTitle11;
    this.tvTitle21 = tvTitle21;
    this.tvTitle31 = tvTitle31;
    this.tvTitle41 = tvTitle41;
    this.tvValue11 = tvValue11;
    this.tvValue21 = tvValue21;
    this.tvValue31 = tvValue31;
    this.tvValue41 = tvValue41;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are dropped and the caller must
   * attach the view itself.
   */
  @NonNull
  public static IncludeShareDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShareDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root; a non-null parent
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.include_share_data, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root; it is cast twice below, and both casts
   * throw ClassCastException for any other type.
   */
  @NonNull
  public static IncludeShareDataBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.aqiBackground;
      ImageView aqiBackground = ViewBindings.findChildViewById(rootView, id);
      if (aqiBackground == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is cast rather than looked up;
      // a wrong root type throws here, before any title or value lookup runs.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.tvTitle11;
      TextView tvTitle11 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle11 == null) {
        break missingId;
      }

      id = R.id.tvTitle21;
      TextView tvTitle21 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle21 == null) {
        break missingId;
      }

      id = R.id.tvTitle31;
      TextView tvTitle31 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle31 == null) {
        break missingId;
      }

      id = R.id.tvTitle41;
      TextView tvTitle41 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle41 == null) {
        break missingId;
      }

      // All four titles are checked before any value, so if both tvTitle41 and tvValue11 are
      // absent, the error names tvTitle41.
      id = R.id.tvValue11;
      TextView tvValue11 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue11 == null) {
        break missingId;
      }

      id = R.id.tvValue21;
      TextView tvValue21 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue21 == null) {
        break missingId;
      }

      id = R.id.tvValue31;
      TextView tvValue31 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue31 == null) {
        break missingId;
      }

      id = R.id.tvValue41;
      TextView tvValue41 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue41 == null) {
        break missingId;
      }

      // The first argument and layoutContent are the same rootView, so both fields of the new
      // instance point at the one ConstraintLayout.
      return new IncludeShareDataBinding((ConstraintLayout) rootView, aqiBackground, layoutContent,
          tvTitle11, tvTitle21, tvTitle31, tvTitle41, tvValue11, tvValue21, tvValue31, tvValue41);
    }
    // Reached only through a break, with id still holding the failed lookup: if aqiBackground is
    // missing, nothing else is checked and the message ends with a name of the form
    // package:id/aqiBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
