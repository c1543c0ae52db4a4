/*
 * Connects G30MainActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id under the given root, casts it to the field's type and
 * assigns it. It also attaches debounced click listeners that all call onViewClicked for
 * tv_locate, iv_back, iv_share and iv_setting. unbind later clears those fields and listeners, and
 * succeeds only once.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.g30fan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.VerticalSlidingPaneLayout;
import com.pelralia.threefivetwoaircleaner.widget.newfan.G30CirclePanel;
import com.pelralia.threefivetwoaircleaner.widget.newfan.G30ControlPanel;
import com.pelralia.threefivetwoaircleaner.widget.newfan.G30ParameterPanel;

public class G30MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private G30MainActivity target;

  /**
   * Click-source views are kept so unbind can detach their listeners.
   */
  private View viewTvLocate;

  private View viewIvBack;

  private View viewIvShare;

  private View viewIvSetting;

  public G30MainActivity_ViewBinding(G30MainActivity target) {
    // Uses the window's decor view as root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public G30MainActivity_ViewBinding(final G30MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions appear only in the error raised when a required view is missing or
    // has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVMcuNotice = Utils.findRequiredView(source, R.id.v_mcu_notice, "field 'mVMcuNotice'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.mControlPanel = Utils.findRequiredViewAsType(source, R.id.control_panel, "field 'mControlPanel'", G30ControlPanel.class);
    // tv_locate is both a bound field and a click source, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_locate, "field 'mTvLocate' and method 'onViewClicked'");
    target.mTvLocate = Utils.castView(view, R.id.tv_locate, "field 'mTvLocate'", TextView.class);
    viewTvLocate = view;
    // The debouncing listener ignores clicks that follow too quickly after one already delivered,
    // which avoids double actions such as opening two share screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'mTvPm25'", TextView.class);
    target.mIvPtcArrow = Utils.findRequiredViewAsType(source, R.id.iv_ptc_arrow, "field 'mIvPtcArrow'", ImageView.class);
    target.mIvCleanModeArrow = Utils.findRequiredViewAsType(source, R.id.iv_clean_mode_arrow, "field 'mIvCleanModeArrow'", ImageView.class);
    target.mCirclePanel = Utils.findRequiredViewAsType(source, R.id.circle_panel, "field 'mCirclePanel'", G30CirclePanel.class);
    target.mIvRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'mIvRotate'", ImageView.class);
    target.mParameterPanel = Utils.findRequiredViewAsType(source, R.id.parameter_panel, "field 'mParameterPanel'", G30ParameterPanel.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mPlVerticalSliding = Utils.findRequiredViewAsType(source, R.id.pl_vertical_sliding, "field 'mPlVerticalSliding'", VerticalSlidingPaneLayout.class);
    target.mRlG30Main = Utils.findRequiredViewAsType(source, R.id.rl_g30_main, "field 'mRlG30Main'", RelativeLayout.class);
    // These three views get only the click handler, no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    G30MainActivity target = this.target;
    // A second unbind fails at once instead of touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTvTitle = null;
    target.mVMcuNotice = null;
    target.mToolbar = null;
    target.mControlPanel = null;
    target.mTvLocate = null;
    target.mTvPm25 = null;
    target.mIvPtcArrow = null;
    target.mIvCleanModeArrow = null;
    target.mCirclePanel = null;
    target.mIvRotate = null;
    target.mParameterPanel = null;
    target.mRlContent = null;
    target.mLlContent = null;
    target.mPlVerticalSliding = null;
    target.mRlG30Main = null;

    // Listeners are removed so the views no longer call back into the activity.
    viewTvLocate.setOnClickListener(null);
    viewTvLocate = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
  }
}
