/*
 * Binds the purifier settings layout to PurifierSettingActivity: it fills four of the activity's
 * view fields and routes clicks on the volume row, the threshold row and the usage-explain text to
 * its click method. unbind reverses all of this and then calls the base binding's unbind.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.DeviceSettingActivity_ViewBinding;

public class PurifierSettingActivity_ViewBinding extends DeviceSettingActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PurifierSettingActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners; tvUseExplain has no
   * field on the activity.
   */
  private View laySingleView;

  private View layProduceView;

  private View tvUseExplainView;

  public PurifierSettingActivity_ViewBinding(PurifierSettingActivity target) {
    // With no source view given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public PurifierSettingActivity_ViewBinding(final PurifierSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string only names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.layoutSingle, "field 'laySingle' and method 'click'");
    target.laySingle = view;
    laySingleView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so one tap
    // cannot open the popup or a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSingleValue = Utils.findRequiredViewAsType(source, R.id.tvSingleValue, "field 'tvSingleValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutProduce, "field 'layProduce' and method 'click'");
    target.layProduce = view;
    layProduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvProduceValue = Utils.findRequiredViewAsType(source, R.id.tvProduceValue, "field 'tvProduceValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUseExplain, "method 'click'");
    tvUseExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurifierSettingActivity target = this.target;
    // Calling unbind twice fails fast here instead of clearing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laySingle = null;
    target.tvSingleValue = null;
    target.layProduce = null;
    target.tvProduceValue = null;

    laySingleView.setOnClickListener(null);
    laySingleView = null;
    layProduceView.setOnClickListener(null);
    layProduceView = null;
    tvUseExplainView.setOnClickListener(null);
    tvUseExplainView = null;

    super.unbind();
  }
}
