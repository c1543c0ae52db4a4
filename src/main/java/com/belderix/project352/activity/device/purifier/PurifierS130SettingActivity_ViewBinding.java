/*
 * Binds the settings activity's views to its fields and routes taps on ten views to its click
 * method, then undoes both on unbind. The constructor looks up each view by id under the source
 * view, so the layout must contain every id or construction throws. Views that get a click
 * listener are kept in fields so unbind can detach them. The switches get no listener here; their
 * listeners are set in the activity's setValueToCloud. unbind may be called once, after which the
 * activity's view fields are null.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.DeviceSettingActivity_ViewBinding;

public class PurifierS130SettingActivity_ViewBinding extends DeviceSettingActivity_ViewBinding {
  /**
   * Cleared on unbind, so a second unbind finds null and throws.
   */
  private PurifierS130SettingActivity target;

  /**
   * Each view given a click listener is kept only so that unbind can remove that listener.
   */
  private View filterStatusView;

  private View rlWaterView;

  private View tvHandTitleView;

  private View rlProportionView;

  private View rlMapView;

  private View tvExtremeTitleView;

  private View tvEnhanceTitleView;

  private View layoutProduceView;

  private View tvUseExplainView;

  private View tvProportionTitleView;

  public PurifierS130SettingActivity_ViewBinding(PurifierS130SettingActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PurifierS130SettingActivity_ViewBinding(PurifierS130SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string names the field and goes into the error raised when the id is missing
    // or the view has the wrong type.
    target.tvProduceValue = Utils.findRequiredViewAsType(source, R.id.tvProduceValue, "field 'tvProduceValue'", TextView.class);
    View view;
    // Views that are both a field and a click target are found once, cast separately, and stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_see_filter, "field 'tvFilterStatus' and method 'click'");
    target.tvFilterStatus = Utils.castView(view, R.id.tv_see_filter, "field 'tvFilterStatus'", TextView.class);
    filterStatusView = view;
    // DebouncingOnClickListener ignores any tap, on any view using it, until the main thread runs
    // the re-enable posted by the previous tap, so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_water, "field 'rlWater' and method 'click'");
    target.rlWater = Utils.castView(view, R.id.rl_water, "field 'rlWater'", RelativeLayout.class);
    rlWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvWaterCount = Utils.findRequiredViewAsType(source, R.id.tv_water_count, "field 'tvWaterCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hand_title, "field 'tvHandTitle' and method 'click'");
    target.tvHandTitle = Utils.castView(view, R.id.tv_hand_title, "field 'tvHandTitle'", TextView.class);
    tvHandTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The switches are bound as fields only; their click handling is set in the activity.
    target.switchHand = Utils.findRequiredViewAsType(source, R.id.switch_hand, "field 'switchHand'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rl_proportion, "field 'rlProportion' and method 'click'");
    target.rlProportion = Utils.castView(view, R.id.rl_proportion, "field 'rlProportion'", RelativeLayout.class);
    rlProportionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tvProportion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_map, "field 'rlMap' and method 'click'");
    target.rlMap = Utils.castView(view, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    rlMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extreme_title, "field 'tvExtremeTitle' and method 'click'");
    target.tvExtremeTitle = Utils.castView(view, R.id.tv_extreme_title, "field 'tvExtremeTitle'", TextView.class);
    tvExtremeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.switchExtreme = Utils.findRequiredViewAsType(source, R.id.switch_extreme, "field 'switchExtreme'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_enhance_title, "field 'tvEnhanceTitle' and method 'click'");
    target.tvEnhanceTitle = Utils.castView(view, R.id.tv_enhance_title, "field 'tvEnhanceTitle'", TextView.class);
    tvEnhanceTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The mode rows and switches are found by id only; onInit later sets the enhance row's
    // visibility.
    target.rlModeEnhance = Utils.findRequiredViewAsType(source, R.id.rl_mode_mode_enhance, "field 'rlModeEnhance'", RelativeLayout.class);
    target.rlModeHeat = Utils.findRequiredViewAsType(source, R.id.rl_mode_mode_heat, "field 'rlModeHeat'", RelativeLayout.class);
    target.switchEnhance = Utils.findRequiredViewAsType(source, R.id.switch_enhance, "field 'switchEnhance'", SwitchCompat.class);
    target.switchHeat = Utils.findRequiredViewAsType(source, R.id.switch_heat, "field 'switchHeat'", SwitchCompat.class);
    // Click-only targets: these three ids have no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.layoutProduce, "method 'click'");
    layoutProduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUseExplain, "method 'click'");
    tvUseExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proportion_title, "method 'click'");
    tvProportionTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurifierS130SettingActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any view is touched, so a repeated call hits the guard above.
    this.target = null;

    // Nulls the activity's view fields so it no longer holds the views; any later use of them
    // throws NullPointerException.
    target.tvProduceValue = null;
    target.tvFilterStatus = null;
    target.rlWater = null;
    target.tvWaterCount = null;
    target.tvHandTitle = null;
    target.switchHand = null;
    target.rlProportion = null;
    target.tvProportion = null;
    target.rlMap = null;
    target.tvExtremeTitle = null;
    target.switchExtreme = null;
    target.tvEnhanceTitle = null;
    target.rlModeEnhance = null;
    target.rlModeHeat = null;
    target.switchEnhance = null;
    target.switchHeat = null;

    // Removing the listeners stops these views from calling click on the activity after unbinding.
    filterStatusView.setOnClickListener(null);
    filterStatusView = null;
    rlWaterView.setOnClickListener(null);
    rlWaterView = null;
    tvHandTitleView.setOnClickListener(null);
    tvHandTitleView = null;
    rlProportionView.setOnClickListener(null);
    rlProportionView = null;
    rlMapView.setOnClickListener(null);
    rlMapView = null;
    tvExtremeTitleView.setOnClickListener(null);
    tvExtremeTitleView = null;
    tvEnhanceTitleView.setOnClickListener(null);
    tvEnhanceTitleView = null;
    layoutProduceView.setOnClickListener(null);
    layoutProduceView = null;
    tvUseExplainView.setOnClickListener(null);
    tvUseExplainView = null;
    tvProportionTitleView.setOnClickListener(null);
    tvProportionTitleView = null;

    // The parent unbinds last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
