/*
 * Holds typed references to the views of the fragment_main layout, so callers can skip repeated ID
 * lookups. Either inflate overload builds the view tree from R.layout.fragment_main and hands its
 * root to bind. bind looks up thirty-four descendants by ID and passes them, with the root, to the
 * private constructor. If any ID is absent, bind throws a NullPointerException that names it, so
 * every public field of a returned binding is non-null. Apart from these final references the
 * object keeps no state, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Implements ViewBinding, so generic code can accept any binding and call getRoot. Nothing in the
 * object can change once bind has built it.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space anchor;

  @NonNull
  public final AppCompatButton btnDeviceAdd;

  @NonNull
  public final FrameLayout flAqiValue;

  @NonNull
  public final FrameLayout flTemperature;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call here
   * shows or hides that whole set.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final AppCompatImageView ivAqiInvalid;

  @NonNull
  public final AppCompatImageView ivDeviceEmpty;

  @NonNull
  public final AppCompatImageView ivIconLocation;

  @NonNull
  public final AppCompatImageView ivSofa;

  @NonNull
  public final AppCompatImageView ivTemperatureInvalid;

  @NonNull
  public final LinearLayout llCity;

  /**
   * Found by ID below the root like the other fields; it is not the root, which is the
   * ConstraintLayout.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swipeRecycleView;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvAqiDetail;

  @NonNull
  public final TextView tvAqiLevel;

  @NonNull
  public final TextView tvAqiValue;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityNone;

  @NonNull
  public final TextView tvDeviceEmpty;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvHumidityText;

  @NonNull
  public final TextView tvHumidityUnit;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureText;

  @NonNull
  public final TextView tvTemperatureUnit;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindText;

  /**
   * Spelled after the layout ID tv_windy_unit, so callers must use this exact name.
   */
  @NonNull
  public final TextView tvWindyUnit;

  @NonNull
  public final View vCenter;

  @NonNull
  public final View vMainTop;

  @NonNull
  public final View vSplit1;

  @NonNull
  public final View vSplit2;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate. bind has
   * already checked every argument for null, and the constructor itself checks nothing.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull Space anchor,
      @NonNull AppCompatButton btnDeviceAdd, @NonNull FrameLayout flAqiValue,
      @NonNull FrameLayout flTemperature, @NonNull Group groupEmpty,
      @NonNull AppCompatImageView ivAqiInvalid, @NonNull AppCompatImageView ivDeviceEmpty,
      @NonNull AppCompatImageView ivIconLocation, @NonNull AppCompatImageView ivSofa,
      @NonNull AppCompatImageView ivTemperatureInvalid, @NonNull LinearLayout llCity,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull SwipeRecyclerView swipeRecycleView,
      @NonNull TextView tvAqi, @NonNull TextView tvAqiDetail, @NonNull TextView tvAqiLevel,
      @NonNull TextView tvAqiValue, @NonNull TextView tvCity, @NonNull TextView tvCityNone,
      @NonNull TextView tvDeviceEmpty, @NonNull TextView tvHumidity,
      @NonNull TextView tvHumidityText, @NonNull TextView tvHumidityUnit,
      @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureText,
      @NonNull TextView tvTemperatureUnit, @NonNull TextView tvWelcome, @NonNull TextView tvWind,
      @NonNull TextView tvWindText, @NonNull TextView tvWindyUnit, @NonNull View vCenter,
      @NonNull View vMainTop, @NonNull View vSplit1, @NonNull View vSplit2) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.btnDeviceAdd = btnDeviceAdd;
    this.flAqiValue = flAqiValue;
    this.flTemperature = flTemperature;
    this.groupEmpty = groupEmpty;
    this.ivAqiInvalid = ivAqiInvalid;
    this.ivDeviceEmpty = ivDeviceEmpty;
    this.ivIconLocation = ivIconLocation;
    this.ivSofa = ivSofa;
    this.ivTemperatureInvalid = ivTemperatureInvalid;
    this.llCity = llCity;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swipeRecycleView = swipeRecycleView;
    this.tvAqi = tvAqi;
    this.tvAqiDetail = tvAqiDetail;
    this.tvAqiLevel = tvAqiLevel;
    this.tvAqiValue = tvAqiValue;
    this.tvCity = tvCity;
    this.tvCityNone = tvCityNone;
    this.tvDeviceEmpty = tvDeviceEmpty;
    this.tvHumidity = tvHumidity;
    this.tvHumidityText = tvHumidityText;
    this.tvHumidityUnit = tvHumidityUnit;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureText = tvTemperatureText;
    this.tvTemperatureUnit = tvTemperatureUnit;
    this.tvWelcome = tvWelcome;
    this.tvWind = tvWind;
    this.tvWindText = tvWindText;
    this.tvWindyUnit = tvWindyUnit;
    this.vCenter = vCenter;
    this.vMainTop = vMainTop;
    this.vSplit1 = vSplit1;
    this.vSplit2 = vSplit2;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. LayoutInflater then does not turn the root
   * element's layout_ attributes into LayoutParams; whoever later adds the view supplies them.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, or parent.addView throws a
   * NullPointerException. A non-null parent still matters when not attaching, because
   * LayoutInflater uses it to build the root's LayoutParams.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, and bind needs
    // that root. Attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // Attaching happens before bind, so if a view is missing, the exception comes after root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. rootView must be a ConstraintLayout, and all
   * thirty-four IDs must sit in its descendants, because each lookup searches the children of
   * rootView rather than rootView itself.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. The order
    // of the checks decides which ID is reported: if both tv_city and tv_wind are missing, tv_city
    // comes first and is the one named.
    missingId: {
      id = R.id.anchor;
      // The lookup returns null when no descendant has the ID. A view of the wrong class under
      // that ID instead fails with a ClassCastException at this assignment, not with the
      // missing-view message.
      Space anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.btn_device_add;
      AppCompatButton btnDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceAdd == null) {
        break missingId;
      }

      id = R.id.fl_aqi_value;
      FrameLayout flAqiValue = ViewBindings.findChildViewById(rootView, id);
      if (flAqiValue == null) {
        break missingId;
      }

      id = R.id.fl_temperature;
      FrameLayout flTemperature = ViewBindings.findChildViewById(rootView, id);
      if (flTemperature == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.iv_aqi_invalid;
      AppCompatImageView ivAqiInvalid = ViewBindings.findChildViewById(rootView, id);
      if (ivAqiInvalid == null) {
        break missingId;
      }

      id = R.id.iv_device_empty;
      AppCompatImageView ivDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceEmpty == null) {
        break missingId;
      }

      id = R.id.iv_icon_location;
      AppCompatImageView ivIconLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLocation == null) {
        break missingId;
      }

      id = R.id.iv_sofa;
      AppCompatImageView ivSofa = ViewBindings.findChildViewById(rootView, id);
      if (ivSofa == null) {
        break missingId;
      }

      id = R.id.iv_temperature_invalid;
      AppCompatImageView ivTemperatureInvalid = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureInvalid == null) {
        break missingId;
      }

      id = R.id.ll_city;
      LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swipe_recycle_view;
      SwipeRecyclerView swipeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecycleView == null) {
        break missingId;
      }

      id = R.id.tv_aqi;
      TextView tvAqi = ViewBindings.findChildViewById(rootView, id);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tv_aqi_detail;
      TextView tvAqiDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiDetail == null) {
        break missingId;
      }

      id = R.id.tv_aqi_level;
      TextView tvAqiLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiLevel == null) {
        break missingId;
      }

      id = R.id.tv_aqi_value;
      TextView tvAqiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiValue == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_city_none;
      TextView tvCityNone = ViewBindings.findChildViewById(rootView, id);
      if (tvCityNone == null) {
        break missingId;
      }

      id = R.id.tv_device_empty;
      TextView tvDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceEmpty == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_humidity_text;
      TextView tvHumidityText = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityText == null) {
        break missingId;
      }

      id = R.id.tv_humidity_unit;
      TextView tvHumidityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityUnit == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_text;
      TextView tvTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureText == null) {
        break missingId;
      }

      id = R.id.tv_temperature_unit;
      TextView tvTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tv_wind_text;
      TextView tvWindText = ViewBindings.findChildViewById(rootView, id);
      if (tvWindText == null) {
        break missingId;
      }

      id = R.id.tv_windy_unit;
      TextView tvWindyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWindyUnit == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.v_main_top;
      View vMainTop = ViewBindings.findChildViewById(rootView, id);
      if (vMainTop == null) {
        break missingId;
      }

      id = R.id.v_split1;
      View vSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit1 == null) {
        break missingId;
      }

      id = R.id.v_split2;
      View vSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit2 == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root of another type therefore
      // passes all the checks and then throws a ClassCastException here.
      return new FragmentMainBinding((ConstraintLayout) rootView, anchor, btnDeviceAdd, flAqiValue,
          flTemperature, groupEmpty, ivAqiInvalid, ivDeviceEmpty, ivIconLocation, ivSofa,
          ivTemperatureInvalid, llCity, smartRefreshLayout, swipeRecycleView, tvAqi, tvAqiDetail,
          tvAqiLevel, tvAqiValue, tvCity, tvCityNone, tvDeviceEmpty, tvHumidity, tvHumidityText,
          tvHumidityUnit, tvTemperature, tvTemperatureText, tvTemperatureUnit, tvWelcome, tvWind,
          tvWindText, tvWindyUnit, vCenter, vMainTop, vSplit1, vSplit2);
    }
    // Turns the numeric ID into its package:type/entry name for the message, e.g.
    // com.belderix.project352:id/tv_city.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means bind never returns a partly filled binding: the caller gets either every
    // field set or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
