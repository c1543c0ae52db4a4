/*
 * Binds ShareActivity's annotated fields to views in its layout and clears them again on unbind;
 * ButterKnife.bind in onCreate uses this class. Each lookup checks that the view exists and has
 * the expected type, so a wrong layout id fails at bind time and not at first use.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Searches the whole window's decor view, so setContentView must run before binding or the
   * lookups fail.
   */
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    // Kept so that unbind can find the activity again and clear the same fields.
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // absent or the view has another type.
    target.socialShareDrawOutside = Utils.findRequiredViewAsType(source, R.id.social_share_draw_outside, "field 'socialShareDrawOutside'", TextView.class);
    target.socialShareDrawOutsideTxt = Utils.findRequiredViewAsType(source, R.id.social_share_draw_outside_txt, "field 'socialShareDrawOutsideTxt'", TextView.class);
    target.socialShareDrawInside = Utils.findRequiredViewAsType(source, R.id.social_share_draw_inside, "field 'socialShareDrawInside'", TextView.class);
    target.socialShareDrawInsideTxt = Utils.findRequiredViewAsType(source, R.id.social_share_draw_inside_txt, "field 'socialShareDrawInsideTxt'", TextView.class);
    target.socialShareDraw = Utils.findRequiredViewAsType(source, R.id.social_share_draw, "field 'socialShareDraw'", LinearLayout.class);
    // Binds the same view that ShareActivity also fetches into llShareLayout through findViewById.
    target.llSharePic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'llSharePic'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.socialShareDrawOutsideShow = Utils.findRequiredViewAsType(source, R.id.social_share_draw_outside_show, "field 'socialShareDrawOutsideShow'", TextView.class);
    target.socialShareDrawOutsideShowTxt = Utils.findRequiredViewAsType(source, R.id.social_share_draw_outside_show_txt, "field 'socialShareDrawOutsideShowTxt'", TextView.class);
    target.socialShareDrawInsideShow = Utils.findRequiredViewAsType(source, R.id.social_share_draw_inside_show, "field 'socialShareDrawInsideShow'", TextView.class);
    target.socialShareDrawInsideShowTxt = Utils.findRequiredViewAsType(source, R.id.social_share_draw_inside_show_txt, "field 'socialShareDrawInsideShowTxt'", TextView.class);
    target.socialShareDrawShow = Utils.findRequiredViewAsType(source, R.id.social_share_draw_show, "field 'socialShareDrawShow'", LinearLayout.class);
    target.socialShareDrawTips1 = Utils.findRequiredViewAsType(source, R.id.social_share_draw_tips1, "field 'socialShareDrawTips1'", TextView.class);
    target.socialShareDrawTips2 = Utils.findRequiredViewAsType(source, R.id.social_share_draw_tips2, "field 'socialShareDrawTips2'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", TextView.class);
    target.ivMoments = Utils.findRequiredViewAsType(source, R.id.iv_moments, "field 'ivMoments'", TextView.class);
    target.ivSina = Utils.findRequiredViewAsType(source, R.id.iv_sina, "field 'ivSina'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind call fails here because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure partway still leaves this binder
    // marked as used.
    this.target = null;

    // Nulling each view lets the activity stop holding its views after unbinding; any later use of
    // these fields in ShareActivity would then throw NullPointerException.
    target.socialShareDrawOutside = null;
    target.socialShareDrawOutsideTxt = null;
    target.socialShareDrawInside = null;
    target.socialShareDrawInsideTxt = null;
    target.socialShareDraw = null;
    target.llSharePic = null;
    target.ivBack = null;
    target.toolbar = null;
    target.socialShareDrawOutsideShow = null;
    target.socialShareDrawOutsideShowTxt = null;
    target.socialShareDrawInsideShow = null;
    target.socialShareDrawInsideShowTxt = null;
    target.socialShareDrawShow = null;
    target.socialShareDrawTips1 = null;
    target.socialShareDrawTips2 = null;
    target.ivWechat = null;
    target.ivMoments = null;
    target.ivSina = null;
  }
}
