/*
 * Binds the view_third_login layout: a ConstraintLayout root plus ten children, namely two Groups,
 * an AppCompatImageView, four TextViews and three plain Views. inflate creates the tree and calls
 * bind, which finds the children one after another and returns a binding only when every one
 * resolved. The first missing child ends the search and is named in the thrown exception. getRoot
 * returns the root for placing in a hierarchy.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ViewThirdLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is a ConstraintLayout helper; changing its visibility applies to every view it
   * references, so group1 and group2 toggle several views at once.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final AppCompatImageView ivLoginWechat;

  @NonNull
  public final TextView tvLoginRegister;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvThird;

  /**
   * Typed only as View, so whatever widget carries this ID is accepted and callers get just the
   * View API.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineLeft;

  @NonNull
  public final View vLineRight;

  private ViewThirdLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Group group1,
      @NonNull Group group2, @NonNull AppCompatImageView ivLoginWechat,
      @NonNull TextView tvLoginRegister, @NonNull TextView tvLoginType, @NonNull TextView tvRecord,
      @NonNull TextView tvThird, @NonNull View vLine, @NonNull View vLineLeft,
      @NonNull View vLineRight) {
    this.rootView = rootView;
    this.group1 = group1;
    this.group2 = group2;
    this.ivLoginWechat = ivLoginWechat;
    this.tvLoginRegister = tvLoginRegister;
    this.tvLoginType = tvLoginType;
    this.tvRecord = tvRecord;
    this.tvThird = tvThird;
    this.vLine = vLine;
    this.vLineLeft = vLineLeft;
    this.vLineRight = vLineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only on request, so parent may be null
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.view_third_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThirdLoginBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so the exception after the block names the failed
    // child. Example: if v_line_left is missing, the first eight lookups pass, id equals
    // R.id.v_line_left, and v_line_right is never checked.
    missingId: {
      id = R.id.group1;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.iv_login_wechat;
      AppCompatImageView ivLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWechat == null) {
        break missingId;
      }

      id = R.id.tv_login_register;
      TextView tvLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegister == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_left;
      View vLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLineLeft == null) {
        break missingId;
      }

      id = R.id.v_line_right;
      View vLineRight = ViewBindings.findChildViewById(rootView, id);
      if (vLineRight == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException here.
      return new ViewThirdLoginBinding((ConstraintLayout) rootView, group1, group2, ivLoginWechat,
          tvLoginRegister, tvLoginType, tvRecord, tvThird, vLine, vLineLeft, vLineRight);
    }
    // Reached only when a lookup returned null; the resource name makes the failing ID readable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
