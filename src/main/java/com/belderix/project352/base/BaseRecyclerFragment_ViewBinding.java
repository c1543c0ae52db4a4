/*
 * Binds the empty-state views, the refresh layout and the RecyclerView of a BaseRecyclerFragment
 * by id, and clears them on unbind. Only the root-view constructor exists, so the caller supplies
 * the view to search.
 */
package com.belderix.project352.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRecyclerFragment_ViewBinding implements Unbinder {

    private BaseRecyclerFragment target;

    public BaseRecyclerFragment_ViewBinding(BaseRecyclerFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type.
        target.layoutEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseRecyclerFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's showEmpty and hideEmpty would throw, because they do not
        // check for null.
        target.layoutEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
