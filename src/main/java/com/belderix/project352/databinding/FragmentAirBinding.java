/*
 * Gives typed access to the views of the fragment_air layout. Each inflate overload turns the
 * layout resource into a view tree and hands its root to bind, which finds every required child by
 * resource id and passes them all to the private constructor. Every field is final and set once
 * there, so a holder exists only when every lookup has succeeded. The root is a
 * SupportOrientationSwipeLayout and is exposed twice, through getRoot and the swipe field, which
 * refer to the same object.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;
import com.pelralia.watermap352.widget.SupportOrientationSwipeLayout;
import com.pelralia.watermap352.widget.magicindicator.MagicIndicator;
import com.belderix.project352.R;

public final class FragmentAirBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to this type, so a root of any other type
   * fails there.
   */
  @NonNull
  private final SupportOrientationSwipeLayout rootView;

  @NonNull
  public final ImageView ivAirExplain;

  @NonNull
  public final LinearLayout llWind;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RoundTextView pm25MidIndicator;

  @NonNull
  public final TextView pm25MidTitle;

  @NonNull
  public final TextView pm25MidValue;

  @NonNull
  public final LinearLayout pullLayout;

  @NonNull
  public final TextView suggest;

  /**
   * Set from the same cast of the root as rootView, so swipe and getRoot() return one object.
   */
  @NonNull
  public final SupportOrientationSwipeLayout swipe;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvAirMap;

  @NonNull
  public final TextView tvAtContent;

  @NonNull
  public final RoundTextView tvAtLevel;

  @NonNull
  public final TextView tvAtTitle;

  @NonNull
  public final TextView tvCo;

  @NonNull
  public final TextView tvNo2;

  @NonNull
  public final TextView tvO3;

  @NonNull
  public final TextView tvPm10;

  @NonNull
  public final TextView tvPm25;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSo2;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTodayContent;

  @NonNull
  public final RoundTextView tvTodayLevel;

  @NonNull
  public final TextView tvTodayTitle;

  @NonNull
  public final TextView tvTomorrowContent;

  @NonNull
  public final RoundTextView tvTomorrowLevel;

  @NonNull
  public final TextView tvTomorrowTitle;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvWind1;

  @NonNull
  public final TextView tvWind2;

  @NonNull
  public final TextView tvWindUnit;

  @NonNull
  public final TextView windDirectionMap;

  /**
   * Private, so bind is the only way to build a holder; it stores each argument as given, without
   * checks.
   */
  private FragmentAirBinding(@NonNull SupportOrientationSwipeLayout rootView,
      @NonNull ImageView ivAirExplain, @NonNull LinearLayout llWind,
      @NonNull MagicIndicator magicIndicator, @NonNull RoundTextView pm25MidIndicator,
      @NonNull TextView pm25MidTitle, @NonNull TextView pm25MidValue,
      @NonNull LinearLayout pullLayout, @NonNull TextView suggest,
      @NonNull SupportOrientationSwipeLayout swipe, @NonNull View topDivider,
      @NonNull TextView tvAirMap, @NonNull TextView tvAtContent, @NonNull RoundTextView tvAtLevel,
      @NonNull TextView tvAtTitle, @NonNull TextView tvCo, @NonNull TextView tvNo2,
      @NonNull TextView tvO3, @NonNull TextView tvPm10, @NonNull TextView tvPm25,
      @NonNull TextView tvRank, @NonNull TextView tvSo2, @NonNull TextView tvTemperature,
      @NonNull TextView tvTodayContent, @NonNull RoundTextView tvTodayLevel,
      @NonNull TextView tvTodayTitle, @NonNull TextView tvTomorrowContent,
      @NonNull RoundTextView tvTomorrowLevel, @NonNull TextView tvTomorrowTitle,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvWind1, @NonNull TextView tvWind2,
      @NonNull TextView tvWindUnit, @NonNull TextView windDirectionMap) {
    this.rootView = rootView;
    this.ivAirExplain = ivAirExplain;
    this.llWind = llWind;
    this.magicIndicator = magicIndicator;
    this.pm25MidIndicator = pm25MidIndicator;
    this.pm25MidTitle = pm25MidTitle;
    this.pm25MidValue = pm25MidValue;
    this.pullLayout = pullLayout;
    this.suggest = suggest;
    this.swipe = swipe;
    this.topDivider = topDivider;
    this.tvAirMap = tvAirMap;
    this.tvAtContent = tvAtContent;
    this.tvAtLevel = tvAtLevel;
    this.tvAtTitle = tvAtTitle;
    this.tvCo = tvCo;
    this.tvNo2 = tvNo2;
    this.tvO3 = tvO3;
    this.tvPm10 = tvPm10;
    this.tvPm25 = tvPm25;
    this.tvRank = tvRank;
    this.tvSo2 = tvSo2;
    this.tvTemperature = tvTemperature;
    this.tvTodayContent = tvTodayContent;
    this.tvTodayLevel = tvTodayLevel;
    this.tvTodayTitle = tvTodayTitle;
    this.tvTomorrowContent = tvTomorrowContent;
    this.tvTomorrowLevel = tvTomorrowLevel;
    this.tvTomorrowTitle = tvTomorrowTitle;
    this.tvUpdateTime = tvUpdateTime;
    this.tvWind1 = tvWind1;
    this.tvWind2 = tvWind2;
    this.tvWindUnit = tvWindUnit;
    this.windDirectionMap = windDirectionMap;
  }

  @Override
  @NonNull
  public SupportOrientationSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters for the root, and
    // nothing is attached; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters for that container,
    // while attachToRoot stays false so the attach happens below, once, and only under the
    // caller's flag.
    View root = inflater.inflate(R.layout.fragment_air, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the tree has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAirBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block; id then holds its resource id.
    int id;
    // Lookups run in a fixed order and each one sets id before searching, so the message names the
    // first absent child; for example, if iv_air_explain is found but ll_wind is not, id still
    // holds R.id.ll_wind when the break leaves the block.
    missingId: {
      id = R.id.iv_air_explain;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id; the result is assigned to the declared type, so a view of another class with this id
      // fails with a ClassCastException rather than the missing-view message.
      ImageView ivAirExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivAirExplain == null) {
        break missingId;
      }

      id = R.id.ll_wind;
      LinearLayout llWind = ViewBindings.findChildViewById(rootView, id);
      if (llWind == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.pm25_mid_indicator;
      RoundTextView pm25MidIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pm25MidIndicator == null) {
        break missingId;
      }

      id = R.id.pm25_mid_title;
      TextView pm25MidTitle = ViewBindings.findChildViewById(rootView, id);
      if (pm25MidTitle == null) {
        break missingId;
      }

      id = R.id.pm25_mid_value;
      TextView pm25MidValue = ViewBindings.findChildViewById(rootView, id);
      if (pm25MidValue == null) {
        break missingId;
      }

      id = R.id.pull_layout;
      LinearLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.suggest;
      TextView suggest = ViewBindings.findChildViewById(rootView, id);
      if (suggest == null) {
        break missingId;
      }

      // The root is cast rather than looked up; the cast sits between the suggest and top_divider
      // lookups, so a root of another type throws ClassCastException only after the first eight
      // children were found.
      SupportOrientationSwipeLayout swipe = (SupportOrientationSwipeLayout) rootView;

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_air_map;
      TextView tvAirMap = ViewBindings.findChildViewById(rootView, id);
      if (tvAirMap == null) {
        break missingId;
      }

      id = R.id.tv_at_content;
      TextView tvAtContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAtContent == null) {
        break missingId;
      }

      id = R.id.tv_at_level;
      RoundTextView tvAtLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAtLevel == null) {
        break missingId;
      }

      id = R.id.tv_at_title;
      TextView tvAtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAtTitle == null) {
        break missingId;
      }

      id = R.id.tv_co;
      TextView tvCo = ViewBindings.findChildViewById(rootView, id);
      if (tvCo == null) {
        break missingId;
      }

      id = R.id.tv_no2;
      TextView tvNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo2 == null) {
        break missingId;
      }

      id = R.id.tv_O3;
      TextView tvO3 = ViewBindings.findChildViewById(rootView, id);
      if (tvO3 == null) {
        break missingId;
      }

      id = R.id.tv_pm10;
      TextView tvPm10 = ViewBindings.findChildViewById(rootView, id);
      if (tvPm10 == null) {
        break missingId;
      }

      id = R.id.tv_pm25;
      TextView tvPm25 = ViewBindings.findChildViewById(rootView, id);
      if (tvPm25 == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_so2;
      TextView tvSo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSo2 == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_today_content;
      TextView tvTodayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayContent == null) {
        break missingId;
      }

      id = R.id.tv_today_level;
      RoundTextView tvTodayLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayLevel == null) {
        break missingId;
      }

      id = R.id.tv_today_title;
      TextView tvTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTitle == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_content;
      TextView tvTomorrowContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowContent == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_level;
      RoundTextView tvTomorrowLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowLevel == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_title;
      TextView tvTomorrowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_wind1;
      TextView tvWind1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWind1 == null) {
        break missingId;
      }

      id = R.id.tv_wind2;
      TextView tvWind2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWind2 == null) {
        break missingId;
      }

      id = R.id.tv_wind_unit;
      TextView tvWindUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWindUnit == null) {
        break missingId;
      }

      id = R.id.wind_direction_map;
      TextView windDirectionMap = ViewBindings.findChildViewById(rootView, id);
      if (windDirectionMap == null) {
        break missingId;
      }

      // Reached only when all 32 child lookups returned non-null; rootView is cast again for the
      // root field, which gives the same object as swipe.
      return new FragmentAirBinding((SupportOrientationSwipeLayout) rootView, ivAirExplain, llWind,
          magicIndicator, pm25MidIndicator, pm25MidTitle, pm25MidValue, pullLayout, suggest, swipe,
          topDivider, tvAirMap, tvAtContent, tvAtLevel, tvAtTitle, tvCo, tvNo2, tvO3, tvPm10,
          tvPm25, tvRank, tvSo2, tvTemperature, tvTodayContent, tvTodayLevel, tvTodayTitle,
          tvTomorrowContent, tvTomorrowLevel, tvTomorrowTitle, tvUpdateTime, tvWind1, tvWind2,
          tvWindUnit, windDirectionMap);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception also reaches callers of both inflate overloads, since each one ends in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
