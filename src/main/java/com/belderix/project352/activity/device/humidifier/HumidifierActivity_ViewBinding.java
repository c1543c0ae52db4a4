/*
 * Injects HumidifierActivity's views and sends clicks on sixteen of them to the activity's single
 * click(View) method. The constructor runs the parent binding, then looks up each id and stores it
 * in an activity field. For every clickable view it also keeps a private reference and attaches a
 * debouncing listener. unbind nulls the activity fields, uses those private references to detach
 * every listener, and only then calls the parent. Six clickable views exist only as private
 * references, with no field in the activity.
 */
package com.belderix.project352.activity.device.humidifier;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.DeviceHomeActivity_ViewBinding;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;

public class HumidifierActivity_ViewBinding extends DeviceHomeActivity_ViewBinding {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private HumidifierActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener. Six of them (back, share,
   * handle, filter-buy, more-chart, content) have no activity field, so no other reference exists.
   */
  private View btnSwitchView;
  private View btnHumidityView;
  private View btnAirVolumeView;
  private View btnModeView;
  private View btnLightSwitchView;
  private View btnAutoView;
  private View btnWetView;
  private View btnSleepView;
  private View tvPowerOffSwitchView;
  private View ivFilterView;
  private View ivBackView;
  private View ivShareView;
  private View ivHandleView;
  private View tvFilterBuyView;
  private View tvMoreChartView;
  private View layContentView;

