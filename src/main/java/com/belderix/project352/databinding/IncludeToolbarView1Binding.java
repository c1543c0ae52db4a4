/*
 * Wraps the include_toolbar_view1 layout, whose root is an appcompat Toolbar, in typed fields for
 * an ImageButton, a FrameLayout, six ImageViews, a LinearLayoutCompat and two TextViews. Both
 * inflate overloads inflate the layout and end in bind, and bind can also take a tree inflated by
 * other means. bind resolves eleven child ids in a fixed order. It either returns a binding with
 * every field set or throws NullPointerException naming the first id it could not find. The
 * toolbar field and getRoot return the same Toolbar instance.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class IncludeToolbarView1Binding implements ViewBinding {
  /**
   * Returned by getRoot typed as Toolbar; it is the same object as the public toolbar field.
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
  public final ImageView ivPointHandle;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final LinearLayoutCompat llHandle;

  /**
   * Filled from the root itself rather than by lookup, so it always equals getRoot().
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvTitle;

  private IncludeToolbarView1Binding(@NonNull Toolbar rootView, @NonNull FrameLayout flEdit,
      @NonNull ImageButton ivBack, @NonNull ImageView ivEdit, @NonNull ImageView ivHandle,
      @NonNull ImageView ivPoint, @NonNull ImageView ivPointHandle, @NonNull ImageView ivShare,
      @NonNull ImageView ivWait, @NonNull LinearLayoutCompat llHandle, @NonNull Toolbar toolbar,
      @NonNull TextView tvHandle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flEdit = flEdit;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivHandle = ivHandle;
    this.ivPoint = ivPoint;
    this.ivPointHandle = ivPointHandle;
    this.ivShare = ivShare;
    this.ivWait = ivWait;
    this.llHandle = llHandle;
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
   * No parent is given, so the Toolbar's layout_ attributes are not turned into layout params and
   * the view stays detached.
   */
  @NonNull
  public static IncludeToolbarView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call so that the returned view is always the Toolbar
    // root, whatever parent is; a non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.include_toolbar_view1, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a Toolbar that contains all eleven ids; a missing child ends in
   * NullPointerException, and a non-Toolbar root in ClassCastException.
   */
  @NonNull
  public static IncludeToolbarView1Binding bind(@NonNull View rootView) {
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

      // ivPointHandle and llHandle are the two lookups this binding needs beyond the nine that
      // IncludeToolbarView2Binding and IncludeToolbarViewBinding perform, so a tree lacking either
      // one fails here.
      id = R.id.ivPointHandle;
      ImageView ivPointHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivPointHandle == null) {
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

      id = R.id.llHandle;
      LinearLayoutCompat llHandle = ViewBindings.findChildViewById(rootView, id);
      if (llHandle == null) {
        break missingId;
      }

      // The Toolbar is the root, which findChildViewById does not search, so it is cast instead; a
      // root of another type throws ClassCastException here, before tvHandle and tvTitle are
      // checked.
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

      // The root is cast again for rootView, so rootView and toolbar end up as the same object.
      return new IncludeToolbarView1Binding((Toolbar) rootView, flEdit, ivBack, ivEdit, ivHandle,
          ivPoint, ivPointHandle, ivShare, ivWait, llHandle, toolbar, tvHandle, tvTitle);
    }
    // Only breaks reach this line, and id then names the lookup that failed: if ivShare is absent,
    // the six earlier lookups pass, id stays R.id.ivShare, and the message ends with a name like
    // package:id/ivShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
