/*
 * Connects DeviceTimingDetailActivity's repeat, begin time and action text fields to views in a
 * source view, after the base toolbar binding runs. Five views (the back arrow, the handle button
 * and the repeat, begin time and action rows) all forward taps to the same target.onClick, so that
 * method has to tell them apart by view id. Each clicked view is kept in a field so that unbind
 * can detach its listener. unbind nulls the text fields, clears all five listeners and then calls
 * the base unbind.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class DeviceTimingDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DeviceTimingDetailActivity target;

  private View ivBackView;

  private View tvHandleView;

  private View laySetRepeatView;

  private View laySetBeginTimeView;

  private View layTimingActionView;

  public DeviceTimingDetailActivity_ViewBinding(DeviceTimingDetailActivity target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTimingDetailActivity_ViewBinding(final DeviceTimingDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding them to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHandle, "method 'onClick'");
    tvHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_set_repeat, "method 'onClick'");
    laySetRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_set_begin_time, "method 'onClick'");
    laySetBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layTimingAction, "method 'onClick'");
    layTimingActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceTimingDetailActivity target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepeat = null;
    target.tvBeginTime = null;
    target.tvAction = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHandleView.setOnClickListener(null);
    tvHandleView = null;
    laySetRepeatView.setOnClickListener(null);
    laySetRepeatView = null;
    laySetBeginTimeView.setOnClickListener(null);
    laySetBeginTimeView = null;
    layTimingActionView.setOnClickListener(null);
    layTimingActionView = null;

    super.unbind();
  }
}
