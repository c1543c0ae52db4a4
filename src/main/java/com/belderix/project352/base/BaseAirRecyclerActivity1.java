/*
 * Sets up a swipe-capable list screen with pull-to-refresh and load-more, using views the caller
 * passes in, and keeps the paging state for subclasses. buildConfig must run before any paging
 * callback. It creates the adapter, registers the view holders and wires the refresh layout back
 * to this activity. onRefresh and onLoadMore only move page and isLoadMore. Subclasses fetch the
 * data and override the empty-view and finish hooks, which do nothing here.
 */
package com.belderix.project352.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.base.config.RecyclerConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Map;

public abstract class BaseAirRecyclerActivity1 extends BaseAirActivity
        implements BaseViewHolder.OnItemClickListener, BaseViewHolder.OnItemLongClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * page restarts at 1 on refresh and rises by one on each load-more; pageSize is a fixed 20 for
     * subclasses to send with their requests.
     */
    protected int page = 1, pageSize = 20;

    /**
     * Created fresh by each buildConfig call, so it is null until then.
     */
    public RecyclerAdapter adapter;

    protected boolean isLoadMore; //当前是否为加载更多

    /**
     * 设置
     */
    public final void buildConfig(SmartRefreshLayout refreshLayout, SwipeRecyclerView recyclerView, RecyclerConfig config) {

        //初始化适配器
        adapter = new RecyclerAdapter(activity);
        // Only the click listener is registered on the adapter in this class; onItemLongClick is
        // not attached to it here.
        adapter.setOnItemClickListener(this);

        //适配器绑定ViewHolder
        Map<Class<?>, Class<? extends BaseViewHolder>> boundViewHolder = config.getBoundViewHolder();
        // Each entry tells the adapter which holder type renders items of that data class; an
        // empty map adds no bindings.
        if (!boundViewHolder.isEmpty()) {
            for (Map.Entry<Class<?>, Class<? extends BaseViewHolder>> entry : boundViewHolder.entrySet())
                adapter.bind(entry.getKey(), entry.getValue());
        }

        //刷新监听
        boolean isRefresh = config.enableRefresh();
        refreshLayout.setEnableRefresh(isRefresh);
        // Listeners are attached only for enabled gestures, so with refresh disabled onRefresh is
        // never called by the layout.
        if (isRefresh) refreshLayout.setOnRefreshListener(this);
        //加载更多监听
        boolean isLoadMore = config.enableLoadMore();
        // This local isLoadMore only controls setup; the field of the same name keeps its value
        // until a paging callback runs.
        refreshLayout.setEnableLoadMore(isLoadMore);
        if (isLoadMore) refreshLayout.setOnLoadMoreListener(this);
        //RecyclerView适配器
        recyclerView.setAdapter(adapter);

        //自定义LayoutManager
        if (config.getLayoutManager() != null) {
            recyclerView.setLayoutManager(config.getLayoutManager());
        } else {
            // When no manager is configured, the list falls back to a vertical linear layout.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }

        //自定义ItemAnimator
        if (config.getItemAnimator() != null)
            recyclerView.setItemAnimator(config.getItemAnimator());
        //自定义ItemDecoration
        if (config.getDecoration() != null)
            recyclerView.addItemDecoration(config.getDecoration());

        // A click on the refresh layout closes any swipe menu that is open in the list.
        refreshLayout.setOnClickListener(v -> recyclerView.smoothCloseMenu());//关闭菜单
    }

    @Override
    public void onItemClick(int position, View v) {

    }

    @Override
    public void onItemLongClick(int position, View v) {

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;
        // Refresh resets paging but does not finish the refresh animation here, so a subclass must
        // do that after loading.
        page = 1;
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Starting from page 1, two load-more calls give page 3; nothing here caps page or rolls
        // it back if a load fails.
        page++;
    }

    /**
     * The empty-view hooks and onHandleFinish do nothing here; subclasses that show an empty view
     * or stop the animation must override them.
     */
    protected void showEmpty(int imageRes, int stringRes) {
    }

    protected void hideEmpty() {
    }

    protected void emptyHandle(int imageRes, int stringRes) {
    }

    public void onHandleFinish() {
    }
}
