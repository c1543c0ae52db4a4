/*
 * Binds the activity_main_new layout to typed fields. inflate builds the tree, and bind finds
 * nineteen child views by id. bind then passes them, with the root cast to ConstraintLayout, to
 * the private constructor. Views are found in a fixed order, and the first missing one aborts with
 * an exception naming its id. A returned binding therefore holds every field non-null. The fields
 * are final, so a binding always refers to the one tree it was built from, and another tree needs
 * a fresh inflate or bind.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityMainNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout. Being a child, it is found by id
   * in bind rather than cast like the root.
   */
  @NonNull
  public final ConstraintLayout clFun;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Group is a ConstraintLayout helper that is itself a View, so the child lookup returns it like
   * any widget.
   */
  @NonNull
  public final Group groupTabs;

  /**
   * Eight fields share the AppCompatImageView type. bind requires the view under each of these ids
   * to be that class or a subclass. Any other class throws ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivFuncAdd;

  @NonNull
  public final AppCompatImageView ivFuncScan;

  @NonNull
  public final AppCompatImageView ivFuncShare;

  @NonNull
  public final AppCompatImageView ivMain;

  @NonNull
  public final AppCompatImageView ivMine;

  @NonNull
  public final AppCompatImageView ivTabLineMain;

  @NonNull
  public final AppCompatImageView ivTabLineMine;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvShare;

  /**
   * These five fields are typed as plain View, so bind accepts any view class under their ids and
   * never fails on their type.
   */
  @NonNull
  public final View vMore;

  @NonNull
  public final View vShadow;

  @NonNull
  public final View vTab;

  @NonNull
  public final View vTabBogus;

  @NonNull
  public final View vUnreadAll;

  /**
   * Private, so instances come only from bind. That is why no field can be null.
   */
  private ActivityMainNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFun, @NonNull FrameLayout flContent, @NonNull Group groupTabs,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivFuncAdd,
      @NonNull AppCompatImageView ivFuncScan, @NonNull AppCompatImageView ivFuncShare,
      @NonNull AppCompatImageView ivMain, @NonNull AppCompatImageView ivMine,
      @NonNull AppCompatImageView ivTabLineMain, @NonNull AppCompatImageView ivTabLineMine,
      @NonNull TextView tvAdd, @NonNull TextView tvScan, @NonNull TextView tvShare,
      @NonNull View vMore, @NonNull View vShadow, @NonNull View vTab, @NonNull View vTabBogus,
      @NonNull View vUnreadAll) {
    this.rootView = rootView;
    this.clFun = clFun;
    this.flContent = flContent;
    this.groupTabs = groupTabs;
    this.ivAdd = ivAdd;
    this.ivFuncAdd = ivFuncAdd;
    this.ivFuncScan = ivFuncScan;
    this.ivFuncShare = ivFuncShare;
    this.ivMain = ivMain;
    this.ivMine = ivMine;
    this.ivTabLineMain = ivTabLineMain;
    this.ivTabLineMine = ivTabLineMine;
    this.tvAdd = tvAdd;
    this.tvScan = tvScan;
    this.tvShare = tvShare;
    this.vMore = vMore;
    this.vShadow = vShadow;
    this.vTab = vTab;
    this.vTabBogus = vTabBogus;
    this.vUnreadAll = vUnreadAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, leaving the inflated root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. The parent only
    // contributes LayoutParams.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // The check order decides the reported id. If iv_mine and v_unread_all are both absent, the
    // exception names iv_mine, the ninth check, and the remaining ten lookups never run.
    missingId: {
      id = R.id.cl_fun;
      ConstraintLayout clFun = ViewBindings.findChildViewById(rootView, id);
      if (clFun == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.group_tabs;
      Group groupTabs = ViewBindings.findChildViewById(rootView, id);
      if (groupTabs == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_func_add;
      AppCompatImageView ivFuncAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFuncAdd == null) {
        break missingId;
      }

      id = R.id.iv_func_scan;
      AppCompatImageView ivFuncScan = ViewBindings.findChildViewById(rootView, id);
      if (ivFuncScan == null) {
        break missingId;
      }

      id = R.id.iv_func_share;
      AppCompatImageView ivFuncShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFuncShare == null) {
        break missingId;
      }

      id = R.id.iv_main;
      AppCompatImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      AppCompatImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_tab_line_main;
      AppCompatImageView ivTabLineMain = ViewBindings.findChildViewById(rootView, id);
      if (ivTabLineMain == null) {
        break missingId;
      }

      id = R.id.iv_tab_line_mine;
      AppCompatImageView ivTabLineMine = ViewBindings.findChildViewById(rootView, id);
      if (ivTabLineMine == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.v_more;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.v_tab;
      View vTab = ViewBindings.findChildViewById(rootView, id);
      if (vTab == null) {
        break missingId;
      }

      id = R.id.v_tab_bogus;
      View vTabBogus = ViewBindings.findChildViewById(rootView, id);
      if (vTabBogus == null) {
        break missingId;
      }

      id = R.id.v_unread_all;
      View vUnreadAll = ViewBindings.findChildViewById(rootView, id);
      if (vUnreadAll == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups succeed. The ConstraintLayout cast comes last, so a
      // missing child is reported before a wrong root type.
      return new ActivityMainNewBinding((ConstraintLayout) rootView, clFun, flContent, groupTabs,
          ivAdd, ivFuncAdd, ivFuncScan, ivFuncShare, ivMain, ivMine, ivTabLineMain, ivTabLineMine,
          tvAdd, tvScan, tvShare, vMore, vShadow, vTab, vTabBogus, vUnreadAll);
    }
    // getResourceName gives the package:id/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
