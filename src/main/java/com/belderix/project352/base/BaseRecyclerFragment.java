/*
 * Base fragment for list pages with an empty-state view, a refresh layout and a plain
 * RecyclerView, all injected by id. After binding, a subclass calls buildConfig once. It creates
 * the adapter, registers the view holders and connects click, refresh and load-more callbacks to
 * this fragment. onRefresh and onLoadMore only update page and isLoadMore. The subclass fetches
 * data and switches between the list and the empty view with showEmpty and hideEmpty.
 */
package com.belderix.project352.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.base.config.RecyclerConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

public abstract class BaseRecyclerFragment extends BaseFragment
        implements BaseViewHolder.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.layoutEmpty)
    View layoutEmpty;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * page restarts at 1 on refresh and rises by one on each load-more; pageSize here is 10.
     */
    protected int page = 1, pageSize = 10;

    protected RecyclerAdapter adapter;

    /**
     * Set by the paging callbacks so a subclass can tell which gesture started the current load.
     */
    protected boolean isLoadMore; //当前是否为加载更多

    /**
     * 设置
     */
    protected final void buildConfig(RecyclerConfig config) {

        //初始化适配器
        adapter = new RecyclerAdapter(activity);
        // Only item clicks are forwarded; this fragment does not implement the long-click listener
        // interface.
        adapter.setOnItemClickListener(this);

        //适配器绑定ViewHolder
        Map<Class<?>, Class<? extends BaseViewHolder>> boundViewHolder = config.getBoundViewHolder();
        // Each entry tells the adapter which holder renders items of that class; an empty map adds
        // none.
        if (!boundViewHolder.isEmpty()) {
            for (Map.Entry<Class<?>, Class<? extends BaseViewHolder>> entry : boundViewHolder.entrySet())
                adapter.bind(entry.getKey(), entry.getValue());
        }

        //刷新监听
        boolean isRefresh = config.enableRefresh();
        refreshLayout.setEnableRefresh(isRefresh);
        if (isRefresh) refreshLayout.setOnRefreshListener(this);
        //加载更多监听
        boolean isLoadMore = config.enableLoadMore();
        // This local isLoadMore only controls setup; the field keeps its value.
        refreshLayout.setEnableLoadMore(isLoadMore);
        if (isLoadMore) refreshLayout.setOnLoadMoreListener(this);
        //RecyclerView适配器
        recyclerView.setAdapter(adapter);

        //自定义LayoutManager
        if (config.getLayoutManager() != null) {
            recyclerView.setLayoutManager(config.getLayoutManager());
        } else {
            // Falls back to a vertical linear layout when none is configured.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }

        //自定义ItemAnimator
        if (config.getItemAnimator() != null)
            recyclerView.setItemAnimator(config.getItemAnimator());
        //自定义ItemDecoration
        if (config.getDecoration() != null)
            recyclerView.addItemDecoration(config.getDecoration());
    }

    @Override
    public void onItemClick(int position, View v) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Two load-more calls after a refresh give page 3; there is no upper bound here.
        page++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;
        // Refresh resets paging but leaves the refresh animation running for a subclass to finish.
        page = 1;
    }

    /**
     * 展示空数据
     */
    protected void showEmpty(int imageRes, int stringRes) {
        // There are no null checks here: the views must be bound, or these calls throw
        // NullPointerException.
        layoutEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(imageRes);
        tvEmpty.setText(stringRes);
        // The list is hidden whenever the empty view is shown, whatever the adapter's item count.
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏空数据
     */
    protected void hideEmpty() {
        layoutEmpty.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }
}
