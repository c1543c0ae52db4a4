/*
 * Binds the toolbar, back, title, handle, share and wait views of a BaseToolbarActivity by id, and
 * nulls them again on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument form searches any root view it is given.
 */
package com.belderix.project352.base;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class BaseToolbarActivity_ViewBinding implements Unbinder {

    private BaseToolbarActivity target;

    public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target) {
        // Requires the content view to be set, since the decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Views held only as View are found without a type check; the others must match their
        // declared class or binding fails.
        target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvHandle = Utils.findRequiredViewAsType(source, R.id.tvHandle, "field 'tvHandle'", TextView.class);
        target.ivHandle = Utils.findRequiredView(source, R.id.ivHandle, "field 'ivHandle'");
        target.ivShare = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
        target.ivWait = Utils.findRequiredView(source, R.id.ivWait, "field 'ivWait'");
    }

    @Override
    public void unbind() {
        BaseToolbarActivity target = this.target;
        // A second unbind throws, as the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view field goes back to null, so the activity keeps no view reference after unbind.
        target.toolbar = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvHandle = null;
        target.ivHandle = null;
        target.ivShare = null;
        target.ivWait = null;
    }
}
