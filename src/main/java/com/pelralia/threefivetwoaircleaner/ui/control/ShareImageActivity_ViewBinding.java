/*
 * Wires the five view fields of ShareImageActivity to views found by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root. findRequiredViewAsType fails when an id is missing or its view has
 * another class.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class ShareImageActivity_ViewBinding implements Unbinder {
  private ShareImageActivity target;

  public ShareImageActivity_ViewBinding(ShareImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareImageActivity_ViewBinding(ShareImageActivity target, View source) {
    this.target = target;

    target.tvSharePic = Utils.findRequiredViewAsType(source, R.id.tv_share_pic, "field 'tvSharePic'", ImageView.class);
    target.shareWechat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'shareWechat'", TextView.class);
    target.shareFriend = Utils.findRequiredViewAsType(source, R.id.share_friend, "field 'shareFriend'", TextView.class);
    target.shareWeibo = Utils.findRequiredViewAsType(source, R.id.share_weibo, "field 'shareWeibo'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareImageActivity target = this.target;
    // unbind is allowed once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSharePic = null;
    target.shareWechat = null;
    target.shareFriend = null;
    target.shareWeibo = null;
    target.tvCancel = null;
  }
}
