/*
 * Links DeviceShareInfoActivity's QR image, moments icon and label, code text and copy view to
 * views under a root view. The ShareActivity binding first handles the inherited fields. unbind
 * clears these five fields and then lets the parent clear its own.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belderix.project352.R;

public class DeviceShareInfoActivity_ViewBinding extends ShareActivity_ViewBinding {
  private DeviceShareInfoActivity target;

  public DeviceShareInfoActivity_ViewBinding(DeviceShareInfoActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceShareInfoActivity_ViewBinding(DeviceShareInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.ivWeChatMoments = Utils.findRequiredViewAsType(source, R.id.ivWeChatMoments, "field 'ivWeChatMoments'", ImageView.class);
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tvQrCode, "field 'tvQrCode'", TextView.class);
    target.tvWeChatMoments = Utils.findRequiredViewAsType(source, R.id.tvWeChatMoments, "field 'tvWeChatMoments'", TextView.class);
    // tvCopy is bound as a plain View with no cast, since the activity only sets a click listener
    // on it.
    target.tvCopy = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy'");
  }

  @Override
  public void unbind() {
    DeviceShareInfoActivity target = this.target;
    // target is set to null right after this check, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.ivWeChatMoments = null;
    target.tvQrCode = null;
    target.tvWeChatMoments = null;
    target.tvCopy = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
