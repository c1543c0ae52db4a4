/*
 * Binds ShareCommonActivity's ViewStub and hint TextView from its layout, on top of the bindings
 * made by ShareActivity_ViewBinding. The one-argument constructor binds against the window's decor
 * view. unbind nulls these two fields, throws if called a second time, and then lets the parent
 * clear its own bindings.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belderix.project352.R;

public class ShareCommonActivity_ViewBinding extends ShareActivity_ViewBinding {
    private ShareCommonActivity target;

    public ShareCommonActivity_ViewBinding(ShareCommonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareCommonActivity_ViewBinding(ShareCommonActivity target, View source) {
        super(target, source);

        this.target = target;

        target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub_app, "field 'viewStub'", ViewStub.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareCommonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStub = null;
        target.tvHint = null;

        super.unbind();
    }
}
