/*
 * Wraps the inflated activity_air_new layout, whose root is a FrameLayout, in one object with
 * final fields that point straight at 43 of its child views, so callers reach them without
 * repeated findViewById calls. The inflate methods build the view tree and hand its root to bind.
 * bind searches for every id under that root in a fixed order and either returns a fully populated
 * binding or throws on the first id it cannot find. The constructor is private, so instances come
 * only from bind, and every field is non-null once a binding exists.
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
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;

public final class ActivityAirNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; it is typed
   * FrameLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View rather than a subclass, so a view of any type under R.id.aqiBackground
   * satisfies the lookup in bind; callers that need subclass methods must cast.
   */
  @NonNull
  public final View aqiBackground;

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
   * A project widget type: bind assigns whatever view carries R.id.chart to this field through an
   * unchecked generic return, so a view of another class under that id fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final MyLineChart chart;

  @NonNull
  public final FrameLayout flMoreData;

  @NonNull
  public final ImageView ivAQIAnim;

  @NonNull
  public final ImageView ivAirProtect;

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
  public final IndicatorSeekBar seekbarWindChange;

  @NonNull
  public final View staticLine;

  @NonNull
  public final TabLayout tabChartDataSelect;

  /**
   * Typed as View like aqiBackground and staticLine, so the lookup accepts a view of any class
   * under R.id.toolbarIn.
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

  /**
   * Holds the ViewStub itself, not the view it inflates; once ViewStub.inflate() runs the stub
   * leaves the hierarchy, so code must use the view that call returns rather than expect this
   * field to change.
   */
  @NonNull
  public final ViewStub vsFilter;

  /**
   * Private so only bind can create a binding, after it has found every view; the argument order
   * must match the call in bind exactly, since many parameters share a type and a swapped pair
   * would still compile.
   */
  private ActivityAirNewBinding(@NonNull FrameLayout rootView, @NonNull View aqiBackground,
      @NonNull ImageView btnAirVolume, @NonNull ImageView btnAuto, @NonNull ImageView btnLightSwitch,
      @NonNull ImageView btnMode, @NonNull ImageView btnSleep, @NonNull ImageView btnSpeed,
      @NonNull ImageView btnSwitch, @NonNull MyLineChart chart, @NonNull FrameLayout flMoreData,
      @NonNull ImageView ivAQIAnim, @NonNull ImageView ivAirProtect, @NonNull ImageView ivDevice,
      @NonNull ImageView ivOutdoorTip, @NonNull LinearLayout layBottomData,
      @NonNull ConstraintLayout layContent, @NonNull ConstraintLayout layController,
      @NonNull ConstraintLayout layWindChange, @NonNull ConstraintLayout layWorkMode,
      @NonNull MyScrollView scrollView, @NonNull IndicatorSeekBar seekbarWindChange,
      @NonNull View staticLine, @NonNull TabLayout tabChartDataSelect, @NonNull View toolbarIn,
      @NonNull TextView tvAirVolume, @NonNull TextView tvAuto, @NonNull TextView tvDataTitle,
      @NonNull TextView tvError, @NonNull TextView tvFilterBuy, @NonNull TextView tvHumidity3,
      @NonNull TextView tvLightVolume, @NonNull TextView tvMode, @NonNull TextView tvMoreChart,
      @NonNull TextView tvOffSwitch, @NonNull TextView tvOfflineTip, @NonNull TextView tvOutdoor,
      @NonNull TextView tvOutdoorValue, @NonNull TextView tvSleep, @NonNull TextView tvSpeed,
      @NonNull TextView tvSwitch, @NonNull TextView tvUpMoveMore, @NonNull TextView tvWindLevel,
      @NonNull ViewStub vsFilter) {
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
    this.flMoreData = flMoreData;
    this.ivAQIAnim = ivAQIAnim;
    this.ivAirProtect = ivAirProtect;
    this.ivDevice = ivDevice;
    this.ivOutdoorTip = ivOutdoorTip;
    this.layBottomData = layBottomData;
    this.layContent = layContent;
    this.layController = layController;
    this.layWindChange = layWindChange;
    this.layWorkMode = layWorkMode;
    this.scrollView = scrollView;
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
    this.vsFilter = vsFilter;
  }

  /**
   * Returns the FrameLayout stored by the constructor on every call, narrowing the interface's
   * View return type to that subclass.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout params from a container and the
   * tree is left unattached.
   */
  @NonNull
  public static ActivityAirNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_air_new and binds it; when attachToParent is true, parent must be
   * non-null because it is dereferenced for addView.
   */
  @NonNull
  public static ActivityAirNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent; parent is still passed so the root receives layout params generated from it.
    View root = inflater.inflate(R.layout.activity_air_new, parent, false);
    // Attaching by hand afterwards builds the same hierarchy as attachToRoot true while root keeps
    // pointing at the new FrameLayout for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing id throws only after the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose views carry these ids, not only one from inflate; rootView must be a
   * FrameLayout, and ids are searched beneath it in declaration order. Example: if the layout has
   * R.id.aqiBackground and R.id.btn_air_volume but lacks R.id.btn_auto, the third lookup breaks
   * out with id still holding R.id.btn_auto, and later views are never searched.
   */
  @NonNull
  public static ActivityAirNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block whose last statement returns, so control reaches the code after it only when
    // some lookup returned null.
    missingId: {
      // id must be set before the search, not after, or the exception below would name the view
      // found previously.
      id = R.id.aqiBackground;
      View aqiBackground = ViewBindings.findChildViewById(rootView, id);
      if (aqiBackground == null) {
        break missingId;
      }

      // Field names do not always mirror id spelling: btnAirVolume is looked up with
      // R.id.btn_air_volume while ivAQIAnim uses R.id.ivAQIAnim, so matching a field to its layout
      // entry means reading the constant here.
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

      id = R.id.fl_more_data;
      FrameLayout flMoreData = ViewBindings.findChildViewById(rootView, id);
      if (flMoreData == null) {
        break missingId;
      }

      id = R.id.ivAQIAnim;
      ImageView ivAQIAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAQIAnim == null) {
        break missingId;
      }

      id = R.id.ivAirProtect;
      ImageView ivAirProtect = ViewBindings.findChildViewById(rootView, id);
      if (ivAirProtect == null) {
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

      id = R.id.seekbar_wind_change;
      // IndicatorSeekBar sits in a different package from the other project widgets, but the
      // lookup treats it the same way: only the id and the class of the found view matter.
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

      id = R.id.vs_filter;
      // vs_filter is searched like any other id, so bind must run before the stub is inflated;
      // afterwards the stub is gone from the tree and binding fails at this step.
      ViewStub vsFilter = ViewBindings.findChildViewById(rootView, id);
      if (vsFilter == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded, so a root that is not a
      // FrameLayout but has all the ids throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityAirNewBinding((FrameLayout) rootView, aqiBackground, btnAirVolume, btnAuto,
          btnLightSwitch, btnMode, btnSleep, btnSpeed, btnSwitch, chart, flMoreData, ivAQIAnim,
          ivAirProtect, ivDevice, ivOutdoorTip, layBottomData, layContent, layController,
          layWindChange, layWorkMode, scrollView, seekbarWindChange, staticLine, tabChartDataSelect,
          toolbarIn, tvAirVolume, tvAuto, tvDataTitle, tvError, tvFilterBuy, tvHumidity3,
          tvLightVolume, tvMode, tvMoreChart, tvOffSwitch, tvOfflineTip, tvOutdoor, tvOutdoorValue,
          tvSleep, tvSpeed, tvSwitch, tvUpMoveMore, tvWindLevel, vsFilter);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that handle missing-view failures must catch that
    // type; nothing is partly built, because the binding object is created only on the success
    // path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