  public HumidifierActivity_ViewBinding(HumidifierActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HumidifierActivity_ViewBinding(final HumidifierActivity target, View source) {
    // Base-class fields are bound before the humidifier's own.
    super(target, source);

    this.target = target;

    // Reused for each view that gets a listener, before it is cast and stored.
    View view;
    // An untyped lookup, so this field is a plain View.
    target.tvTemperature = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature'");
    target.mTvTemperatureVal = Utils.findRequiredViewAsType(source, R.id.tv_temperature_val, "field 'mTvTemperatureVal'", TextView.class);
    target.tvHumidityOff = Utils.findRequiredViewAsType(source, R.id.tv_humidity_off, "field 'tvHumidityOff'", TextView.class);
    target.ivHumidityTipOff = Utils.findRequiredViewAsType(source, R.id.iv_humidity_tip_off, "field 'ivHumidityTipOff'", ImageView.class);
    target.tvHumidityValOff = Utils.findRequiredViewAsType(source, R.id.tv_humidity_val_off, "field 'tvHumidityValOff'", TextView.class);
    target.staticHumidityOff = Utils.findRequiredView(source, R.id.staticHumidityOff, "field 'staticHumidityOff'");
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
    target.ivHumidityTip = Utils.findRequiredViewAsType(source, R.id.iv_humidity_tip, "field 'ivHumidityTip'", ImageView.class);
    target.tvHumidityVal = Utils.findRequiredViewAsType(source, R.id.tv_humidity_val, "field 'tvHumidityVal'", TextView.class);
    target.staticHumidity = Utils.findRequiredView(source, R.id.staticHumidity, "field 'staticHumidity'");
    target.layoutController = Utils.findRequiredViewAsType(source, R.id.lay_controller, "field 'layoutController'", ViewGroup.class);
    // The description names both the field and the method, so a missing id fails with a message
    // that shows what needed it.
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'mBtnSwitch' and method 'click'");
    // castView checks that the view found is an ImageView and throws if it is not.
    target.mBtnSwitch = Utils.castView(view, R.id.btn_switch, "field 'mBtnSwitch'", ImageView.class);
    btnSwitchView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until a posted
    // re-enable runs on the main thread, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same method with the tapped view, so click must
        // branch on the view's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_humidity, "field 'mBtnHumidity' and method 'click'");
    target.mBtnHumidity = Utils.castView(view, R.id.btn_humidity, "field 'mBtnHumidity'", ImageView.class);
    btnHumidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_air_volume, "field 'mBtnAirVolume' and method 'click'");
    target.mBtnAirVolume = Utils.castView(view, R.id.btn_air_volume, "field 'mBtnAirVolume'", ImageView.class);
    btnAirVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mode, "field 'mBtnMode' and method 'click'");
    target.mBtnMode = Utils.castView(view, R.id.btn_mode, "field 'mBtnMode'", ImageView.class);
    btnModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_light_switch, "field 'mBtnLightSwitch' and method 'click'");
    target.mBtnLightSwitch = Utils.castView(view, R.id.btn_light_switch, "field 'mBtnLightSwitch'", ImageView.class);
    btnLightSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Labels with no listener: only a field is assigned.
    target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mTvMode'", TextView.class);
    target.mHumidityBtnText = Utils.findRequiredViewAsType(source, R.id.tv_humidity_btn_text, "field 'mHumidityBtnText'", TextView.class);
    target.mTvAirVolume = Utils.findRequiredViewAsType(source, R.id.tv_air_volume, "field 'mTvAirVolume'", TextView.class);
    target.mTvLightVolume = Utils.findRequiredViewAsType(source, R.id.tv_light_volume, "field 'mTvLightVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_auto, "field 'mBtnAuto' and method 'click'");
    target.mBtnAuto = Utils.castView(view, R.id.btn_auto, "field 'mBtnAuto'", ImageView.class);
    btnAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wet, "field 'mBtnWet' and method 'click'");
    target.mBtnWet = Utils.castView(view, R.id.btn_wet, "field 'mBtnWet'", ImageView.class);
    btnWetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sleep, "field 'mBtnSleep' and method 'click'");
    target.mBtnSleep = Utils.castView(view, R.id.btn_sleep, "field 'mBtnSleep'", ImageView.class);
    btnSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'mTvAuto'", TextView.class);
    target.mTvWet = Utils.findRequiredViewAsType(source, R.id.tv_wet, "field 'mTvWet'", TextView.class);
    target.mTvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'mTvSleep'", TextView.class);
    // Container views bound untyped, so any layout class fits.
    target.mLayWorkMode = Utils.findRequiredView(source, R.id.lay_work_mode, "field 'mLayWorkMode'");
    target.mLayHumiditySeekbar = Utils.findRequiredView(source, R.id.lay_humidity_seekbar, "field 'mLayHumiditySeekbar'");
    target.mLayWindChange = Utils.findRequiredView(source, R.id.lay_wind_change, "field 'mLayWindChange'");
    // The layout must use IndicatorSeekBar, or a subclass of it, at this id, or the typed lookup
    // throws.
    target.mSeekBarHumidity = Utils.findRequiredViewAsType(source, R.id.seekBar_humidity, "field 'mSeekBarHumidity'", IndicatorSeekBar.class);
    target.mSeekBarWindChange = Utils.findRequiredViewAsType(source, R.id.seekbar_wind_change, "field 'mSeekBarWindChange'", IndicatorSeekBar.class);
    target.mTvSkHumidityVal = Utils.findRequiredViewAsType(source, R.id.tv_sk_humidity_val, "field 'mTvSkHumidityVal'", TextView.class);
    target.mTvWindLevel = Utils.findRequiredViewAsType(source, R.id.tv_wind_level, "field 'mTvWindLevel'", TextView.class);
    // Id tvOffSwitch fills field tvPowerOffSwitch as a plain View, so no cast is done before the
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.tvOffSwitch, "field 'tvPowerOffSwitch' and method 'click'");
    target.tvPowerOffSwitch = view;
    tvPowerOffSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'click'");
    target.ivFilter = view;
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    // Id filter is stored in field filterBg.
    target.filterBg = Utils.findRequiredView(source, R.id.filter, "field 'filterBg'");
    target.tvFilterLife = Utils.findRequiredViewAsType(source, R.id.tvFilterLife, "field 'tvFilterLife'", TextView.class);
    target.tvFilterLifeFraction = Utils.findRequiredViewAsType(source, R.id.tvFilterLifeFraction, "field 'tvFilterLifeFraction'", TextView.class);
    // The view at id chart must be a LineChart.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    // A listener-only binding, where the local reference below is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'click'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHandle, "method 'click'");
    ivHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilterBuy, "method 'click'");
    tvFilterBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreChart, "method 'click'");
    tvMoreChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The content container also routes its taps to click, with the same debouncing as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.layContent, "method 'click'");
    layContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HumidifierActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call is caught by the check above.
    this.target = null;

    // After this point, activity code that reads these fields gets null.
    target.tvTemperature = null;
    target.mTvTemperatureVal = null;
    target.tvHumidityOff = null;
    target.ivHumidityTipOff = null;
    target.tvHumidityValOff = null;
    target.staticHumidityOff = null;
    target.tvHumidity = null;
    target.ivHumidityTip = null;
    target.tvHumidityVal = null;
    target.staticHumidity = null;
    target.layoutController = null;
    target.mBtnSwitch = null;
    target.mBtnHumidity = null;
    target.mBtnAirVolume = null;
    target.mBtnMode = null;
    target.mBtnLightSwitch = null;
    target.mTvMode = null;
    target.mHumidityBtnText = null;
    target.mTvAirVolume = null;
    target.mTvLightVolume = null;
    target.mBtnAuto = null;
    target.mBtnWet = null;
    target.mBtnSleep = null;
    target.mTvAuto = null;
    target.mTvWet = null;
    target.mTvSleep = null;
    target.mLayWorkMode = null;
    target.mLayHumiditySeekbar = null;
    target.mLayWindChange = null;
    target.mSeekBarHumidity = null;
    target.mSeekBarWindChange = null;
    target.mTvSkHumidityVal = null;
    target.mTvWindLevel = null;
    target.tvPowerOffSwitch = null;
    target.ivFilter = null;
    target.ivLogo = null;
    target.filterBg = null;
    target.tvFilterLife = null;
    target.tvFilterLifeFraction = null;
    target.chart = null;

    // Each listener captures the final target, so detaching them stops the views from keeping the
    // activity reachable; the private references make this possible even for views that have no
    // activity field.
    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;
    btnHumidityView.setOnClickListener(null);
    btnHumidityView = null;
    btnAirVolumeView.setOnClickListener(null);
    btnAirVolumeView = null;
    btnModeView.setOnClickListener(null);
    btnModeView = null;
    btnLightSwitchView.setOnClickListener(null);
    btnLightSwitchView = null;
    btnAutoView.setOnClickListener(null);
    btnAutoView = null;
    btnWetView.setOnClickListener(null);
    btnWetView = null;
    btnSleepView.setOnClickListener(null);
    btnSleepView = null;
    tvPowerOffSwitchView.setOnClickListener(null);
    tvPowerOffSwitchView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivHandleView.setOnClickListener(null);
    ivHandleView = null;
    tvFilterBuyView.setOnClickListener(null);
    tvFilterBuyView = null;
    tvMoreChartView.setOnClickListener(null);
    tvMoreChartView = null;
    layContentView.setOnClickListener(null);
    layContentView = null;

    // The parent clears its own bindings last, mirroring the constructor's order.
    super.unbind();
  }
}
