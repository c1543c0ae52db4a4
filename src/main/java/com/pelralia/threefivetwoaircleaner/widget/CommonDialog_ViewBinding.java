/*
 * Binds a CommonDialog's title, name, cancel and OK text views from its layout using ButterKnife,
 * and routes clicks on cancel and OK to the dialog's onViewClicked. Binding happens in the
 * constructor. unbind clears the dialog's view fields and both click listeners. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View view979;

  private View view97b;

  public CommonDialog_ViewBinding(CommonDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set;
    // Utils.findRequiredView throws if any required id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogName = Utils.findRequiredViewAsType(source, R.id.dialog_name, "field 'dialogName'", TextView.class);
    // The description string is only used in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    // The raw view is kept so unbind can detach its listener without looking the view up again.
    view979 = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok, "field 'dialogOk' and method 'onViewClicked'");
    target.dialogOk = Utils.castView(view, R.id.dialog_ok, "field 'dialogOk'", TextView.class);
    view97b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.dialogTitle = null;
    target.dialogName = null;
    target.dialogCancel = null;
    target.dialogOk = null;

    view979.setOnClickListener(null);
    view979 = null;
    view97b.setOnClickListener(null);
    view97b = null;
  }
}
