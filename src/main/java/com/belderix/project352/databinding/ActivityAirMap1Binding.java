/*
 * Binds the activity_air_map1 layout, whose root is a RelativeLayout. The layout holds a MapView,
 * a MagicIndicator, a toolbar FrameLayout and several image and text views. The inflate overloads
 * build the tree and hand it to bind. bind looks up each child in a fixed order, takes llMain from
 * the root itself, and creates the instance only if every lookup succeeds. A missing child ends
 * binding with an exception that carries its name.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.pelralia.watermap352.widget.magicindicator.MagicIndicator;
import com.belderix.project352.R;

public final class ActivityAirMap1Binding implements ViewBinding {
  /**
   * rootView and llMain end up as the same object, both cast from the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitchMap;

  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView mapLocation;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvCityRank;

  @NonNull
  public final TextView tvCityTitle;

  private ActivityAirMap1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView cityIndicator, @NonNull ImageView ivBack, @NonNull ImageView ivSwitchMap,
      @NonNull RelativeLayout llMain, @NonNull MagicIndicator magicIndicator,
      @NonNull ImageView mapLocation, @NonNull MapView mapView, @NonNull FrameLayout toolbar,
      @NonNull TextView tvCityRank, @NonNull TextView tvCityTitle) {
    this.rootView = rootView;
    this.cityIndicator = cityIndicator;
    this.ivBack = ivBack;
    this.ivSwitchMap = ivSwitchMap;
    this.llMain = llMain;
    this.magicIndicator = magicIndicator;
    this.mapLocation = mapLocation;
    this.mapView = mapView;
    this.toolbar = toolbar;
    this.tvCityRank = tvCityRank;
    this.tvCityTitle = tvCityTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirMap1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied, and attaching is
    // impossible, so false is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirMap1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the RelativeLayout root rather than the
    // parent. bind depends on receiving that root. The attach is done below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_air_map1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirMap1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.city_indicator;
      TextView cityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cityIndicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_switch_map;
      ImageView ivSwitchMap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMap == null) {
        break missingId;
      }

      // llMain is the root, which findChildViewById cannot return because it searches only
      // children, so it is taken by a cast. The cast sits between lookups. If city_indicator,
      // iv_back or iv_switch_map is missing, the missing-view error comes first. If those three
      // are found and the root is not a RelativeLayout, ClassCastException is thrown here.
      RelativeLayout llMain = (RelativeLayout) rootView;

      // Lookups resume after the cast, still in order. With both map_view and tv_city_rank absent,
      // only map_view is named.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.map_location;
      ImageView mapLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapLocation == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_city_rank;
      TextView tvCityRank = ViewBindings.findChildViewById(rootView, id);
      if (tvCityRank == null) {
        break missingId;
      }

      id = R.id.tv_city_title;
      TextView tvCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTitle == null) {
        break missingId;
      }

      return new ActivityAirMap1Binding((RelativeLayout) rootView, cityIndicator, ivBack,
          ivSwitchMap, llMain, magicIndicator, mapLocation, mapView, toolbar, tvCityRank,
          tvCityTitle);
    }
    // The resolved package:id/entry name replaces the bare integer in the message, so the absent
    // view can be matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
