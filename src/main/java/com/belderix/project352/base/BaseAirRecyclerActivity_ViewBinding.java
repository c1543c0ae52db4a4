/*
 * Binds the empty-state views, the refresh layout and the swipe list of a BaseAirRecyclerActivity
 * by resource id, and clears them again on unbind. The one-argument constructor searches the whole
 * window through its decor view. The two-argument form searches any root view it is given. Each
 * lookup fails at once if the id is missing or the view has another type.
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

public class BaseAirRecyclerActivity_ViewBinding implements Unbinder {

    private BaseAirRecyclerActivity target;

    public BaseAirRecyclerActivity_ViewBinding(BaseAirRecyclerActivity target) {
        // The decor view is used as the search root, so this must run after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public BaseAirRecyclerActivity_ViewBinding(BaseAirRecyclerActivity target, View source) {
        this.target = target;

        target.layoutEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseAirRecyclerActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field goes back to null, so the activity holds no reference to these views
        // after unbind.
        target.layoutEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
