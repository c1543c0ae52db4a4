/*
 * Binds the include_drawer_layout view tree to typed fields, so callers reach its fifteen child
 * views without repeated lookups. Both inflate overloads inflate the layout detached, optionally
 * add it to a parent, and pass the result to bind. bind is the only caller of the private
 * constructor. It looks up each required ID in a fixed order and either returns a fully populated
 * binding or throws, naming the first ID it could not find. The layout's root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class IncludeDrawerLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and cast from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fifteen view fields are final and are set only by the constructor. bind calls the
   * constructor only after every lookup has returned non-null, so no field is null once a binding
   * exists.
   */
  @NonNull
  public final LinearLayout drawerFlDevice;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final RelativeLayout layoutHelp;

  @NonNull
  public final LinearLayout layoutNotify;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutWait;

  @NonNull
  public final View line1;

  @NonNull
  public final ImageView mineShareNew;

  @NonNull
  public final TextView tvFeedbackTitle;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvWaitCount;

  @NonNull
  public final View unreadFeedback;

  @NonNull
  public final View unreadNotify;

  /**
   * Stores the views exactly as bind found them. Many parameters share a type, so the argument
   * order must match bind's call; a swap would still compile but wire the wrong views.
   */
  private IncludeDrawerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout drawerFlDevice, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivHeader, @NonNull ImageView ivPortrait,
      @NonNull RelativeLayout layoutHelp, @NonNull LinearLayout layoutNotify,
      @NonNull LinearLayout layoutSetting, @NonNull LinearLayout layoutWait, @NonNull View line1,
      @NonNull ImageView mineShareNew, @NonNull TextView tvFeedbackTitle,
      @NonNull TextView tvNickName, @NonNull TextView tvWaitCount, @NonNull View unreadFeedback,
      @NonNull View unreadNotify) {
    this.rootView = rootView;
    this.drawerFlDevice = drawerFlDevice;
    this.ivFeedback = ivFeedback;
    this.ivHeader = ivHeader;
    this.ivPortrait = ivPortrait;
    this.layoutHelp = layoutHelp;
    this.layoutNotify = layoutNotify;
    this.layoutSetting = layoutSetting;
    this.layoutWait = layoutWait;
    this.line1 = line1;
    this.mineShareNew = mineShareNew;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvNickName = tvNickName;
    this.tvWaitCount = tvWaitCount;
    this.unreadFeedback = unreadFeedback;
    this.unreadNotify = unreadNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached layout with no parent, so no parent layout parameters are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so that inflate returns the layout root itself
    // rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.include_drawer_layout, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDrawerLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before each search so that, on a break, it
    // names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. The block ends
    // in a return, so the error path runs only after a break.
    missingId: {
      id = R.id.drawer_fl_device;
      LinearLayout drawerFlDevice = ViewBindings.findChildViewById(rootView, R.id.drawer_fl_device);
      if (drawerFlDevice == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, R.id.ivFeedback);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, R.id.ivHeader);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, R.id.ivPortrait);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.layoutHelp;
      RelativeLayout layoutHelp = ViewBindings.findChildViewById(rootView, R.id.layoutHelp);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layoutNotify;
      LinearLayout layoutNotify = ViewBindings.findChildViewById(rootView, R.id.layoutNotify);
      if (layoutNotify == null) {
        break missingId;
      }

      id = R.id.layoutSetting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, R.id.layoutSetting);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layoutWait;
      LinearLayout layoutWait = ViewBindings.findChildViewById(rootView, R.id.layoutWait);
      if (layoutWait == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.mine_share_new;
      ImageView mineShareNew = ViewBindings.findChildViewById(rootView, R.id.mine_share_new);
      if (mineShareNew == null) {
        break missingId;
      }

      id = R.id.tv_feedback_title;
      TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, R.id.tv_feedback_title);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      // Example: if tvNickName is absent, the eleven lookups before it succeed, id is left at
      // R.id.tvNickName, and the exception message names that ID.
      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, R.id.tvNickName);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvWaitCount;
      TextView tvWaitCount = ViewBindings.findChildViewById(rootView, R.id.tvWaitCount);
      if (tvWaitCount == null) {
        break missingId;
      }

      id = R.id.unreadFeedback;
      View unreadFeedback = ViewBindings.findChildViewById(rootView, R.id.unreadFeedback);
      if (unreadFeedback == null) {
        break missingId;
      }

      id = R.id.unreadNotify;
      View unreadNotify = ViewBindings.findChildViewById(rootView, R.id.unreadNotify);
      if (unreadNotify == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new IncludeDrawerLayoutBinding((ConstraintLayout) rootView, drawerFlDevice, ivFeedback,
          ivHeader, ivPortrait, layoutHelp, layoutNotify, layoutSetting, layoutWait, line1,
          mineShareNew, tvFeedbackTitle, tvNickName, tvWaitCount, unreadFeedback, unreadNotify);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or a failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
