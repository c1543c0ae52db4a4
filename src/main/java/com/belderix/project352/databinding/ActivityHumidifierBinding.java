/*
 * Binds the views of the R.layout.activity_humidifier layout to typed public fields, so callers
 * reach them without looking each one up. Callers either use one of the inflate overloads, which
 * inflate the layout and pass the result to bind, or call bind directly on a view they have
 * already inflated. bind looks up each required id under the root in a fixed order. If an id is
 * not found, it stops and throws a NullPointerException naming that id; if all are found, it hands
 * the views to the private constructor, which stores them in final fields. An instance holds no
 * other state, and getRoot returns the root FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.MyLineChart;
import com.belderix.project352.widget.MyScrollView;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;

/**
 * Only bind can create an instance, because the constructor is private. Since bind rejects any
 * missing view, every public field of a finished instance refers to a real view.
 */
public final class ActivityHumidifierBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to FrameLayout. It is kept private and exposed only
   * through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from the view with id R.id.btn_air_volume. Field names follow the ids in camel case
   * whether an id is written in snake case or camel case, so R.id.ivDevice and R.id.btn_auto both
   * map this way.
   */
  @NonNull
  public final ImageView btnAirVolume;

  @NonNull
  public final ImageView btnAuto;

  @NonNull
  public final ImageView btnHumidity;

  @NonNull
  public final ImageView btnLightSwitch;

  @NonNull
  public final ImageView btnMode;

  @NonNull
  public final ImageView btnSleep;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final ImageView btnWet;

  /**
   * The lookup result is assigned straight to MyLineChart. If the view under R.id.chart has a
   * different class, the implicit generic cast fails with a ClassCastException at that assignment
   * rather than returning null.
   */
  @NonNull
  public final MyLineChart chart;

  /**
   * Declared as plain View, so any view class under R.id.filter satisfies the lookup. staticLine
   * has the same loose typing.
   */
  @NonNull
  public final View filter;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivHumidityTip;

  @NonNull
  public final ImageView ivHumidityTipOff;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout layBottomData;

  @NonNull
  public final ConstraintLayout layContent;

  @NonNull
  public final ConstraintLayout layController;

  @NonNull
  public final ConstraintLayout layHumiditySeekbar;

  @NonNull
  public final ConstraintLayout layWindChange;

  @NonNull
  public final ConstraintLayout layWorkMode;

  @NonNull
  public final MyScrollView scrollView;

  /**
   * Comes from R.id.seekBar_humidity. It shares its IndicatorSeekBar type with seekbarWindChange,
   * so the two are told apart only by id and by their position in the constructor.
   */
  @NonNull
  public final IndicatorSeekBar seekBarHumidity;

  @NonNull
  public final IndicatorSeekBar seekbarWindChange;

  @NonNull
  public final TextView staticHumidity;

  @NonNull
  public final TextView staticHumidityOff;

  @NonNull
  public final View staticLine;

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
  public final TextView tvFilterLife;

  @NonNull
  public final TextView tvFilterLifeFraction;

  @NonNull
  public final TextView tvHumidity;

  /**
   * Comes from R.id.tv_humidity3; the digit carries over unchanged into the field name, as it does
   * for tvHumidity4.
   */
  @NonNull
  public final TextView tvHumidity3;

  @NonNull
  public final TextView tvHumidity4;

  @NonNull
  public final TextView tvHumidityBtnText;

  @NonNull
  public final TextView tvHumidityOff;

  @NonNull
  public final TextView tvHumidityVal;

  @NonNull
  public final TextView tvHumidityValOff;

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
  public final TextView tvSkHumidityVal;

  @NonNull
  public final TextView tvSleep;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureVal;

  @NonNull
  public final TextView tvUpMoveMore;

  @NonNull
  public final TextView tvWet;

  @NonNull
  public final TextView tvWindLevel;

  /**
   * Takes every view positionally, and most parameters share a type: there are 29 TextView
   * parameters and 12 ImageView ones. Swapping two arguments of the same type in bind's call would
   * still compile but would attach fields to the wrong views, so the argument order there must
   * match this list.
   */
  private ActivityHumidifierBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnAirVolume,
      @NonNull ImageView btnAuto, @NonNull ImageView btnHumidity, @NonNull ImageView btnLightSwitch,
      @NonNull ImageView btnMode, @NonNull ImageView btnSleep, @NonNull ImageView btnSwitch,
      @NonNull ImageView btnWet, @NonNull MyLineChart chart, @NonNull View filter,
      @NonNull ImageView ivDevice, @NonNull ImageView ivFilter, @NonNull ImageView ivHumidityTip,
      @NonNull ImageView ivHumidityTipOff, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout layBottomData, @NonNull ConstraintLayout layContent,
      @NonNull ConstraintLayout layController, @NonNull ConstraintLayout layHumiditySeekbar,
      @NonNull ConstraintLayout layWindChange, @NonNull ConstraintLayout layWorkMode,
      @NonNull MyScrollView scrollView, @NonNull IndicatorSeekBar seekBarHumidity,
      @NonNull IndicatorSeekBar seekbarWindChange, @NonNull TextView staticHumidity,
      @NonNull TextView staticHumidityOff, @NonNull View staticLine, @NonNull TextView tvAirVolume,
      @NonNull TextView tvAuto, @NonNull TextView tvDataTitle, @NonNull TextView tvError,
      @NonNull TextView tvFilterBuy, @NonNull TextView tvFilterLife,
      @NonNull TextView tvFilterLifeFraction, @NonNull TextView tvHumidity,
      @NonNull TextView tvHumidity3, @NonNull TextView tvHumidity4,
      @NonNull TextView tvHumidityBtnText, @NonNull TextView tvHumidityOff,
      @NonNull TextView tvHumidityVal, @NonNull TextView tvHumidityValOff,
      @NonNull TextView tvLightVolume, @NonNull TextView tvMode, @NonNull TextView tvMoreChart,
      @NonNull TextView tvOffSwitch, @NonNull TextView tvOfflineTip,
      @NonNull TextView tvSkHumidityVal, @NonNull TextView tvSleep, @NonNull TextView tvSwitch,
      @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureVal,
      @NonNull TextView tvUpMoveMore, @NonNull TextView tvWet, @NonNull TextView tvWindLevel) {
    // Plain stores with no checks. Non-null is guaranteed only because bind has already tested
    // each value.
    this.rootView = rootView;
    this.btnAirVolume = btnAirVolume;
    this.btnAuto = btnAuto;
    this.btnHumidity = btnHumidity;
    this.btnLightSwitch = btnLightSwitch;
    this.btnMode = btnMode;
    this.btnSleep = btnSleep;
    this.btnSwitch = btnSwitch;
    this.btnWet = btnWet;
    this.chart = chart;
    this.filter = filter;
    this.ivDevice = ivDevice;
    this.ivFilter = ivFilter;
    this.ivHumidityTip = ivHumidityTip;
    this.ivHumidityTipOff = ivHumidityTipOff;
    this.ivLogo = ivLogo;
    this.layBottomData = layBottomData;
    this.layContent = layContent;
    this.layController = layController;
    this.layHumiditySeekbar = layHumiditySeekbar;
    this.layWindChange = layWindChange;
    this.layWorkMode = layWorkMode;
    this.scrollView = scrollView;
    this.seekBarHumidity = seekBarHumidity;
    this.seekbarWindChange = seekbarWindChange;
    this.staticHumidity = staticHumidity;
    this.staticHumidityOff = staticHumidityOff;
    this.staticLine = staticLine;
    this.tvAirVolume = tvAirVolume;
    this.tvAuto = tvAuto;
    this.tvDataTitle = tvDataTitle;
    this.tvError = tvError;
    this.tvFilterBuy = tvFilterBuy;
    this.tvFilterLife = tvFilterLife;
    this.tvFilterLifeFraction = tvFilterLifeFraction;
    this.tvHumidity = tvHumidity;
    this.tvHumidity3 = tvHumidity3;
    this.tvHumidity4 = tvHumidity4;
    this.tvHumidityBtnText = tvHumidityBtnText;
    this.tvHumidityOff = tvHumidityOff;
    this.tvHumidityVal = tvHumidityVal;
    this.tvHumidityValOff = tvHumidityValOff;
    this.tvLightVolume = tvLightVolume;
    this.tvMode = tvMode;
    this.tvMoreChart = tvMoreChart;
    this.tvOffSwitch = tvOffSwitch;
    this.tvOfflineTip = tvOfflineTip;
    this.tvSkHumidityVal = tvSkHumidityVal;
    this.tvSleep = tvSleep;
    this.tvSwitch = tvSwitch;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureVal = tvTemperatureVal;
    this.tvUpMoveMore = tvUpMoveMore;
    this.tvWet = tvWet;
    this.tvWindLevel = tvWindLevel;
  }

  /**
   * Returns the same root instance that was passed to bind, typed as FrameLayout rather than the
   * View that ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The inflated tree therefore belongs to
   * no parent, and its root gets no layout params derived from a parent.
   */
  @NonNull
  public static ActivityHumidifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is non-null, since the parent is dereferenced to
   * add the root. When parent is given but attachToParent is false, the parent is used only to
   * build layout params, and the caller must add the view itself.
   */
  @NonNull
  public static ActivityHumidifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller wants attaching. With false,
    // LayoutInflater returns the layout's own root instead of the parent, which bind needs in
    // order to cast and search it. Passing parent still lets LayoutInflater create layout params
    // of the parent's type for that root.
    View root = inflater.inflate(R.layout.activity_humidifier, parent, false);
    // Attaches by hand after inflating, so the root becomes the parent's last child. The binding
    // is then built from the same root in either case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose root is a FrameLayout and whose descendants carry all
   * 54 ids below. Passing a root of another class makes the cast at the constructor call throw a
   * ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityHumidifierBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block replaces a chain of nested ifs: each failed lookup leaves the block by
    // break, skips the return and falls through to the error path with id still holding the id
    // that failed.
    missingId: {
      id = R.id.btn_air_volume;
      // ViewBindings.findChildViewById searches the root's child views and their descendants for
      // the id. The result type is inferred from the variable it is assigned to.
      ImageView btnAirVolume = ViewBindings.findChildViewById(rootView, id);
      // The first missing view ends the search. If both btn_air_volume and btn_wet are absent,
      // only btn_air_volume is reported, because lookups run in the listed order.
      if (btnAirVolume == null) {
        break missingId;
      }

      id = R.id.btn_auto;
      ImageView btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btn_humidity;
      ImageView btnHumidity = ViewBindings.findChildViewById(rootView, id);
      if (btnHumidity == null) {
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

      id = R.id.btn_switch;
      ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.btn_wet;
      ImageView btnWet = ViewBindings.findChildViewById(rootView, id);
      if (btnWet == null) {
        break missingId;
      }

      id = R.id.chart;
      // Same pattern with a custom view type. Keeping the id assignment ahead of the lookup is
      // what lets the error message name R.id.chart if it is absent.
      MyLineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.filter;
      View filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_humidity_tip;
      ImageView ivHumidityTip = ViewBindings.findChildViewById(rootView, id);
      if (ivHumidityTip == null) {
        break missingId;
      }

      id = R.id.iv_humidity_tip_off;
      ImageView ivHumidityTipOff = ViewBindings.findChildViewById(rootView, id);
      if (ivHumidityTipOff == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layBottomData;
      ConstraintLayout layBottomData = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.lay_humidity_seekbar;
      ConstraintLayout layHumiditySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (layHumiditySeekbar == null) {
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
      // The MyScrollView under R.id.scrollView is found by the same search as every other field,
      // so it must sit below the root like the rest.
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekBar_humidity;
      IndicatorSeekBar seekBarHumidity = ViewBindings.findChildViewById(rootView, id);
      if (seekBarHumidity == null) {
        break missingId;
      }

      id = R.id.seekbar_wind_change;
      IndicatorSeekBar seekbarWindChange = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWindChange == null) {
        break missingId;
      }

      id = R.id.staticHumidity;
      TextView staticHumidity = ViewBindings.findChildViewById(rootView, id);
      if (staticHumidity == null) {
        break missingId;
      }

      id = R.id.staticHumidityOff;
      TextView staticHumidityOff = ViewBindings.findChildViewById(rootView, id);
      if (staticHumidityOff == null) {
        break missingId;
      }

      id = R.id.staticLine;
      View staticLine = ViewBindings.findChildViewById(rootView, id);
      if (staticLine == null) {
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

      id = R.id.tvFilterLife;
      TextView tvFilterLife = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLife == null) {
        break missingId;
      }

      id = R.id.tvFilterLifeFraction;
      TextView tvFilterLifeFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLifeFraction == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_humidity3;
      TextView tvHumidity3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity3 == null) {
        break missingId;
      }

      id = R.id.tv_humidity4;
      TextView tvHumidity4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity4 == null) {
        break missingId;
      }

      id = R.id.tv_humidity_btn_text;
      TextView tvHumidityBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityBtnText == null) {
        break missingId;
      }

      id = R.id.tv_humidity_off;
      TextView tvHumidityOff = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityOff == null) {
        break missingId;
      }

      id = R.id.tv_humidity_val;
      TextView tvHumidityVal = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityVal == null) {
        break missingId;
      }

      id = R.id.tv_humidity_val_off;
      TextView tvHumidityValOff = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityValOff == null) {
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

      id = R.id.tv_sk_humidity_val;
      TextView tvSkHumidityVal = ViewBindings.findChildViewById(rootView, id);
      if (tvSkHumidityVal == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_val;
      TextView tvTemperatureVal = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureVal == null) {
        break missingId;
      }

      id = R.id.tvUpMoveMore;
      TextView tvUpMoveMore = ViewBindings.findChildViewById(rootView, id);
      if (tvUpMoveMore == null) {
        break missingId;
      }

      id = R.id.tv_wet;
      TextView tvWet = ViewBindings.findChildViewById(rootView, id);
      if (tvWet == null) {
        break missingId;
      }

      id = R.id.tv_wind_level;
      TextView tvWindLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindLevel == null) {
        break missingId;
      }

      // Reached only after all 54 lookups succeed. The root is cast to FrameLayout here, which
      // fixes the return type of getRoot.
      return new ActivityHumidifierBinding((FrameLayout) rootView, btnAirVolume, btnAuto,
          btnHumidity, btnLightSwitch, btnMode, btnSleep, btnSwitch, btnWet, chart, filter,
          ivDevice, ivFilter, ivHumidityTip, ivHumidityTipOff, ivLogo, layBottomData, layContent,
          layController, layHumiditySeekbar, layWindChange, layWorkMode, scrollView,
          seekBarHumidity, seekbarWindChange, staticHumidity, staticHumidityOff, staticLine,
          tvAirVolume, tvAuto, tvDataTitle, tvError, tvFilterBuy, tvFilterLife,
          tvFilterLifeFraction, tvHumidity, tvHumidity3, tvHumidity4, tvHumidityBtnText,
          tvHumidityOff, tvHumidityVal, tvHumidityValOff, tvLightVolume, tvMode, tvMoreChart,
          tvOffSwitch, tvOfflineTip, tvSkHumidityVal, tvSleep, tvSwitch, tvTemperature,
          tvTemperatureVal, tvUpMoveMore, tvWet, tvWindLevel);
    }
    // Runs only after a break. Resources.getResourceName turns the numeric id into a name of the
    // form package:id/entry, for example ending in id/btn_auto when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message is the fixed prefix followed by
    // that resource name. No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
