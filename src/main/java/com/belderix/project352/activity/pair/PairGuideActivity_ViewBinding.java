/*
 * Binds PairGuideActivity's views to its fields and forwards taps on four views to its click
 * method. Required-view lookups throw when an id is missing, so the layout must contain every id
 * used here. Clickable views are kept so unbind can remove their listeners. unbind may run once,
 * clearing the activity's fields and listeners before delegating to the base binding.
 */
package com.belderix.project352.activity.pair;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class PairGuideActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PairGuideActivity target;

  private View tvSwitchPairTypeView;

  private View tvJoinView;

  private View ivBackView;

  private View layoutPairCheckboxView;

  public PairGuideActivity_ViewBinding(PairGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PairGuideActivity_ViewBinding(final PairGuideActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivPairTips = Utils.findRequiredViewAsType(source, R.id.ivPairTips, "field 'ivPairTips'", ImageView.class);
    target.tvPairTip = Utils.findRequiredViewAsType(source, R.id.tvPairTip, "field 'tvPairTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSwitchPairType, "field 'tvSwitchPairType' and method 'click'");
    target.tvSwitchPairType = Utils.castView(view, R.id.tvSwitchPairType, "field 'tvSwitchPairType'", TextView.class);
    tvSwitchPairTypeView = view;
    // Debounced, so a rapid second tap on the switch text is dropped rather than asking the VM to
    // switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The checkbox is bound only as a field; its check changes are handled by the listener set in
    // onInit.
    target.cbPair = Utils.findRequiredViewAsType(source, R.id.cbPair, "field 'cbPair'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvJoin, "field 'tvJoin' and method 'click'");
    target.tvJoin = Utils.castView(view, R.id.tvJoin, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvWifiHint = Utils.findRequiredViewAsType(source, R.id.tv_wifi_hint, "field 'tvWifiHint'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.clGuide = Utils.findRequiredViewAsType(source, R.id.include_guide, "field 'clGuide'", ConstraintLayout.class);
    target.ivGuideKnow = Utils.findRequiredViewAsType(source, R.id.iv_guide_know, "field 'ivGuideKnow'", ImageView.class);
    // ivBack and layoutPairCheckbox have no fields here; only their clicks are forwarded, and a
    // tap on the row toggles the checkbox in click.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPairCheckbox, "method 'click'");
    layoutPairCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PairGuideActivity target = this.target;
    // Throws on a second call because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPairTips = null;
    target.tvPairTip = null;
    target.tvSwitchPairType = null;
    target.cbPair = null;
    target.tvJoin = null;
    target.tvWifiHint = null;
    target.clRoot = null;
    target.clGuide = null;
    target.ivGuideKnow = null;

    // Each forwarding listener holds the activity, so detaching them stops the views from
    // referencing it.
    tvSwitchPairTypeView.setOnClickListener(null);
    tvSwitchPairTypeView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutPairCheckboxView.setOnClickListener(null);
    layoutPairCheckboxView = null;

    super.unbind();
  }
}
