/*
 * Connects the activity's view fields and click handling to the inflated layout, and undoes that
 * on unbind. The constructor looks up fifteen views by id and stores them straight into the
 * activity's package-visible fields. It then gives the back, setting, locate and share views a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears those fields and
 * listeners, and the target reference also serves as the guard that makes a second unbind throw.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.cleaner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerCirclePanel;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerControlPanel;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerParameterPanel;
import com.pelralia.threefivetwoaircleaner.widget.VerticalSlidingPaneLayout;
import com.pelralia.threefivetwoaircleaner.widget.chart.BarCurveView;

public class X83MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private X83MainActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewSetting;

  private View viewLocate;

  private View viewShare;

  public X83MainActivity_ViewBinding(X83MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public X83MainActivity_ViewBinding(final X83MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVMcuNotice = Utils.findRequiredView(source, R.id.v_mcu_notice, "field 'mVMcuNotice'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.mTvLocate = Utils.findRequiredViewAsType(source, R.id.tv_locate, "field 'mTvLocate'", TextView.class);
    target.mTvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'mTvPm25'", TextView.class);
    target.mIvDeviceShare = Utils.findRequiredViewAsType(source, R.id.iv_device_share, "field 'mIvDeviceShare'", ImageView.class);
    target.mIvLinkage = Utils.findRequiredViewAsType(source, R.id.iv_linkage, "field 'mIvLinkage'", ImageView.class);
    target.mCirclePanel = Utils.findRequiredViewAsType(source, R.id.circle_panel, "field 'mCirclePanel'", AirCleanerCirclePanel.class);
    target.mIvRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'mIvRotate'", ImageView.class);
    target.mParameterPanel = Utils.findRequiredViewAsType(source, R.id.parameter_panel, "field 'mParameterPanel'", AirCleanerParameterPanel.class);
    target.mBcView = Utils.findRequiredViewAsType(source, R.id.bc_view, "field 'mBcView'", BarCurveView.class);
    target.mControlPanel = Utils.findRequiredViewAsType(source, R.id.control_panel, "field 'mControlPanel'", AirCleanerControlPanel.class);
    target.mPlVerticalSliding = Utils.findRequiredViewAsType(source, R.id.pl_vertical_sliding, "field 'mPlVerticalSliding'", VerticalSlidingPaneLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops clicks that come too close together, and onViewClicked
    // applies its own fast-click check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_locate, "method 'onViewClicked'");
    viewLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four views share one handler, which branches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X83MainActivity target = this.target;
    // Clearing target before anything else makes any later unbind throw instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mTvTitle = null;
    target.mVMcuNotice = null;
    target.mToolbar = null;
    target.mTvLocate = null;
    target.mTvPm25 = null;
    target.mIvDeviceShare = null;
    target.mIvLinkage = null;
    target.mCirclePanel = null;
    target.mIvRotate = null;
    target.mParameterPanel = null;
    target.mBcView = null;
    target.mControlPanel = null;
    target.mPlVerticalSliding = null;
    target.mRlContent = null;
    target.mLlContent = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewLocate.setOnClickListener(null);
    viewLocate = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
