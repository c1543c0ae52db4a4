/*
 * Binds an EquipmentHardwareUpdateActivity to its views. The constructor looks up each required
 * view by resource ID and stores it in the activity's fields. Clicks on the back icon, the check
 * row, the latest row, the new-version row and the confirm button all go to the activity's single
 * onViewClicked handler. The clickable views are also kept in this object's own fields so unbind
 * can detach their listeners. Unbind may run only once after construction; a second call throws.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class EquipmentHardwareUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a repeated call.
   */
  private EquipmentHardwareUpdateActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the four View fields below serve
   * the same purpose for their views.
   */
  private View view7f08024d;

  private View view7f080241;

  private View view7f080248;

  private View view7f080245;

  private View view7f08024a;

  public EquipmentHardwareUpdateActivity_ViewBinding(
      EquipmentHardwareUpdateActivity target) {
    // Searches the whole window's decor view for every ID, so the activity must already have set
    // its content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentHardwareUpdateActivity_ViewBinding(
      final EquipmentHardwareUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the ID is
    // absent, so a layout missing any bound view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08024d = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onViewClicked once; all five clickable views share that handler,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar and the two version TextViews get no listener, so no View field is kept for
    // them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    view7f080241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_latest, "field 'llLatest' and method 'onViewClicked'");
    target.llLatest = Utils.castView(view, R.id.ll_latest, "field 'llLatest'", LinearLayout.class);
    view7f080248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_version, "field 'llNewVersion' and method 'onViewClicked'");
    target.llNewVersion = Utils.castView(view, R.id.ll_new_version, "field 'llNewVersion'", LinearLayout.class);
    view7f080245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f08024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EquipmentHardwareUpdateActivity target = this.target;
    // Clearing target first makes any second call fail here, before it reaches views that are
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.llCheck = null;
    target.tvVersion = null;
    target.llLatest = null;
    target.tvNewVersion = null;
    target.llNewVersion = null;
    target.btnConfirm = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // these views no longer keep it reachable.
    view7f08024d.setOnClickListener(null);
    view7f08024d = null;
    view7f080241.setOnClickListener(null);
    view7f080241 = null;
    view7f080248.setOnClickListener(null);
    view7f080248 = null;
    view7f080245.setOnClickListener(null);
    view7f080245 = null;
    view7f08024a.setOnClickListener(null);
    view7f08024a = null;
  }
}
