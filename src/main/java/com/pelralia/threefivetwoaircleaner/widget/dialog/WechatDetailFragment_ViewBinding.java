/*
 * Connects a WechatDetailFragment to its inflated layout. It finds the close image, an image
 * stored as tvQrcode and the copy text by id, and puts them in the fragment's fields. The close
 * and copy views get debouncing click listeners that forward to onViewClicked and are kept so that
 * unbind can remove the listeners.
 */
package com.pelralia.threefivetwoaircleaner.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class WechatDetailFragment_ViewBinding implements Unbinder {
  private WechatDetailFragment target;

  private View view2131296582;

  private View view2131296706;

  public WechatDetailFragment_ViewBinding(final WechatDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as an ImageView despite its name, and given no click listener.
    target.tvQrcode = Utils.findRequiredViewAsType(source, R.id.tv_qrcode, "field 'tvQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WechatDetailFragment target = this.target;
    // target is cleared right after this check, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvQrcode = null;
    target.tvCopy = null;

    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
