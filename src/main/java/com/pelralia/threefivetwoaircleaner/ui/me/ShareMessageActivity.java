/*
 * Shows the shared-device message list with pull-to-refresh and a choose mode for bulk deletion. A
 * ShareMessageTask presenter loads the list and handles accept and delete actions. It calls back
 * through the View methods here to fill the adapter, toggle the refresh spinner, show a loading
 * dialog and update one row. An AdapterDataObserver re-derives the state of the edit, delete and
 * select-all controls after every data change. Reloads come from a swipe, a new intent or a
 * notification, and each of these goes through refreshData, which first leaves choose mode.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseNotifyActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.adapter.ShareMessageAdapter1;
import com.pelralia.threefivetwoaircleaner.ui.me.task.ShareMessageTask;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.EmptySupportRecyclerView;
import com.pelralia.threefivetwoaircleaner.widget.recyclerview.EnhanceSwipeItemLayout;

import java.util.List;

public class ShareMessageActivity extends BaseNotifyActivity implements ShareMessageTask.View, View.OnClickListener {

    private static final String TAG = "ShareMessageActivity";
    private RelativeLayout rlChoose;
    private CheckBox cbChooseAll;
    private TextView tvEdit;
    private TextView tvDelete;
    private SwipeRefreshLayout swipeRefresh;
    private ShareMessageAdapter1 shareMessageAdapter;
    private ShareMessageTask.Presenter shareMessagePresenter;
    private RecyclerView.AdapterDataObserver adapterDataObserver;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The null check skips the reload when the list views have not been set up.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
            refreshData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_message);
        SystemBarCompat.tint(this, findViewById(R.id.rl_main));
        StatusBarUtil.setLightMode(this);

        rlChoose = findViewById(R.id.rl_choose);
        cbChooseAll = findViewById(R.id.cb_choose_all);
        tvEdit = findViewById(R.id.tv_edit);
        tvDelete = findViewById(R.id.tv_delete);
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        cbChooseAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user taps select or clear every row. The setChecked call in
                // onAdapterChanged also fires this listener when it changes the state, and without
                // this check every data change could rewrite all selections.
                if (!buttonView.isPressed()) {
                    return;
                }
                shareMessageAdapter.chooseAll(isChecked);
            }
        });

        shareMessagePresenter = ShareMessageTask.create(this);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        EmptySupportRecyclerView rvMessages = findViewById(R.id.rv_messages);
        rvMessages.setLayoutManager(new LinearLayoutManager(this));
        rvMessages.addOnItemTouchListener(new EnhanceSwipeItemLayout.OnSwipeItemTouchListener(this));
        rvMessages.setEmptyView(findViewById(R.id.tv_empty));

        shareMessageAdapter = new ShareMessageAdapter1();
        shareMessageAdapter.setOnChooseListener(new ShareMessageAdapter1.OnChooseListener() {
            @Override
            public void onAccept(XgShareMsg shareMsg, int position) {
                shareMessagePresenter.acceptShare(ShareMessageActivity.this, shareMsg, position);
            }

            @Override
            public void onDelete(XgShareMsg shareMsg, int position) {
                shareMessagePresenter.deleteMessage(ShareMessageActivity.this, shareMsg);
            }
        });
        shareMessageAdapter.setup(rvMessages);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareMessageActivity.this.finish();
            }
        });

        // Every kind of change, including inserts, removals, moves and payload updates, goes to
        // onAdapterChanged so the controls always match the data.
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onAdapterChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onAdapterChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                onAdapterChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onAdapterChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onAdapterChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onAdapterChanged();
            }
        };
        // Registered before the first loadMessages call, so the first result also updates the
        // controls.
        shareMessageAdapter.registerAdapterDataObserver(adapterDataObserver);

        shareMessagePresenter.loadMessages(this);
    }

    /**
     * Resets the label to "编辑", hides the choose bar and leaves the adapter's choose mode before
     * asking the presenter for the list again. A reload therefore never keeps a half-made
     * selection.
     */
    private void refreshData() {
        // 下拉刷新
        Log.i(TAG, "onRefresh");
        tvEdit.setText("编辑");
        rlChoose.setVisibility(View.GONE);
        shareMessageAdapter.exitChooseMode();
        shareMessagePresenter.loadMessages(this);
    }

    /**
     * In choose mode with 3 items and all 3 chosen, edit and delete are enabled and select-all
     * becomes checked; with 3 of 4 chosen, select-all is unchecked. With no items, edit is
     * disabled. Outside choose mode, delete is always disabled and select-all is left untouched.
     */
    private void onAdapterChanged() {
        int itemCount = shareMessageAdapter.getItemCount();
        int chooseCount = shareMessageAdapter.getChooseCount();
        boolean isInChooseMode = shareMessageAdapter.isInChooseMode();
        tvEdit.setEnabled(itemCount != 0);
        tvDelete.setEnabled(isInChooseMode && chooseCount != 0);
        if (isInChooseMode) {
            cbChooseAll.setChecked(chooseCount == itemCount);
        }
    }

    @Override
    protected void onDestroy() {
        // The observer is removed before the base teardown, matching its registration in onCreate.
        shareMessageAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        super.onDestroy();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    protected void receiveNotification() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
            refreshData();
        }
    }

    @Override
    public void refreshMessageList(List<XgShareMsg> list) {
        shareMessageAdapter.setMessageList(list);
    }

    @Override
    public void setRefreshing(boolean refresh) {
        Log.i(TAG, "setRefreshing");
        swipeRefresh.setRefreshing(refresh);
    }

    @Override
    public void onItemChanged(int position, XgShareMsg shareMsg) {
        // When the changed message has type "share", a local broadcast with the
        // device-list-changed action goes out to receivers in the app. The row at position is then
        // replaced in the adapter.
        if ("share".equals(shareMsg.getMessageType())) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.pelralia.air352.devicelistchanged"));
        }
        shareMessageAdapter.change(position, shareMsg);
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
    public void onClick(View v) {
        // The edit view toggles choose mode, switching its label between "编辑" (edit) and "取消"
        // (cancel) and showing the choose bar only while the mode is on. Delete removes the chosen
        // rows, then resets the label and hides the bar.
        int viewId = v.getId();
        if (viewId == R.id.tv_edit) {
            if (shareMessageAdapter.isInChooseMode()) {
                shareMessageAdapter.exitChooseMode();
                tvEdit.setText("编辑");
                rlChoose.setVisibility(View.GONE);
            } else {
                shareMessageAdapter.intoChooseMode();
                tvEdit.setText("取消");
                rlChoose.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.tv_delete) {
            shareMessageAdapter.deleteChosenList();
            tvEdit.setText("编辑");
            rlChoose.setVisibility(View.GONE);
        }
    }

}
