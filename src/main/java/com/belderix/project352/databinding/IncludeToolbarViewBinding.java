/*
 * Wraps the include_toolbar_view layout, rooted at an appcompat Toolbar, in typed fields: a
 * FrameLayout, an ImageButton, five ImageViews and two TextViews. It looks up the same nine child
 * ids in the same order as IncludeToolbarView2Binding, but inflates a different layout resource.
 * Inflation always ends in bind. bind returns a fully filled binding or throws
 * NullPointerException for the first id it cannot find. The toolbar field is the root view itself.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class IncludeToolbarViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same Toolbar object as the public toolbar field.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHandle;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWait;

  /**
   * Never looked up by id; bind casts the root into it, so toolbar == getRoot() always holds.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvTitle;

  private IncludeToolbarViewBinding(@NonNull Toolbar rootView, @NonNull FrameLayout flEdit,
      @NonNull ImageButton ivBack, @NonNull ImageView ivEdit, @NonNull ImageView ivHandle,
      @NonNull ImageView ivPoint, @NonNull ImageView ivShare, @NonNull ImageView ivWait,
      @NonNull Toolbar toolbar, @NonNull TextView tvHandle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flEdit = flEdit;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivHandle = ivHandle;
    this.ivPoint = ivPoint;
    this.ivShare = ivShare;
    this.ivWait = ivWait;
    this.toolbar = toolbar;
    this.tvHandle = tvHandle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no layout params, and the caller must
   * attach the view.
   */
  @NonNull
  public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the Toolbar root instead of parent; a
    // given parent still decides the layout params.
    View root = inflater.inflate(R.layout.include_toolbar_view, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a Toolbar root with all nine children present; a missing child gives
   * NullPointerException, and another root type gives ClassCastException at the cast below.
   */
  @NonNull
  public static IncludeToolbarViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.flEdit;
      FrameLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivHandle;
      ImageView ivHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivHandle == null) {
        break missingId;
      }

      id = R.id.ivPoint;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivWait;
      ImageView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only descendants, so it is
      // cast; a wrong root type throws before tvHandle and tvTitle are checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvHandle;
      TextView tvHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The second cast of rootView fills the root field, so it and toolbar are one instance.
      return new IncludeToolbarViewBinding((Toolbar) rootView, flEdit, ivBack, ivEdit, ivHandle,
          ivPoint, ivShare, ivWait, toolbar, tvHandle, tvTitle);
    }
    // Reached only by a break, with id set to the failed lookup: if flEdit is absent, nothing else
    // is checked and the message ends with a name of the form package:id/flEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
