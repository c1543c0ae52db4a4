/*
 * Connects M25MainActivity's bound fields and click handler to its layout. The constructor finds
 * each required view under the source view, casts it to the field's type and assigns it to the
 * activity. It attaches a debouncing listener to the five clickable views, and each listener
 * routes to onViewClicked. The clickable views are kept in fields so that unbind can detach their
 * listeners. unbind clears every field and listener and throws if it is called a second time.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.detector;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.DetectorCirclePanel;
import com.pelralia.threefivetwoaircleaner.widget.chart.DoubleCurveView;

public class M25MainActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private M25MainActivity target;

  /**
   * These view references exist only so that unbind can remove the click listeners.
   */
  private View tvLocateView;

  private View circlePanelView;

  private View ivBackView;

  private View ivSettingView;

  private View ivShareView;

  public M25MainActivity_ViewBinding(M25MainActivity target) {
    // With no explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public M25MainActivity_ViewBinding(final M25MainActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws when the id is missing from the layout, and the quoted
    // description names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVMcuNotice = Utils.findRequiredView(source, R.id.v_mcu_notice, "field 'mVMcuNotice'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    // tv_locate is both a field and a click source, so it is looked up once, then cast for the
    // field, kept, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_locate, "field 'mTvLocate' and method 'onViewClicked'");
    target.mTvLocate = Utils.castView(view, R.id.tv_locate, "field 'mTvLocate'", TextView.class);
    tvLocateView = view;
    // The ButterKnife debouncing listener filters rapid clicks before onViewClicked applies its
    // own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'mTvPm25'", TextView.class);
    target.mIvDeviceShare = Utils.findRequiredViewAsType(source, R.id.iv_device_share, "field 'mIvDeviceShare'", ImageView.class);
    target.mIvLinkage = Utils.findRequiredViewAsType(source, R.id.iv_linkage, "field 'mIvLinkage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.circle_panel, "field 'mCirclePanel' and method 'onViewClicked'");
    target.mCirclePanel = Utils.castView(view, R.id.circle_panel, "field 'mCirclePanel'", DetectorCirclePanel.class);
    circlePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDcView = Utils.findRequiredViewAsType(source, R.id.dc_view, "field 'mDcView'", DoubleCurveView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mRlMain'", LinearLayout.class);
    // Back, setting and share have no bound field and are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    M25MainActivity target = this.target;
    // A second unbind fails here instead of running into the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mVMcuNotice = null;
    target.mToolbar = null;
    target.mTvLocate = null;
    target.mTvPm25 = null;
    target.mIvDeviceShare = null;
    target.mIvLinkage = null;
    target.mCirclePanel = null;
    target.mDcView = null;
    target.mLlTop = null;
    target.mRlMain = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // click callbacks.
    tvLocateView.setOnClickListener(null);
    tvLocateView = null;
    circlePanelView.setOnClickListener(null);
    circlePanelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
