/*
 * Binds four views of ShareBase64Activity's layout into its fields, on top of the bindings
 * ShareActivity1_ViewBinding sets up, and clears them again on unbind. The one-argument
 * constructor binds against the window's decor view. unbind nulls this class's fields before
 * handing off to the parent, and a second call throws because target is already null.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belderix.project352.R;

public class ShareBase64Activity_ViewBinding extends ShareActivity1_ViewBinding {
    private ShareBase64Activity target;

    public ShareBase64Activity_ViewBinding(ShareBase64Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareBase64Activity_ViewBinding(ShareBase64Activity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, so the
        // layout must hold all four views.
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivShare'", ImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivShareBack = Utils.findRequiredViewAsType(source, R.id.iv_share_back, "field 'ivShareBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareBase64Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShare = null;
        target.tvHint = null;
        target.tvTitle = null;
        target.ivShareBack = null;

        super.unbind();
    }
}
