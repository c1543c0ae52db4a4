/*
 * Wires VerifyPreviewActivity's views from a source view. It looks up each required view by id,
 * casts it into the activity's fields, and sends clicks on the back icon and the login text to the
 * activity's onViewClicked. The two clickable views are kept in fields so unbind can detach their
 * listeners. unbind may run only once, and after it the activity's view fields are null.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.PwdView;

public class VerifyPreviewActivity_ViewBinding implements Unbinder {
  private VerifyPreviewActivity target;

  /**
   * Holds the back-icon view so unbind can clear its click listener.
   */
  private View view2131362176;

  private View view2131362511;

  public VerifyPreviewActivity_ViewBinding(VerifyPreviewActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPreviewActivity_ViewBinding(final VerifyPreviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362176 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.vPwd = Utils.findRequiredViewAsType(source, R.id.v_pwd, "field 'vPwd'", PwdView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    // Kept so unbind can detach the login text's listener.
    view2131362511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPreviewActivity target = this.target;
    // A second call throws instead of silently succeeding, because the target reference is already
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.vPwd = null;
    target.tvLogin = null;

    view2131362176.setOnClickListener(null);
    view2131362176 = null;
    view2131362511.setOnClickListener(null);
    view2131362511 = null;
  }
}
