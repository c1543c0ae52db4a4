/*
 * Binds the activity_air_main1 layout, whose root is a FlexibleDrawerLayout. The layout holds a
 * ViewPager2, a tab FrameLayout, an inner ConstraintLayout, a Group and a set of image, text and
 * background views. inflate creates the tree and bind resolves it: the root is cast first, then
 * fourteen children are looked up in a fixed sequence. The instance is built only if every lookup
 * succeeds. Otherwise the first missing ID is reported through an exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belderix.map.widget.FlexibleDrawerLayout;
import com.belderix.project352.R;

public final class ActivityAirMain1Binding implements ViewBinding {
  @NonNull
  private final FlexibleDrawerLayout rootView;

  /**
   * drawerLayout refers to the same object as rootView, since both come from casting the view
   * passed to bind. Either one can be used to reach the drawer.
   */
  @NonNull
  public final FlexibleDrawerLayout drawerLayout;

  @NonNull
  public final Group groupAir;

  @NonNull
  public final ImageView ivAddCity;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgBackground;

  @NonNull
  public final ImageView ivBgWater;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final FrameLayout llTab;

  @NonNull
  public final TextView tvAir;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWater;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vTabBg;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityAirMain1Binding(@NonNull FlexibleDrawerLayout rootView,
      @NonNull FlexibleDrawerLayout drawerLayout, @NonNull Group groupAir,
      @NonNull ImageView ivAddCity, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgBackground, @NonNull ImageView ivBgWater,
      @NonNull ConstraintLayout llMain, @NonNull FrameLayout llTab, @NonNull TextView tvAir,
      @NonNull TextView tvTitle, @NonNull TextView tvWater, @NonNull View vBackground,
      @NonNull View vTabBg, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.groupAir = groupAir;
    this.ivAddCity = ivAddCity;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivBgBackground = ivBgBackground;
    this.ivBgWater = ivBgWater;
    this.llMain = llMain;
    this.llTab = llTab;
    this.tvAir = tvAir;
    this.tvTitle = tvTitle;
    this.tvWater = tvWater;
    this.vBackground = vBackground;
    this.vTabBg = vTabBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FlexibleDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unresolved, and with nothing to attach
    // to, false is the only valid choice.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the FlexibleDrawerLayout root. With
    // true it would return the parent, and the cast in bind would then fail.
    View root = inflater.inflate(R.layout.activity_air_main1, parent, false);
    // parent has to be non-null here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirMain1Binding bind(@NonNull View rootView) {
    // The root is cast before any lookup. findChildViewById searches only below the root, so the
    // drawer itself is taken by a cast rather than found by ID. As a result, a root of any other
    // type throws ClassCastException before any child is checked.
    FlexibleDrawerLayout drawerLayout = (FlexibleDrawerLayout) rootView;

    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups follow this sequence, and only the first absent view is named. If both iv_back and
      // view_pager are missing, the message reports iv_back.
      id = R.id.group_air;
      // Group is resolved like any other view: it must exist under the root, or binding stops
      // here.
      Group groupAir = ViewBindings.findChildViewById(rootView, id);
      if (groupAir == null) {
        break missingId;
      }

      id = R.id.iv_add_city;
      ImageView ivAddCity = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCity == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_background;
      ImageView ivBgBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBackground == null) {
        break missingId;
      }

      id = R.id.iv_bg_water;
      ImageView ivBgWater = ViewBindings.findChildViewById(rootView, id);
      if (ivBgWater == null) {
        break missingId;
      }

      id = R.id.ll_main;
      ConstraintLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      FrameLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tv_air;
      TextView tvAir = ViewBindings.findChildViewById(rootView, id);
      if (tvAir == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_water;
      TextView tvWater = ViewBindings.findChildViewById(rootView, id);
      if (tvWater == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.v_tab_bg;
      View vTabBg = ViewBindings.findChildViewById(rootView, id);
      if (vTabBg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This repeats the cast already done on the same object at the top of bind, so it cannot
      // fail at this point.
      return new ActivityAirMain1Binding((FlexibleDrawerLayout) rootView, drawerLayout, groupAir,
          ivAddCity, ivBack, ivBg, ivBgBackground, ivBgWater, llMain, llTab, tvAir, tvTitle,
          tvWater, vBackground, vTabBg, viewPager);
    }
    // The numeric ID is converted to its package:id/entry name so the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
