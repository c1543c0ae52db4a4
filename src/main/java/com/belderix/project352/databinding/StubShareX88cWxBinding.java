/*
 * Binds a share layout with a background image view and four title/value text pairs, whose root
 * also serves as the content container. inflate inflates the layout and passes the root to bind;
 * bind can also be called directly on an existing root. bind fetches each child once and stops
 * with an exception at the first missing one. Unlike its siblings, layoutContent is not looked up
 * but is the root itself, so it and getRoot return the same object.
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

public final class StubShareX88cWxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aqiBackground;

  /**
   * Not a child view: bind fills this with the root cast to ConstraintLayout.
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

  private StubShareX88cWxBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static StubShareX88cWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubShareX88cWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the layout's top view. addView below attaches
    // when asked.
    View root = inflater.inflate(R.layout.stub_share_x88c_wx, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubShareX88cWxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aqiBackground;
      ImageView aqiBackground = ViewBindings.findChildViewById(rootView, id);
      if (aqiBackground == null) {
        break missingId;
      }

      // This cast runs right after the first lookup. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException before any title is looked up, and no missing-view
      // exception is raised.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break reports the view being searched for. If
      // tvTitle31 is absent, the exception names tvTitle31.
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

      // Root and layoutContent are the same view passed twice. Code that treats them as separate
      // containers would be acting on one object.
      return new StubShareX88cWxBinding((ConstraintLayout) rootView, aqiBackground, layoutContent,
          tvTitle11, tvTitle21, tvTitle31, tvTitle41, tvValue11, tvValue21, tvValue31, tvValue41);
    }
    // Resource name for the missing id, for example com.belderix.project352:id/tvValue41, used in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
