/*
 * Shows the share messages the user has received, each with an accept action and a delete action.
 * onCreate binds the annotated views, and initData then creates the presenter, wires
 * pull-to-refresh, sets up the recycler and loads the messages. The presenter answers through
 * refreshMessageList, which rebuilds messageList on the UI thread in place, because the adapter
 * holds that same list object. onItemChanged updates one row, and for share-type messages it also
 * broadcasts devicelistchanged. receiveNotification reloads the list when a notification arrives.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseNotifyActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.adapter.ShareDevicesReceiveAdapter;
import com.pelralia.threefivetwoaircleaner.ui.me.task.ShareMessageTask;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.EmptySupportRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ShareDevicesListActivity extends BaseNotifyActivity implements ShareMessageTask.View {

    private static final String TAG = "ShareDevicesListAc";
    ShareDevicesReceiveAdapter messageAdapter;
    /**
     * The adapter is constructed on this exact list, so later updates must clear and refill it.
     * Assigning a new list would leave the adapter showing the old items.
     */
    List<ShareDevicesReceiveAdapter.MessageItem> messageList = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.recycler_view)
    EmptySupportRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private ShareMessageTask.Presenter shareMessagePresenter;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_devices_list);
        // Must run after setContentView and before initData, because the @BindView fields stay
        // null until binding finds them in the inflated layout.
        ButterKnife.bind(this);

        SystemBarCompat.tint(this, findViewById(R.id.rl_main));
        StatusBarUtil.setLightMode(this);

        initData();

    }

    private void initData() {
        shareMessagePresenter = ShareMessageTask.create(this);

        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                shareMessagePresenter.loadMessages(ShareDevicesListActivity.this);
            }
        });

        // The adapter must be set before the first load, because refreshMessageList calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        shareMessagePresenter.loadMessages(this);
    }

    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        messageAdapter = new ShareDevicesReceiveAdapter(messageList);
        messageAdapter.setOnChooseListener(new ShareDevicesReceiveAdapter.OnChooseListener() {
            @Override
            public void onAccept(XgShareMsg msg, int pos) {
                // pos is the tapped adapter row and is passed along with the message.
                shareMessagePresenter.acceptShare(ShareDevicesListActivity.this, msg, pos);
            }

            @Override
            public void onDelete(XgShareMsg msg, int pos) {
                shareMessagePresenter.deleteMessage(ShareDevicesListActivity.this, msg);
            }
        });
        recyclerView.setAdapter(messageAdapter);
    }

    public static void toShare(Context context, long mac) {
        Intent intent = new Intent(context, ShareDevicesListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    @Override
    public void refreshMessageList(final List<XgShareMsg> srcList) {
        // The list and views are changed only inside runOnUiThread, so this callback can be
        // invoked from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageList.clear();
                if (srcList != null) {
                    for (XgShareMsg vo : srcList) {
                        // Each message is logged as JSON at error level, with a new Gson instance
                        // per item.
                        LogUtils.e(TAG, "run: " + new Gson().toJson(vo));
                        // Every rebuilt item starts with false as its second argument, so nothing
                        // carries over from the previous list.
                        messageList.add(new ShareDevicesReceiveAdapter.MessageItem(vo, false));
                    }
                }

                // A null srcList leaves the list empty, which shows the empty text just as an
                // empty result does.
                if(messageList.isEmpty()){
                    tvEmpty.setVisibility(View.VISIBLE);
                }else {
                    tvEmpty.setVisibility(View.GONE);
                }
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    @Override
    public void onItemChanged(int pos, XgShareMsg msg) {
        // Calling equals on the constant tolerates a null type. For example, a type of "share"
        // broadcasts and updates the row, while any other type only updates the row.
        if ("share".equals(msg.getMessageType())) {
            LocalBroadcastManager.getInstance(ShareDevicesListActivity.this).sendBroadcast(new Intent("com.pelralia.air352.devicelistchanged"));
        }
        messageAdapter.change(pos, msg);
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    protected void receiveNotification() {
        //收到消息！刷新
        if (swipeRefresh != null) {
            // The spinner is turned on by hand because a load started from code does not trigger
            // onRefresh.
            swipeRefresh.setRefreshing(true);
            refreshData();
        }
    }

    private void refreshData() {
        shareMessagePresenter.loadMessages(this);
    }

    @Override
    public String getDescription() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_add:
                break;
            default:
                break;
        }
    }
}
