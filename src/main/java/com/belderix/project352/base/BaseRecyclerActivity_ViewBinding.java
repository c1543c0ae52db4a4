/*
 * Binds the empty-state views, the refresh layout and the swipe list of a BaseRecyclerActivity by
 * resource id, then nulls them on unbind. The one-argument constructor searches the window's decor
 * view, and the other takes any root view. A missing view, or one of the wrong type, makes
 * construction fail.
 */
package com.belderix.project352.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BaseRecyclerActivity_ViewBinding implements Unbinder {

    private BaseRecyclerActivity target;

    public BaseRecyclerActivity_ViewBinding(BaseRecyclerActivity target) {
        // Needs the decor view, so it must be called after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public BaseRecyclerActivity_ViewBinding(BaseRecyclerActivity target, View source) {
        this.target = target;

        target.layoutEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseRecyclerActivity target = this.target;
        // Unbinding twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, layoutEmpty is null, so the activity's empty-view methods return without
        // doing anything.
        target.layoutEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
