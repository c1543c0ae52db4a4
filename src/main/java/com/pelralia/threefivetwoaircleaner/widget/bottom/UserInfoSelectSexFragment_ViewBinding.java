/*
 * Binds the sex sheet's two buttons and its cancel view to the fragment's fields by id, and sends
 * each click to onViewClicked. It keeps its own view references so unbind can clear the fragment's
 * fields first and then remove the click listeners. A second unbind throws.
 */
package com.pelralia.threefivetwoaircleaner.widget.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class UserInfoSelectSexFragment_ViewBinding implements Unbinder {
  private UserInfoSelectSexFragment target;

  /**
   * Held so unbind can reach the views after nulling the fragment's fields.
   */
  private View viewBtnMale;

  private View viewBtnFemale;

  private View viewTvCancel;

  @UiThread
  public UserInfoSelectSexFragment_ViewBinding(final UserInfoSelectSexFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing; castView fails if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_male, "field 'btnMale' and method 'onViewClicked'");
    target.btnMale = Utils.castView(view, R.id.btn_male, "field 'btnMale'", TextView.class);
    viewBtnMale = view;
    // A debounced listener filters rapid repeat taps before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_female, "field 'btnFemale' and method 'onViewClicked'");
    target.btnFemale = Utils.castView(view, R.id.btn_female, "field 'btnFemale'", TextView.class);
    viewBtnFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoSelectSexFragment target = this.target;
    // Nulling target first lets a repeat call detect that the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMale = null;
    target.btnFemale = null;
    target.tvCancel = null;

    // Clearing the click listeners drops the views' references to the fragment.
    viewBtnMale.setOnClickListener(null);
    viewBtnMale = null;
    viewBtnFemale.setOnClickListener(null);
    viewBtnFemale = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
