/*
 * Binds PairWiFiActivity's view fields to views found in its layout and sends clicks on four views
 * to the activity's click method, then undoes both in unbind. The base class binds the toolbar
 * first. Each lookup is required, so a layout missing any of these ids fails while the screen is
 * being built rather than later with a null field. Each clickable view is also kept in a field of
 * this class so unbind can detach its listener.
 */
package com.belderix.project352.activity.pair;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class PairWiFiActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private PairWiFiActivity target;

  /**
   * The views with listeners are held here, not read back from target, because ivBack has no field
   * on the activity and target's fields are cleared before listeners are removed.
   */
  private View viewIvSee;
  private View viewTvChangeWifi;
  private View viewTvNext;
  private View viewIvBack;

  public PairWiFiActivity_ViewBinding(PairWiFiActivity target) {
    // The activity's decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public PairWiFiActivity_ViewBinding(final PairWiFiActivity target, View source) {
    // Runs first so the toolbar views from the base class are bound before this screen's fields.
    super(target, source);

    this.target = target;

    target.etSSID = Utils.findRequiredViewAsType(source, R.id.etSSID, "field 'etSSID'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.ivClearPassword = Utils.findRequiredViewAsType(source, R.id.ivClearPassword, "field 'ivClearPassword'", ImageView.class);
    View view;
    // The view is fetched untyped first so the same instance can be both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'click'");
    target.ivSee = Utils.castView(view, R.id.ivSee, "field 'ivSee'", ImageView.class);
    viewIvSee = view;
    // Butter Knife's debouncing listener drops a repeat click made before the earlier one is
    // handled, so a double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The field name differs from the id; the quoted text only names the field in the error raised
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_change_wifi, "field 'tvChangedWifi' and method 'click'");
    target.tvChangedWifi = Utils.castView(view, R.id.tv_change_wifi, "field 'tvChangedWifi'", TextView.class);
    viewTvChangeWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.clGuide = Utils.findRequiredViewAsType(source, R.id.include_guide, "field 'clGuide'", ConstraintLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rvIndicator'", RecyclerView.class);
    target.ivCloseGuide = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivCloseGuide'", ImageView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'btnNext' and method 'click'");
    target.btnNext = Utils.castView(view, R.id.tvNext, "field 'btnNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.groupWifiParams = Utils.findRequiredViewAsType(source, R.id.group_wifi_params, "field 'groupWifiParams'", Group.class);
    target.llRemember = Utils.findRequiredViewAsType(source, R.id.ll_remember, "field 'llRemember'", LinearLayout.class);
    target.tvWiFi = Utils.findRequiredViewAsType(source, R.id.tvWiFi, "field 'tvWiFi'", TextView.class);
    target.tvPwdErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_pwd_error_hint, "field 'tvPwdErrorHint'", TextView.class);
    target.tvPwdErrorHint1 = Utils.findRequiredViewAsType(source, R.id.tv_pwd_error_hint1, "field 'tvPwdErrorHint1'", TextView.class);
    // Back is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PairWiFiActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing on the cleared
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above catches any repeat call.
    this.target = null;

    target.etSSID = null;
    target.etPassword = null;
    target.ivClearPassword = null;
    target.ivSee = null;
    target.tvChangedWifi = null;
    target.clGuide = null;
    target.viewPager2 = null;
    target.rvIndicator = null;
    target.ivCloseGuide = null;
    target.cbAgree = null;
    target.btnNext = null;
    target.groupWifiParams = null;
    target.llRemember = null;
    target.tvWiFi = null;
    target.tvPwdErrorHint = null;
    target.tvPwdErrorHint1 = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    viewIvSee.setOnClickListener(null);
    viewIvSee = null;
    viewTvChangeWifi.setOnClickListener(null);
    viewTvChangeWifi = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // Base bindings are released last, mirroring the constructor's order.
    super.unbind();
  }
}
