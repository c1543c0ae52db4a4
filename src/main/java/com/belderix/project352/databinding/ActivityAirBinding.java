/*
 * Binds the views of the activity_air layout to typed final fields, so screen code can reach each
 * child without repeated lookups. Control enters through inflate, which builds the view tree from
 * R.layout.activity_air, attaches it to a parent if asked, and hands the root to bind. bind can
 * also be called directly on a tree that was inflated elsewhere. It looks up each child by its
 * R.id and throws at the first one that is absent; otherwise it passes every view it found to the
 * private constructor. The resulting object holds nothing beyond these references, and getRoot
 * returns the FrameLayout at the top of the layout.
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
import com.belderix.project352.utils.Y106View;
import com.belderix.project352.widget.MyLineChart;
import com.belderix.project352.widget.MyScrollView;
import com.belderix.project352.widget.VerticalTextview;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;

/**
 * Instances can be created only through bind, because the constructor is private. As a result,
 * every field below refers to a view that bind actually found, and none of them is null once an
 * object exists.
 */
public final class ActivityAirBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts the view it receives to
   * FrameLayout, so the layout's root element must be a FrameLayout or bind throws a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View because only View methods are needed through this field. The element in
   * the layout may be any View subclass.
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
   * A chart view class from this app's own widget package. bind assigns the looked-up view to this
   * type, so a layout element of another class with this id would fail with a ClassCastException
   * when the lookup result is assigned.
   */
  @NonNull
  public final MyLineChart chart;

  @NonNull
  public final ImageView ivAQIAnim;

  @NonNull
  public final ImageView ivAirProtect;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivIndoorTip;

  @NonNull
  public final ImageView ivOutdoorTip;

  @NonNull
  public final LinearLayout layBottomData;

  @NonNull
  public final ConstraintLayout layContent;

  @NonNull
  public final ConstraintLayout layController;

  @NonNull
  public final ConstraintLayout layMoreData;

  @NonNull
  public final ConstraintLayout layWindChange;

  @NonNull
  public final ConstraintLayout layWorkMode;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final VerticalTextview scrollingTextView;

  /**
   * A seek bar from the bubbleseek widget package, which sits outside the project352 package tree.
   * It is bound here like any other required child.
   */
  @NonNull
  public final IndicatorSeekBar seekbarWindChange;

  @NonNull
  public final View staticLine;

  @NonNull
  public final TabLayout tabChartDataSelect;

  /**
   * Exposed only as View, so callers that need more than View methods must cast it themselves.
   */
  @NonNull
  public final View toolbarIn;

  @NonNull
  public final TextView tvAirVolume;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvCurrentVolume;

  @NonNull
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFilterBuy;

  @NonNull
  public final TextView tvHumidity3;

  @NonNull
  public final TextView tvIndoor;

  @NonNull
  public final TextView tvIndoorValue;

  @NonNull
  public final TextView tvLightVolume;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvMoreChart;

  @NonNull
  public final TextView tvMoreName;

  @NonNull
  public final TextView tvMoreName2;

  @NonNull
  public final TextView tvMoreName3;

  @NonNull
  public final TextView tvMoreValue;

  @NonNull
  public final TextView tvMoreValue2;

  @NonNull
  public final TextView tvMoreValue3;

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
  public final Y106View viewNewProperty;

  /**
   * The three ViewStub fields keep pointing at the stub objects themselves. After a stub is
   * inflated, ViewStub removes it from its parent, so a second inflate() call on the same field
   * fails. Keep the view that inflate() returns if you need it again.
   */
  @NonNull
  public final ViewStub vsFilterX86;

  @NonNull
  public final ViewStub vsFilterY100;

  @NonNull
  public final ViewStub vsGuideX86C;

  private ActivityAirBinding(@NonNull FrameLayout rootView, @NonNull View aqiBackground,
      @NonNull ImageView btnAirVolume, @NonNull ImageView btnAuto, @NonNull ImageView btnLightSwitch,
      @NonNull ImageView btnMode, @NonNull ImageView btnSleep, @NonNull ImageView btnSpeed,
      @NonNull ImageView btnSwitch, @NonNull MyLineChart chart, @NonNull ImageView ivAQIAnim,
      @NonNull ImageView ivAirProtect, @NonNull ImageView ivDevice, @NonNull ImageView ivIndoorTip,
      @NonNull ImageView ivOutdoorTip, @NonNull LinearLayout layBottomData,
      @NonNull ConstraintLayout layContent, @NonNull ConstraintLayout layController,
      @NonNull ConstraintLayout layMoreData, @NonNull ConstraintLayout layWindChange,
      @NonNull ConstraintLayout layWorkMode, @NonNull MyScrollView scrollView,
      @NonNull VerticalTextview scrollingTextView, @NonNull IndicatorSeekBar seekbarWindChange,
      @NonNull View staticLine, @NonNull TabLayout tabChartDataSelect, @NonNull View toolbarIn,
      @NonNull TextView tvAirVolume, @NonNull TextView tvAuto, @NonNull TextView tvCurrentVolume,
      @NonNull TextView tvDataTitle, @NonNull TextView tvError, @NonNull TextView tvFilterBuy,
      @NonNull TextView tvHumidity3, @NonNull TextView tvIndoor, @NonNull TextView tvIndoorValue,
      @NonNull TextView tvLightVolume, @NonNull TextView tvMode, @NonNull TextView tvMoreChart,
      @NonNull TextView tvMoreName, @NonNull TextView tvMoreName2, @NonNull TextView tvMoreName3,
      @NonNull TextView tvMoreValue, @NonNull TextView tvMoreValue2, @NonNull TextView tvMoreValue3,
      @NonNull TextView tvOffSwitch, @NonNull TextView tvOfflineTip, @NonNull TextView tvOutdoor,
      @NonNull TextView tvOutdoorValue, @NonNull TextView tvSleep, @NonNull TextView tvSpeed,
      @NonNull TextView tvSwitch, @NonNull TextView tvUpMoveMore, @NonNull TextView tvWindLevel,
      @NonNull Y106View viewNewProperty, @NonNull ViewStub vsFilterX86, @NonNull ViewStub vsFilterY100,
      @NonNull ViewStub vsGuideX86C) {
    // rootView is assigned first, but the order of these assignments has no effect, since each one
    // only copies a parameter into its field.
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
    this.ivAQIAnim = ivAQIAnim;
    this.ivAirProtect = ivAirProtect;
    this.ivDevice = ivDevice;
    this.ivIndoorTip = ivIndoorTip;
    this.ivOutdoorTip = ivOutdoorTip;
    this.layBottomData = layBottomData;
    this.layContent = layContent;
    this.layController = layController;
    this.layMoreData = layMoreData;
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
    this.tvCurrentVolume = tvCurrentVolume;
    this.tvDataTitle = tvDataTitle;
    this.tvError = tvError;
    this.tvFilterBuy = tvFilterBuy;
    this.tvHumidity3 = tvHumidity3;
    this.tvIndoor = tvIndoor;
    this.tvIndoorValue = tvIndoorValue;
    this.tvLightVolume = tvLightVolume;
    this.tvMode = tvMode;
    this.tvMoreChart = tvMoreChart;
    this.tvMoreName = tvMoreName;
    this.tvMoreName2 = tvMoreName2;
    this.tvMoreName3 = tvMoreName3;
    this.tvMoreValue = tvMoreValue;
    this.tvMoreValue2 = tvMoreValue2;
    this.tvMoreValue3 = tvMoreValue3;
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
    this.vsFilterY100 = vsFilterY100;
    this.vsGuideX86C = vsGuideX86C;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to FrameLayout, so callers can use
   * FrameLayout methods without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for screens that pass the root to setContentView themselves. It inflates with
   * no parent, so layout parameters on the root element are not resolved against any container.
   */
  @NonNull
  public static ActivityAirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent must be non-null whenever attachToParent is true, because parent.addView is called on
   * it directly. With attachToParent false, the parent may be null; it is then only given to the
   * inflater for layout parameters.
   */
  @NonNull
  public static ActivityAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout's own root view. With true,
    // LayoutInflater would return the parent instead, and bind would search the wrong tree and try
    // to cast the parent to FrameLayout.
    View root = inflater.inflate(R.layout.activity_air, parent, false);
    // Attaches the root by hand after inflating. The parent still supplied layout parameters to
    // the inflater, and the binding still gets the layout root rather than the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the view tree is already inside its parent when the
    // lookups run.
    return bind(root);
  }

  /**
   * Accepts any view whose tree was built from a layout with these ids, not only one made by
   * inflate. The argument must itself be a FrameLayout, because of the cast in the final
   * constructor call.
   */
  @NonNull
  public static ActivityAirBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block holds every lookup and the successful return. A break leaves the block and
    // falls through to the throw below, so reaching the code after the block always means some
    // lookup returned null.
    missingId: {
      // id is updated before each lookup, so at any break it holds exactly the id that was just
      // searched for. For example, if btn_auto is absent, id still equals R.id.btn_auto when
      // control reaches the error message.
      id = R.id.aqiBackground;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // nothing matches. That null is the only signal this method uses to detect a missing view.
      View aqiBackground = ViewBindings.findChildViewById(rootView, id);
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
      // The generic lookup lets its result be assigned straight to the declared type. The type
      // check happens at this assignment, so a view with the right id but the wrong class throws a
      // ClassCastException here rather than being reported as missing.
      MyLineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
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

      id = R.id.ivIndoorTip;
      ImageView ivIndoorTip = ViewBindings.findChildViewById(rootView, id);
      if (ivIndoorTip == null) {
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

      id = R.id.layMoreData;
      ConstraintLayout layMoreData = ViewBindings.findChildViewById(rootView, id);
      if (layMoreData == null) {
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
      // Lookups run in a fixed order, so when several views are absent only the first in this
      // sequence appears in the exception. Fixing the layout may then uncover the next missing id
      // on a later run.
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
      // TabLayout comes from the Material Components library, so the layout must use that class,
      // or a subclass, for this id.
      TabLayout tabChartDataSelect = ViewBindings.findChildViewById(rootView, id);
      if (tabChartDataSelect == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // Declared as View, so any element type with this id passes the lookup; only a missing id
      // causes a failure here.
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

      id = R.id.tvCurrentVolume;
      TextView tvCurrentVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVolume == null) {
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

      id = R.id.tvIndoor;
      TextView tvIndoor = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoor == null) {
        break missingId;
      }

      id = R.id.tvIndoorValue;
      TextView tvIndoorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorValue == null) {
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

      id = R.id.tvMoreName;
      TextView tvMoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreName == null) {
        break missingId;
      }

      id = R.id.tvMoreName2;
      TextView tvMoreName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreName2 == null) {
        break missingId;
      }

      id = R.id.tvMoreName3;
      TextView tvMoreName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreName3 == null) {
        break missingId;
      }

      id = R.id.tvMoreValue;
      TextView tvMoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreValue == null) {
        break missingId;
      }

      id = R.id.tvMoreValue2;
      TextView tvMoreValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreValue2 == null) {
        break missingId;
      }

      id = R.id.tvMoreValue3;
      TextView tvMoreValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreValue3 == null) {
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
      Y106View viewNewProperty = ViewBindings.findChildViewById(rootView, id);
      if (viewNewProperty == null) {
        break missingId;
      }

      id = R.id.vsFilterX86;
      // ViewStub lookups succeed only while the stubs are still uninflated. If the tree given to
      // bind already had a stub inflated, the stub would be gone and bind would throw at this
      // point.
      ViewStub vsFilterX86 = ViewBindings.findChildViewById(rootView, id);
      if (vsFilterX86 == null) {
        break missingId;
      }

      id = R.id.vsFilterY100;
      ViewStub vsFilterY100 = ViewBindings.findChildViewById(rootView, id);
      if (vsFilterY100 == null) {
        break missingId;
      }

      id = R.id.vsGuideX86C;
      ViewStub vsGuideX86C = ViewBindings.findChildViewById(rootView, id);
      if (vsGuideX86C == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast to FrameLayout is applied
      // only at this point, so a missing child is reported before a wrong root type would be.
      return new ActivityAirBinding((FrameLayout) rootView, aqiBackground, btnAirVolume, btnAuto,
          btnLightSwitch, btnMode, btnSleep, btnSpeed, btnSwitch, chart, ivAQIAnim, ivAirProtect,
          ivDevice, ivIndoorTip, ivOutdoorTip, layBottomData, layContent, layController,
          layMoreData, layWindChange, layWorkMode, scrollView, scrollingTextView, seekbarWindChange,
          staticLine, tabChartDataSelect, toolbarIn, tvAirVolume, tvAuto, tvCurrentVolume,
          tvDataTitle, tvError, tvFilterBuy, tvHumidity3, tvIndoor, tvIndoorValue, tvLightVolume,
          tvMode, tvMoreChart, tvMoreName, tvMoreName2, tvMoreName3, tvMoreValue, tvMoreValue2,
          tvMoreValue3, tvOffSwitch, tvOfflineTip, tvOutdoor, tvOutdoorValue, tvSleep, tvSpeed,
          tvSwitch, tvUpMoveMore, tvWindLevel, viewNewProperty, vsFilterX86, vsFilterY100,
          vsGuideX86C);
    }
    // Converts the numeric id into its full resource name, so the message names the layout id
    // instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers never receive a
    // partly bound object. The concat call joins the fixed prefix with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
