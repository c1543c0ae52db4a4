/*
 * Fills the view fields of a ShareDevicesSendAdapter.ViewHolder from an inflated row and clears
 * them again. The constructor looks up each view by id and casts it to the field's type. unbind
 * nulls every field and may be called only once.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class ShareDevicesSendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareDevicesSendAdapter.ViewHolder target;

  /**
   * Each lookup fails at once if the id is missing from source or has the wrong type. The quoted
   * field name is used in that failure message.
   */
  public ShareDevicesSendAdapter$ViewHolder_ViewBinding(ShareDevicesSendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", Space.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ShareDevicesSendAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.anchor = null;
    target.tvNickname = null;
    target.tvTip = null;
    target.btnCancel = null;
    target.divider = null;
  }
}
