/*
 * Connects BottomTimeSelectFragment to its inflated layout. The constructor looks up wv_hour,
 * wv_minute and tv_cancel by id into the fragment's fields and routes taps on tv_cancel to
 * onViewClicked; unbind reverses this. The fragment's ButterKnife.bind call creates it, and
 * onDestroyView calls unbind.
 */
package com.pelralia.threefivetwoaircleaner.widget.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.wheelview.WheelView;

public class BottomTimeSelectFragment_ViewBinding implements Unbinder {
  private BottomTimeSelectFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's field is cleared.
   */
  private View viewTvCancel;

  @UiThread
  public BottomTimeSelectFragment_ViewBinding(final BottomTimeSelectFragment target, View source) {
    this.target = target;

    View view;
    target.wvHour = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'wvHour'", WheelView.class);
    target.wvMinute = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'wvMinute'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BottomTimeSelectFragment target = this.target;
    // A second call throws, so unbind must run exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvHour = null;
    target.wvMinute = null;
    target.tvCancel = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
