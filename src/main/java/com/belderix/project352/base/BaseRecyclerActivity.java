/*
 * Base activity for list screens whose layout holds an empty-state view, a refresh layout and a
 * swipe-capable list, all injected by id. After binding, a subclass calls buildConfig once. It
 * creates the adapter and routes refresh, load-more, click and long-click callbacks back to this
 * activity. onRefresh and onLoadMore update page and isLoadMore. The subclass loads data, then
 * calls onHandleFinish to stop whichever animation is running, and emptyHandle or
 * showEmpty/hideEmpty to switch between the list and the empty view.
 */
package com.belderix.project352.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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

public abstract class BaseRecyclerActivity extends BaseActivity
        implements BaseViewHolder.OnItemClickListener, BaseViewHolder.OnItemLongClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Package-private empty-state views; they are null before binding and after unbind, and the
     * empty-view methods test layoutEmpty for that.
     */
    @BindView(R.id.layoutEmpty)
    View layoutEmpty;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    protected SwipeRecyclerView recyclerView;

    /**
     * page restarts at 1 on refresh and rises by one on each load-more; pageSize 20 is for
     * subclasses to send with requests.
     */
    protected int page = 1, pageSize = 20;

    protected RecyclerAdapter adapter;

    /**
     * Set by the two paging callbacks and read by onHandleFinish to choose which animation to
     * finish.
     */
    protected boolean isLoadMore; //当前是否为加载更多

    /**
     * 设置
     */
    protected final void buildConfig(RecyclerConfig config) {

        //初始化适配器
        adapter = new RecyclerAdapter(activity);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        //适配器绑定ViewHolder
        Map<Class<?>, Class<? extends BaseViewHolder>> boundViewHolder = config.getBoundViewHolder();
        // Each entry tells the adapter which holder type renders items of that class; an empty map
        // adds none.
        if (!boundViewHolder.isEmpty()) {
            for (Map.Entry<Class<?>, Class<? extends BaseViewHolder>> entry : boundViewHolder.entrySet())
                adapter.bind(entry.getKey(), entry.getValue());
        }

        //刷新监听
        boolean isRefresh = config.enableRefresh();
        refreshLayout.setEnableRefresh(isRefresh);
        // Listeners are attached only when enabled, so a disabled gesture never reaches these
        // callbacks.
        if (isRefresh) refreshLayout.setOnRefreshListener(this);
        //加载更多监听
        boolean isLoadMore = config.enableLoadMore();
        // This local isLoadMore only controls setup and does not touch the field.
        refreshLayout.setEnableLoadMore(isLoadMore);
        if (isLoadMore) refreshLayout.setOnLoadMoreListener(this);
        //RecyclerView适配器
        recyclerView.setAdapter(adapter);

        //自定义LayoutManager
        if (config.getLayoutManager() != null) {
            recyclerView.setLayoutManager(config.getLayoutManager());
        } else {
            // Default vertical list when the config gives no layout manager.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }

        //自定义ItemAnimator
        if (config.getItemAnimator() != null)
            recyclerView.setItemAnimator(config.getItemAnimator());
        //自定义ItemDecoration
        if (config.getDecoration() != null)
            recyclerView.addItemDecoration(config.getDecoration());

        // Tapping the refresh layout closes any swipe menu that is open.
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
        page = 1;
        // Ends the refresh animation at once; the null check allows a direct call that passes no
        // layout.
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // From page 1, two load-more calls give page 3; a failed load does not roll it back here.
        page++;
    }

    /**
     * 空数据处理
     *
     * @param imageRes 数据为空时显示的图片
     * @param stringRes 数据为空时显示的文本
     */
    protected void emptyHandle(int imageRes, int stringRes) {
        // Returns without doing anything before binding or after unbind.
        if (layoutEmpty == null) return;

        int count = adapter.getItemCount();
        // With items, the list is shown and the empty view hidden. With 0 items, the empty view
        // shows imageRes and stringRes, and the refresh layout keeps its current visibility.
        if (count > 0) {
            layoutEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(imageRes);
            tvEmpty.setText(stringRes);
        }
    }

    /**
     * 展示空数据
     */
    protected void showEmpty(int imageRes, int stringRes) {
        if (layoutEmpty == null) return;
        layoutEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(imageRes);
        tvEmpty.setText(stringRes);
        // The refresh layout is hidden only while the adapter still holds items; with zero items
        // it stays visible under the empty view.
        if (adapter.getItemCount() > 0)
            refreshLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏空数据
     */
    protected void hideEmpty() {
        if (layoutEmpty == null) return;
        layoutEmpty.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 处理结束，比如刷新数据处理结果之后
     */
    protected void onHandleFinish() {
        // isLoadMore picks the animation: after onLoadMore it finishes load-more, and after
        // onRefresh it finishes refresh.
        if (refreshLayout == null) return;
        if (isLoadMore) refreshLayout.finishLoadMore();
        else refreshLayout.finishRefresh();
    }
}
