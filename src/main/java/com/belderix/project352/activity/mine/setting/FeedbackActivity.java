package com.belderix.project352.activity.mine.setting;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.mine.FeedbackModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

/**
 * Paged list of the user's feedback records with swipe-to-delete. It keeps an unread count that is
 * handed back to the caller on exit.
 */
public class FeedbackActivity extends BaseRecyclerActivity implements OnItemMenuClickListener {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;

    //未读数量
    private int unreadCount;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onInit() {
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        tvTitle.setText("反馈记录");

        // 侧滑菜单创建器。
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            Resources resources = getResources();
            int width = resources.getDimensionPixelSize(R.dimen.layout_70dp);
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity)
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.colorFF6060))
                    .setText(getString(R.string.common_delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setWidth(width)
                    .setHeight(-1);
            rightMenu.addMenuItem(deleteItem);
        };
        // 设置菜单创建器。
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 设置菜单Item点击监听。
        recyclerView.setOnItemMenuClickListener(this);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));

        buildConfig(new RecyclerConfig.Builder()
            //绑定实体类和Holder
            .bind(FeedbackModel.Feedback.class, FeedbackViewHolder.class)
            //设置垂直布局
            .layoutManager(new LinearLayoutManager(activity))
            //不启用下拉刷新
            .enableRefresh(false)
            //启用加载更多
            .enableLoadMore(true)
            .build());

        Intent intent = getIntent();
        // The caller passes the unread count. It defaults to 0 when missing.
        unreadCount = intent.getIntExtra("INTENT_KEY1", 0);
    }

    @Override
    protected void onInitData() { }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        findFeedback();
    }

    /**
     * Fetches on every resume. This also covers the first load, because onInitData does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        findFeedback();
    }

    private void findFeedback() {
        Network.createMxAPIService()
                .getFeedback(page, pageSize)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<FeedbackModel>() {
                    @Override
                    public void onNext(FeedbackModel feedbackModel) {
                        List<FeedbackModel.Feedback> feedbacks = feedbackModel.getData();
                        // A load-more page is appended. On a first page, an empty result shows the
                        // empty state instead of the list.
                        if(isLoadMore) {
                            adapter.appendAll(feedbacks);
                        }else {
                            final int size = feedbacks.size();
                            if (size > 0) {
                                adapter.addAll(feedbacks);
                            } else {
                                showEmpty(R.mipmap.help_no, R.string.feedback_list_no);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onHandleFinish();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        onHandleFinish();
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        FeedbackModel.Feedback item = (FeedbackModel.Feedback) adapter.getItem(position);
        //剩余未读数量
        if(!item.isIs_read()) {
            unreadCount--;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_KEY1", item.getId());
        bundle.putInt("INTENT_KEY2", item.getFeedback_category_id());
        // A global flag picks which detail screen opens. Both receive the feedback id and the
        // category id under the same keys.
        if (MyApplication.getInstance().showNewFeedback) {
            toActivity(FeedbackDetailActivity.class, bundle);
        } else {
            toActivity(FeedbackDetailOldActivity.class, bundle);
        }
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        FeedbackModel.Feedback item = (FeedbackModel.Feedback) adapter.getItem(adapterPosition);
        // The unread count drops as soon as the delete is requested, before the server answers.
        if(!item.isIs_read()) {
            unreadCount--;
        }
        // 关闭侧滑菜单
        menuBridge.closeMenu();
        // The position is captured at swipe time and used to remove the row once the server
        // confirms.
        deleteFeedback(adapterPosition, item.getId());
    }

    private void deleteFeedback(int index, int id) {
        Network.createMxAPIService()
                .deleteFeedback(id)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<EmptyModel>() {
                    @Override
                    public void onNext(EmptyModel t) {
                        ToastUtil.showShortToast(activity, R.string.feedback_delete_success);
                        adapter.remove(index);
                        // Removing the last row switches to the empty state.
                        if(adapter.getItemCount() == 0) {
                            showEmpty(R.mipmap.help_no, R.string.feedback_list_no);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast( activity, R.string.feedback_delete_fail);
                    }
                });
    }

    /**
     * Back goes through onBackPressed, so the unread count is still returned.
     */
    @OnClick({R.id.ivBack})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ivBack:{
                onBackPressed();
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        //返回显示未读消息的数量
        Intent intent1 = new Intent();
        // Local decrements can push the count below zero. For example, if 0 is passed in and one
        // unread item is opened, the count becomes -1 and is reported as 0.
        if(unreadCount < 0) {
            unreadCount = 0;
        }
        // Returned under the same key the count was read from in onInit.
        intent1.putExtra("INTENT_KEY1", unreadCount);
        setResult(RESULT_OK, intent1);
        super.onBackPressed();
    }
}
