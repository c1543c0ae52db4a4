/*
 * Collects typed references to the views of the activity_g30_g45 layout, a FrameLayout whose
 * children include image buttons with text labels, layout groups, a chart, a seek bar, a tab
 * strip, scroll views, project widgets and two ViewStubs. inflate builds the tree and passes it to
 * bind, which looks up each child id in field order and stops at the first one missing, throwing a
 * NullPointerException that names it. flRoot is the one field not looked up: bind reuses the root
 * for it. A binding thus exists only for a tree holding every required id, and each field points
 * into that tree.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.belderix.project352.R;
import com.belderix.project352.widget.MyLineChart;
import com.belderix.project352.widget.MyScrollView;
import com.belderix.project352.widget.VerticalTextview;
import com.belderix.project352.widget.panel.G30G45View;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;

public final class ActivityG30G45Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView aqiBackground;

  @NonNull
  public final ImageView btnAirVolume;

  @NonNull
  public final ImageView btnAuto;

  @NonNull
  public final ImageView btnLightSwitch;

  @NonNull
  public final ImageView btnMode;

  @NonNull
  public final ImageView btnSleep;

  @NonNull
  public final ImageView btnSpeed;

  @NonNull
  public final ImageView btnSwitch;

  /**
   * MyLineChart, like MyScrollView, VerticalTextview, G30G45View and IndicatorSeekBar below, is a
   * concrete widget class; the view found under its id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyLineChart chart;

  /**
   * Not found by id lookup; bind assigns the root here, so flRoot always equals rootView.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivAQIAnim;

  @NonNull
  public final ImageView ivBgWhite;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivOutdoorTip;

  @NonNull
  public final LinearLayout layBottomData;

  @NonNull
  public final ConstraintLayout layContent;

  @NonNull
  public final ConstraintLayout layController;

  @NonNull
  public final ConstraintLayout layWindChange;

  @NonNull
  public final ConstraintLayout layWorkMode;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final VerticalTextview scrollingTextView;

  @NonNull
  public final IndicatorSeekBar seekbarWindChange;

  @NonNull
  public final View staticLine;

  /**
   * TabLayout comes from the Material Components library, so the layout must use that class at
   * tabChartDataSelect.
   */
  @NonNull
  public final TabLayout tabChartDataSelect;

  /**
   * Typed as plain View, so bind only requires that some descendant carries the toolbarIn id,
   * whatever its class, and callers reach it only through View methods.
   */
  @NonNull
  public final View toolbarIn;

  @NonNull
  public final TextView tvAirVolume;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFilterBuy;

  @NonNull
  public final TextView tvHumidity3;

  @NonNull
  public final TextView tvLightVolume;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvMoreChart;

  @NonNull
  public final TextView tvOffSwitch;

  @NonNull
  public final TextView tvOfflineTip;

  @NonNull
  public final TextView tvOutdoor;

  @NonNull
  public final TextView tvOutdoorValue;

  @NonNull
  public final TextView tvSleep;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvUpMoveMore;

  @NonNull
  public final TextView tvWindLevel;

  @NonNull
  public final G30G45View viewNewProperty;

  /**
   * A ViewStub draws nothing until its inflate() runs; then it removes itself from its parent, so
   * this field keeps a detached stub, the inflated content must be taken from inflate()'s return
   * value, and a second inflate() throws because the stub has no parent.
   */
  @NonNull
  public final ViewStub vsFilterX86;

  /**
   * Behaves as vsFilterX86 does: only the stub's first inflate() succeeds, and after it this
   * reference no longer sits in the tree.
   */
  @NonNull
  public final ViewStub vsGuideX86C;

  /**
   * Parameters map to fields by position in the order they are declared; since many share a type,
   * two swapped arguments would still compile, so the call at the end of bind must follow this
   * exact order.
   */
  private ActivityG30G45Binding(@NonNull FrameLayout rootView, @NonNull ImageView aqiBackground,
      @NonNull ImageView btnAirVolume, @NonNull ImageView btnAuto, @NonNull ImageView btnLightSwitch,
      @NonNull ImageView btnMode, @NonNull ImageView btnSleep, @NonNull ImageView btnSpeed,
      @NonNull ImageView btnSwitch, @NonNull MyLineChart chart, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivAQIAnim, @NonNull ImageView ivBgWhite, @NonNull ImageView ivDevice,
      @NonNull ImageView ivOutdoorTip, @NonNull LinearLayout layBottomData,
      @NonNull ConstraintLayout layContent, @NonNull ConstraintLayout layController,
      @NonNull ConstraintLayout layWindChange, @NonNull ConstraintLayout layWorkMode,
      @NonNull MyScrollView scrollView, @NonNull VerticalTextview scrollingTextView,
      @NonNull IndicatorSeekBar seekbarWindChange, @NonNull View staticLine,
      @NonNull TabLayout tabChartDataSelect, @NonNull View toolbarIn, @NonNull TextView tvAirVolume,
      @NonNull TextView tvAuto, @NonNull TextView tvDataTitle, @NonNull TextView tvError,
      @NonNull TextView tvFilterBuy, @NonNull TextView tvHumidity3,
      @NonNull TextView tvLightVolume, @NonNull TextView tvMode, @NonNull TextView tvMoreChart,
      @NonNull TextView tvOffSwitch, @NonNull TextView tvOfflineTip, @NonNull TextView tvOutdoor,
      @NonNull TextView tvOutdoorValue, @NonNull TextView tvSleep, @NonNull TextView tvSpeed,
      @NonNull TextView tvSwitch, @NonNull TextView tvUpMoveMore, @NonNull TextView tvWindLevel,
      @NonNull G30G45View viewNewProperty, @NonNull ViewStub vsFilterX86,
      @NonNull ViewStub vsGuideX86C) {
    this.rootView = rootView;
    this.aqiBackground = aqiBackground;
    this.btnAirVolume = btnAirVolume;
    this.btnAuto = btnAuto;
    this.btnLightSwitch = btnLightSwitch;
    this.btnMode = btnMode;
    this.btnSleep = btnSleep;
    this.btnSpeed = btnSpeed;
    this.btnSwitch = btnSwitch;
    this.chart = chart;
    this.flRoot = flRoot;
    this.ivAQIAnim = ivAQIAnim;
    this.ivBgWhite = ivBgWhite;
    this.ivDevice = ivDevice;
    this.ivOutdoorTip = ivOutdoorTip;
    this.layBottomData = layBottomData;
    this.layContent = layContent;
    this.layController = layController;
    this.layWindChange = layWindChange;
    this.layWorkMode = layWorkMode;
    this.scrollView = scrollView;
    this.scrollingTextView = scrollingTextView;
    this.seekbarWindChange = seekbarWindChange;
    this.staticLine = staticLine;
    this.tabChartDataSelect = tabChartDataSelect;
    this.toolbarIn = toolbarIn;
    this.tvAirVolume = tvAirVolume;
    this.tvAuto = tvAuto;
    this.tvDataTitle = tvDataTitle;
    this.tvError = tvError;
    this.tvFilterBuy = tvFilterBuy;
    this.tvHumidity3 = tvHumidity3;
    this.tvLightVolume = tvLightVolume;
    this.tvMode = tvMode;
    this.tvMoreChart = tvMoreChart;
    this.tvOffSwitch = tvOffSwitch;
    this.tvOfflineTip = tvOfflineTip;
    this.tvOutdoor = tvOutdoor;
    this.tvOutdoorValue = tvOutdoorValue;
    this.tvSleep = tvSleep;
    this.tvSpeed = tvSpeed;
    this.tvSwitch = tvSwitch;
    this.tvUpMoveMore = tvUpMoveMore;
    this.tvWindLevel = tvWindLevel;
    this.viewNewProperty = viewNewProperty;
    this.vsFilterX86 = vsFilterX86;
    this.vsGuideX86C = vsGuideX86C;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout bind received, the same object as flRoot, for use with
    // setContentView or a parent container.
    return rootView;
  }

  @NonNull
  public static ActivityG30G45Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params and nothing is
    // attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityG30G45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than parent,
    // while parent, if given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_g30_g45, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView, since
    // the parent is never checked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces here as the exception bind throws, after the tree is built and, if
    // requested, already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityG30G45Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Every successful find becomes a local; only falling off the end of the block reaches the
    // constructor, and each break jumps to the error path below with id left at the failed lookup.
    missingId: {
      // Lookups follow field order, so with several ids absent the earliest wins: if both btn_mode
      // and tv_sleep are gone, the message names btn_mode and tv_sleep is never tried.
      id = R.id.aqiBackground;
      // findChildViewById looks only among the root's descendants, never at the root itself, which
      // is why the root cannot be fetched this way.
      ImageView aqiBackground = ViewBindings.findChildViewById(rootView, id);
      if (aqiBackground == null) {
        break missingId;
      }

      id = R.id.btn_air_volume;
      ImageView btnAirVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnAirVolume == null) {
        break missingId;
      }

      id = R.id.btn_auto;
      ImageView btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btn_light_switch;
      ImageView btnLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnLightSwitch == null) {
        break missingId;
      }

      id = R.id.btn_mode;
      ImageView btnMode = ViewBindings.findChildViewById(rootView, id);
      if (btnMode == null) {
        break missingId;
      }

      id = R.id.btn_sleep;
      ImageView btnSleep = ViewBindings.findChildViewById(rootView, id);
      if (btnSleep == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      ImageView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.chart;
      MyLineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The root is cast and used for flRoot directly instead of searched for, since a lookup
      // below the root would never return the root; id is left untouched, so no failure can name
      // this view.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivAQIAnim;
      ImageView ivAQIAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAQIAnim == null) {
        break missingId;
      }

      id = R.id.iv_bg_white;
      ImageView ivBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivBgWhite == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivOutdoorTip;
      ImageView ivOutdoorTip = ViewBindings.findChildViewById(rootView, id);
      if (ivOutdoorTip == null) {
        break missingId;
      }

      id = R.id.layBottomData;
      LinearLayout layBottomData = ViewBindings.findChildViewById(rootView, id);
      if (layBottomData == null) {
        break missingId;
      }

      id = R.id.layContent;
      ConstraintLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.lay_controller;
      ConstraintLayout layController = ViewBindings.findChildViewById(rootView, id);
      if (layController == null) {
        break missingId;
      }

      id = R.id.lay_wind_change;
      ConstraintLayout layWindChange = ViewBindings.findChildViewById(rootView, id);
      if (layWindChange == null) {
        break missingId;
      }

      id = R.id.lay_work_mode;
      ConstraintLayout layWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (layWorkMode == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollingTextView;
      VerticalTextview scrollingTextView = ViewBindings.findChildViewById(rootView, id);
      if (scrollingTextView == null) {
        break missingId;
      }

      id = R.id.seekbar_wind_change;
      // IndicatorSeekBar is imported from a different package than the other project widgets, and
      // the view at seekbar_wind_change must be that class.
      IndicatorSeekBar seekbarWindChange = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWindChange == null) {
        break missingId;
      }

      id = R.id.staticLine;
      View staticLine = ViewBindings.findChildViewById(rootView, id);
      if (staticLine == null) {
        break missingId;
      }

      id = R.id.tabChartDataSelect;
      TabLayout tabChartDataSelect = ViewBindings.findChildViewById(rootView, id);
      if (tabChartDataSelect == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // Any View subclass satisfies this lookup because the local is typed as plain View.
      View toolbarIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIn == null) {
        break missingId;
      }

      id = R.id.tv_air_volume;
      TextView tvAirVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvAirVolume == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvDataTitle;
      TextView tvDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTitle == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFilterBuy;
      TextView tvFilterBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBuy == null) {
        break missingId;
      }

      id = R.id.tv_humidity3;
      TextView tvHumidity3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity3 == null) {
        break missingId;
      }

      id = R.id.tv_light_volume;
      TextView tvLightVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvLightVolume == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvMoreChart;
      TextView tvMoreChart = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreChart == null) {
        break missingId;
      }

      id = R.id.tvOffSwitch;
      TextView tvOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvOffSwitch == null) {
        break missingId;
      }

      id = R.id.tvOfflineTip;
      TextView tvOfflineTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineTip == null) {
        break missingId;
      }

      id = R.id.tvOutdoor;
      TextView tvOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoor == null) {
        break missingId;
      }

      id = R.id.tvOutdoorValue;
      TextView tvOutdoorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoorValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvUpMoveMore;
      TextView tvUpMoveMore = ViewBindings.findChildViewById(rootView, id);
      if (tvUpMoveMore == null) {
        break missingId;
      }

      id = R.id.tv_wind_level;
      TextView tvWindLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindLevel == null) {
        break missingId;
      }

      id = R.id.view_new_property;
      G30G45View viewNewProperty = ViewBindings.findChildViewById(rootView, id);
      if (viewNewProperty == null) {
        break missingId;
      }

      id = R.id.vsFilterX86;
      // A stub is found here only while it is still in the tree; once inflated it leaves its
      // parent, so binding the same root again would stop at this id unless another descendant
      // happens to carry it.
      ViewStub vsFilterX86 = ViewBindings.findChildViewById(rootView, id);
      if (vsFilterX86 == null) {
        break missingId;
      }

      id = R.id.vsGuideX86C;
      ViewStub vsGuideX86C = ViewBindings.findChildViewById(rootView, id);
      if (vsGuideX86C == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a FrameLayout throws
      // ClassCastException at the cast, and flRoot already went through the same cast above.
      return new ActivityG30G45Binding((FrameLayout) rootView, aqiBackground, btnAirVolume, btnAuto,
          btnLightSwitch, btnMode, btnSleep, btnSpeed, btnSwitch, chart, flRoot, ivAQIAnim,
          ivBgWhite, ivDevice, ivOutdoorTip, layBottomData, layContent, layController, layWindChange,
          layWorkMode, scrollView, scrollingTextView, seekbarWindChange, staticLine,
          tabChartDataSelect, toolbarIn, tvAirVolume, tvAuto, tvDataTitle, tvError, tvFilterBuy,
          tvHumidity3, tvLightVolume, tvMode, tvMoreChart, tvOffSwitch, tvOfflineTip, tvOutdoor,
          tvOutdoorValue, tvSleep, tvSpeed, tvSwitch, tvUpMoveMore, tvWindLevel, viewNewProperty,
          vsFilterX86, vsGuideX86C);
    }
    // id is the lookup that failed, so a tree without tvError reports it in package:id/tvError
    // form, after each earlier lookup up to tvDataTitle succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
