/*
 * Holds typed references to the views of the fragment_mine layout, whose root is a
 * SwipeRefreshLayout. The inflate overloads build the tree from R.layout.fragment_mine and pass
 * its root to bind. bind looks up twenty-eight descendants by ID, takes one more reference
 * straight from the root, and hands all of them to the private constructor. A missing ID makes
 * bind throw a NullPointerException naming it, so every public field of a returned binding is
 * non-null.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

/**
 * Cannot change after construction. getRoot and swipeRefreshView refer to the same object.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the SwipeRefreshLayout that bind cast it
   * to.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View appUpdate;

  @NonNull
  public final AppCompatImageView ivCaseArrow;

  /**
   * Typed as plain ImageView, unlike the AppCompatImageView fields, so the view under this ID only
   * has to be an ImageView.
   */
  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivShareArrow;

  @NonNull
  public final AppCompatImageView ivUserArrow;

  @NonNull
  public final ImageView mineShareNew;

  /**
   * Not a descendant: bind fills this field with the root itself, so it is always the same
   * instance getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  @NonNull
  public final TextView tvCase;

  @NonNull
  public final TextView tvFeedbackTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMineService;

  @NonNull
  public final TextView tvMineSetting;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvWaitCount;

  /**
   * Plain View fields give only View methods; using anything more specific needs a cast by the
   * caller.
   */
  @NonNull
  public final View unreadFeedback;

  @NonNull
  public final View unreadNotify;

  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vCase;

  @NonNull
  public final View vHelp;

  @NonNull
  public final View vMessage;

  @NonNull
  public final View vService;

  @NonNull
  public final View vSetting;

  @NonNull
  public final View vShare;

  @NonNull
  public final View vUser;

  /**
   * Private, so bind is the only way to create an instance. The constructor stores its arguments
   * without checking them, because bind has already rejected every null.
   */
  private FragmentMineBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View appUpdate,
      @NonNull AppCompatImageView ivCaseArrow, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivPortrait, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivShareArrow, @NonNull AppCompatImageView ivUserArrow,
      @NonNull ImageView mineShareNew, @NonNull SwipeRefreshLayout swipeRefreshView,
      @NonNull TextView tvCase, @NonNull TextView tvFeedbackTitle, @NonNull TextView tvMessage,
      @NonNull TextView tvMineService, @NonNull TextView tvMineSetting, @NonNull TextView tvNickName,
      @NonNull TextView tvPhone, @NonNull TextView tvShare, @NonNull TextView tvWaitCount,
      @NonNull View unreadFeedback, @NonNull View unreadNotify, @NonNull View vBg1,
      @NonNull View vBg2, @NonNull View vCase, @NonNull View vHelp, @NonNull View vMessage,
      @NonNull View vService, @NonNull View vSetting, @NonNull View vShare, @NonNull View vUser) {
    this.rootView = rootView;
    this.appUpdate = appUpdate;
    this.ivCaseArrow = ivCaseArrow;
    this.ivFeedback = ivFeedback;
    this.ivPortrait = ivPortrait;
    this.ivShare = ivShare;
    this.ivShareArrow = ivShareArrow;
    this.ivUserArrow = ivUserArrow;
    this.mineShareNew = mineShareNew;
    this.swipeRefreshView = swipeRefreshView;
    this.tvCase = tvCase;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvMessage = tvMessage;
    this.tvMineService = tvMineService;
    this.tvMineSetting = tvMineSetting;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
    this.tvShare = tvShare;
    this.tvWaitCount = tvWaitCount;
    this.unreadFeedback = unreadFeedback;
    this.unreadNotify = unreadNotify;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
    this.vCase = vCase;
    this.vHelp = vHelp;
    this.vMessage = vMessage;
    this.vService = vService;
    this.vSetting = vSetting;
    this.vShare = vShare;
    this.vUser = vUser;
  }

  /**
   * Narrows the return type to SwipeRefreshLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root's layout_ attributes are then not turned
   * into LayoutParams until some container adds the view.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or parent.addView throws a
   * NullPointerException. Even when not attaching, a given parent is what LayoutInflater uses to
   * build the root's LayoutParams.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself rather than parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attaching happens before bind, so a missing view is reported after root is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeRefreshLayout whose descendants carry all twenty-eight looked-up IDs.
   * The lookups search below rootView, never rootView itself.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the failing ID. With both
    // iv_share and tv_phone missing, iv_share is checked first and is the one reported.
    missingId: {
      id = R.id.appUpdate;
      // Returns null when no descendant has the ID. A view of an incompatible class under that ID
      // throws a ClassCastException at the assignment instead.
      View appUpdate = ViewBindings.findChildViewById(rootView, id);
      if (appUpdate == null) {
        break missingId;
      }

      id = R.id.iv_case_arrow;
      AppCompatImageView ivCaseArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCaseArrow == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_arrow;
      AppCompatImageView ivShareArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivShareArrow == null) {
        break missingId;
      }

      id = R.id.iv_user_arrow;
      AppCompatImageView ivUserArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUserArrow == null) {
        break missingId;
      }

      id = R.id.mine_share_new;
      ImageView mineShareNew = ViewBindings.findChildViewById(rootView, id);
      if (mineShareNew == null) {
        break missingId;
      }

      // The root is taken directly, because the child lookup used for the other fields never
      // matches the root. A root that is not a SwipeRefreshLayout throws a ClassCastException
      // here, after the first eight lookups have already passed.
      SwipeRefreshLayout swipeRefreshView = (SwipeRefreshLayout) rootView;

      id = R.id.tv_case;
      TextView tvCase = ViewBindings.findChildViewById(rootView, id);
      if (tvCase == null) {
        break missingId;
      }

      id = R.id.tv_feedback_title;
      TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_mine_service;
      TextView tvMineService = ViewBindings.findChildViewById(rootView, id);
      if (tvMineService == null) {
        break missingId;
      }

      id = R.id.tv_mine_setting;
      TextView tvMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMineSetting == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvWaitCount;
      TextView tvWaitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitCount == null) {
        break missingId;
      }

      id = R.id.unreadFeedback;
      View unreadFeedback = ViewBindings.findChildViewById(rootView, id);
      if (unreadFeedback == null) {
        break missingId;
      }

      id = R.id.unreadNotify;
      View unreadNotify = ViewBindings.findChildViewById(rootView, id);
      if (unreadNotify == null) {
        break missingId;
      }

      id = R.id.v_bg1;
      View vBg1 = ViewBindings.findChildViewById(rootView, id);
      if (vBg1 == null) {
        break missingId;
      }

      id = R.id.v_bg2;
      View vBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vBg2 == null) {
        break missingId;
      }

      id = R.id.v_case;
      View vCase = ViewBindings.findChildViewById(rootView, id);
      if (vCase == null) {
        break missingId;
      }

      id = R.id.v_help;
      View vHelp = ViewBindings.findChildViewById(rootView, id);
      if (vHelp == null) {
        break missingId;
      }

      id = R.id.v_message;
      View vMessage = ViewBindings.findChildViewById(rootView, id);
      if (vMessage == null) {
        break missingId;
      }

      id = R.id.v_service;
      View vService = ViewBindings.findChildViewById(rootView, id);
      if (vService == null) {
        break missingId;
      }

      id = R.id.v_setting;
      View vSetting = ViewBindings.findChildViewById(rootView, id);
      if (vSetting == null) {
        break missingId;
      }

      id = R.id.v_share;
      View vShare = ViewBindings.findChildViewById(rootView, id);
      if (vShare == null) {
        break missingId;
      }

      id = R.id.v_user;
      View vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }

      // Repeats the cast already done for swipeRefreshView on the same object, so rootView and
      // swipeRefreshView end up identical.
      return new FragmentMineBinding((SwipeRefreshLayout) rootView, appUpdate, ivCaseArrow,
          ivFeedback, ivPortrait, ivShare, ivShareArrow, ivUserArrow, mineShareNew,
          swipeRefreshView, tvCase, tvFeedbackTitle, tvMessage, tvMineService, tvMineSetting,
          tvNickName, tvPhone, tvShare, tvWaitCount, unreadFeedback, unreadNotify, vBg1, vBg2,
          vCase, vHelp, vMessage, vService, vSetting, vShare, vUser);
    }
    // Turns the numeric ID into its package:type/entry name, e.g.
    // com.belderix.project352:id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns a partial binding: callers get every field set or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
