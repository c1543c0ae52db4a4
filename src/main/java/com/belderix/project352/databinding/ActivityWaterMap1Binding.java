/*
 * Binds the activity_water_map1 layout, a RelativeLayout root holding a MapView from
 * com.amap.api.maps, a FrameLayout toolbar, a RadioGroup with two RadioButtons, and several
 * TextViews and ImageViews. inflate builds the tree, and bind collects eleven child views by id in
 * a fixed order. It also sets llMain, which is the root itself. Any missing child makes bind throw
 * with that child's resource name, so a returned instance always has every field set.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.belderix.project352.R;

public final class ActivityWaterMap1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitchMap;

  /**
   * Refers to the same object as rootView; both are the layout's root.
   */
  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final ImageView mapLocation;

  /**
   * Only the view object is held here; this class makes no lifecycle calls on the map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RadioButton rbDrinkWater;

  @NonNull
  public final RadioButton rbRiverWater;

  @NonNull
  public final RadioGroup rgWaterSource;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvDataSource;

  private ActivityWaterMap1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView cityIndicator, @NonNull ImageView ivBack, @NonNull ImageView ivSwitchMap,
      @NonNull RelativeLayout llMain, @NonNull ImageView mapLocation, @NonNull MapView mapView,
      @NonNull RadioButton rbDrinkWater, @NonNull RadioButton rbRiverWater,
      @NonNull RadioGroup rgWaterSource, @NonNull FrameLayout toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvDataSource) {
    this.rootView = rootView;
    this.cityIndicator = cityIndicator;
    this.ivBack = ivBack;
    this.ivSwitchMap = ivSwitchMap;
    this.llMain = llMain;
    this.mapLocation = mapLocation;
    this.mapView = mapView;
    this.rbDrinkWater = rbDrinkWater;
    this.rbRiverWater = rbRiverWater;
    this.rgWaterSource = rgWaterSource;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvDataSource = tvDataSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterMap1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterMap1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the RelativeLayout root, not parent, comes back and
    // can be cast in bind. It joins parent below only if attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_water_map1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterMap1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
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

      // Taken from the root by a cast rather than looked up, because findChildViewById searches
      // only below the given view and would never match the root's own id.
      RelativeLayout llMain = (RelativeLayout) rootView;

      id = R.id.map_location;
      ImageView mapLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapLocation == null) {
        break missingId;
      }

      id = R.id.map_view;
      // A view carrying map_view that is not this MapView class fails here with ClassCastException
      // instead of being reported as missing.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rb_drink_water;
      RadioButton rbDrinkWater = ViewBindings.findChildViewById(rootView, id);
      if (rbDrinkWater == null) {
        break missingId;
      }

      id = R.id.rb_river_water;
      RadioButton rbRiverWater = ViewBindings.findChildViewById(rootView, id);
      if (rbRiverWater == null) {
        break missingId;
      }

      id = R.id.rg_water_source;
      // The RadioGroup is checked after both RadioButtons, so a layout lacking all three reports
      // rb_drink_water first.
      RadioGroup rgWaterSource = ViewBindings.findChildViewById(rootView, id);
      if (rgWaterSource == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_source;
      TextView tvDataSource = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSource == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is cast a second time for the
      // rootView field.
      return new ActivityWaterMap1Binding((RelativeLayout) rootView, cityIndicator, ivBack,
          ivSwitchMap, llMain, mapLocation, mapView, rbDrinkWater, rbRiverWater, rgWaterSource,
          toolbar, toolbarTitle, tvDataSource);
    }
    // For example, a missing tv_data_source, which is checked last, leaves id at
    // R.id.tv_data_source, and the message names tv_data_source.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
