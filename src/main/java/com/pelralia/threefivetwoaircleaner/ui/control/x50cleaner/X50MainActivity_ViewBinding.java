/*
 * Connects X50MainActivity to its layout. The constructor finds each view by id, assigns it to the
 * matching activity field, and puts a debouncing click listener on the locate, back, share and
 * setting views, all of which call onViewClicked. unbind reverses this: it clears the fields and
 * removes the listeners so the views no longer reference the activity. The object can be unbound
 * only once, after which a second call throws. Ids for fields and click targets must all exist in
 * the layout, or the constructor throws with a message naming the field or method.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner;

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

public class X50MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value here to detect a second
   * call.
   */
  private X50MainActivity target;

  /**
   * The click-target views are kept only so unbind can remove their listeners.
   */
  private View tvLocateView;

  private View ivBackView;

  private View ivShareView;

  private View ivSettingView;

  public X50MainActivity_ViewBinding(X50MainActivity target) {
    // Searches the activity window's decor view, so a bound id can sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public X50MainActivity_ViewBinding(final X50MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field when the id is missing or has
    // the wrong type, so a broken layout fails at bind time rather than at the first use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVMcuNotice = Utils.findRequiredView(source, R.id.v_mcu_notice, "field 'mVMcuNotice'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.mTvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'mTvPm25'", TextView.class);
    target.mIvDeviceShare = Utils.findRequiredViewAsType(source, R.id.iv_device_share, "field 'mIvDeviceShare'", ImageView.class);
    target.mIvLinkage = Utils.findRequiredViewAsType(source, R.id.iv_linkage, "field 'mIvLinkage'", ImageView.class);
    target.mIvRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'mIvRotate'", ImageView.class);
    target.mBcView = Utils.findRequiredViewAsType(source, R.id.bc_view, "field 'mBcView'", BarCurveView.class);
    target.mRlX50Main = Utils.findRequiredViewAsType(source, R.id.rl_x50_main, "field 'mRlX50Main'", RelativeLayout.class);
    target.mParameterPanel = Utils.findRequiredViewAsType(source, R.id.parameter_panel, "field 'mParameterPanel'", AirCleanerParameterPanel.class);
    target.mControlPanel = Utils.findRequiredViewAsType(source, R.id.control_panel, "field 'mControlPanel'", AirCleanerControlPanel.class);
    target.mPlVerticalSliding = Utils.findRequiredViewAsType(source, R.id.pl_vertical_sliding, "field 'mPlVerticalSliding'", VerticalSlidingPaneLayout.class);
    target.mCirclePanel = Utils.findRequiredViewAsType(source, R.id.circle_panel, "field 'mCirclePanel'", AirCleanerCirclePanel.class);
    // tv_locate is both a bound field and a click target, so it is looked up once, cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_locate, "field 'mTvLocate' and method 'onViewClicked'");
    target.mTvLocate = Utils.castView(view, R.id.tv_locate, "field 'mTvLocate'", TextView.class);
    tvLocateView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // Back, share and setting only need listeners, so they get no activity field; each view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    X50MainActivity target = this.target;
    // The target is set to null right after this check, so a second unbind call throws here
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mVMcuNotice = null;
    target.mToolbar = null;
    target.mTvPm25 = null;
    target.mIvDeviceShare = null;
    target.mIvLinkage = null;
    target.mIvRotate = null;
    target.mBcView = null;
    target.mRlX50Main = null;
    target.mParameterPanel = null;
    target.mControlPanel = null;
    target.mPlVerticalSliding = null;
    target.mCirclePanel = null;
    target.mTvLocate = null;
    target.mRlContent = null;
    target.mLlContent = null;

    // Removing the listeners drops the closures that capture the activity, so the views stop
    // referencing it after unbind.
    tvLocateView.setOnClickListener(null);
    tvLocateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
