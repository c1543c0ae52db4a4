/*
 * Extends the base activity with a SwipeRecyclerView list inside a SmartRefreshLayout, both bound
 * by ButterKnife from the recyclerView and refreshLayout ids. After binding, for example in
 * onInit, a subclass calls buildConfig to create the RecyclerAdapter, register its class bindings
 * and apply refresh, load-more, layout manager, animator and decoration from a RecyclerConfig.
 * onRefresh and onLoadMore only reset or advance the page counter and set isLoadMore. Fetching is
 * left to subclasses, and onHandleFinish uses isLoadMore to end the matching animation. The
 * empty-layout helpers switch between the placeholder and the list.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Map;
import java.util.Set;

public abstract class BaseAirRecyclerActivity extends BaseAirActivity implements BaseViewHolder.OnItemClickListener,
        BaseViewHolder.OnItemLongClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    public SwipeRecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public RecyclerAdapter adapter;

    /**
     * Must run after ButterKnife binding, since it uses recyclerView, refreshLayout and activity.
     * Only item clicks are wired to this activity here; the long-click listener is not registered
     * on the adapter.
     */
    public final void buildConfig(RecyclerConfig config) {
        adapter = new RecyclerAdapter(activity);
        adapter.setOnItemClickListener(this);

        // Each map entry is passed to adapter.bind as key, then value.
        Map map = config.getBoundViewHolder();
        if (!map.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                adapter.bind((Class) entry.getKey(), (Class) entry.getValue());
            }
        }
        boolean enableRefresh = config.enableRefresh();
        refreshLayout.setEnableRefresh(enableRefresh);
        if (enableRefresh) {
            refreshLayout.setOnRefreshListener(this);
        }
        boolean enableLoadMore = config.enableLoadMore();
        refreshLayout.setEnableLoadMore(enableLoadMore);
        if (enableLoadMore) {
            refreshLayout.setOnLoadMoreListener(this);
        }
        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = config.getLayoutManager();
        // A null layout manager falls back to a vertical LinearLayoutManager.
        if (layoutManager != null) {
            recyclerView.setLayoutManager(config.getLayoutManager());
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
        if (config.getItemAnimator() != null) {
            recyclerView.setItemAnimator(config.getItemAnimator());
        }
        if (config.getDecoration() != null) {
            recyclerView.addItemDecoration(config.getDecoration());
        }
        // Tapping the refresh layout closes any swipe menu that is open.
        refreshLayout.setOnClickListener(view -> recyclerView.smoothCloseMenu());
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public void onItemLongClick(int position, View view) {

    }

    /**
     * Paging state: page starts at 1 with pageSize 20. A refresh resets page to 1 and each
     * load-more adds 1, so after a refresh and two load-mores page is 3.
     */
    protected boolean isLoadMore;
    protected int page = 1;
    protected int pageSize = 20;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;
        page = 1;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        page = page + 1;
    }

    @BindView(R.id.layoutEmpty)
    View layoutEmpty;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * 根据列表数据显示或隐藏空布局
     *
     * @param resId    空布局图片
     * @param stringId 空布局文字
     */
    protected void emptyHandle(int resId, int stringId) {
        // When the list has items, the placeholder is hidden and the list is shown. When it is
        // empty, only the placeholder is shown and refreshLayout's visibility is left as it is,
        // unlike in showEmpty.
        if (layoutEmpty == null) {
            return;
        }
        if (adapter.getItemCount() > 0) {
            layoutEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(resId);
            tvEmpty.setText(stringId);
        }
    }

    /**
     * 显示空布局
     *
     * @param resId    空布局图片
     * @param stringId 空布局文字
     */
    protected void showEmpty(int resId, int stringId) {
        if (layoutEmpty == null || ivEmpty == null || tvEmpty == null || refreshLayout == null) {
            return;
        }
        layoutEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(resId);
        tvEmpty.setText(stringId);
        //列表有数据时，将下方的列表隐藏
        if (adapter.getItemCount() > 0) {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    protected void hideEmpty(){
        if (layoutEmpty == null) {
            return;
        }
        layoutEmpty.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 结束刷新或加载更多
     */
    public void onHandleFinish() {
        if (refreshLayout == null) {
            return;
        }
        // isLoadMore was set by the most recent onRefresh or onLoadMore call, so this ends
        // whichever of the two operations started last.
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
