/*
 * Shows repair messages with pull-to-refresh, swipeable rows and a choose mode for deleting
 * several at once. The activity is the View of a RepairMessageTask presenter. It calls
 * loadMessages on create, on pull and on an incoming notification, and the presenter answers
 * through refreshMessageList and setRefreshing. The adapter holds the list and the choose-mode
 * state. An AdapterDataObserver reads that state back after every adapter change to set the edit,
 * delete and choose-all controls. Opening a message marks it when unread and passes it to
 * MessageInfoActivity as JSON.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.XgRepairMsg;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseNotifyActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.adapter.RepairMessageAdapter1;
import com.pelralia.threefivetwoaircleaner.ui.me.task.RepairMessageTask;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.EmptySupportRecyclerView;
import com.pelralia.threefivetwoaircleaner.widget.recyclerview.EnhanceSwipeItemLayout;
import com.google.gson.Gson;

import java.util.List;

public class RepairMessageActivity extends BaseNotifyActivity implements View.OnClickListener, RepairMessageTask.View {
    private RelativeLayout rlChoose;
    private CheckBox cbChooseAll;
    private TextView tvEdit;
    private TextView tvDelete;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver;
    /**
     * Holds the message list and the choose-mode flag; the toolbar state is always read back from
     * it, never stored in this activity.
     */
    private RepairMessageAdapter1 repairMessageAdapter;
    private RepairMessageTask.Presenter repairMessagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_message);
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
                // Only a user touch counts here: onAdapterChanged calls setChecked from code, and
                // without this check that call would feed back into chooseAll and select or clear
                // every row.
                if (!buttonView.isPressed()) {
                    return;
                } else {
                    repairMessageAdapter.chooseAll(isChecked);
                }
            }
        });

        repairMessagePresenter = RepairMessageTask.create(this);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull reload replaces the list, so choose mode is left first: the label goes
                // back to its edit text, the choose bar is hidden and the adapter is told to exit
                // choose mode.
                tvEdit.setText("编辑");
                rlChoose.setVisibility(View.GONE);
                repairMessageAdapter.exitChooseMode();

                repairMessagePresenter.loadMessages(RepairMessageActivity.this);
            }
        });

        EmptySupportRecyclerView rvMessages = findViewById(R.id.rv_messages);

        rvMessages.setLayoutManager(new LinearLayoutManager(this));
        rvMessages.addOnItemTouchListener(new EnhanceSwipeItemLayout.OnSwipeItemTouchListener(this));
        rvMessages.setEmptyView(findViewById(R.id.tv_empty));
        repairMessageAdapter = new RepairMessageAdapter1();
        repairMessageAdapter.setOnChooseListener(new RepairMessageAdapter1.OnChooseListener() {
            @Override
            public void onLook(XgRepairMsg msg) {
                // read state 2 means unread
                if (msg.getReadState() == 2) {
                    // Only unread messages are passed to the presenter for marking; read ones open
                    // without that call.
                    repairMessagePresenter.markMessage(RepairMessageActivity.this, msg);
                }

                String type = msg.getType();

                // The detail screen gets the type and the whole message serialized by Gson rather
                // than the object itself.
                MessageInfoActivity.toInfo(RepairMessageActivity.this, type, new Gson().toJson(msg));
            }

            @Override
            public void onDelete(XgRepairMsg msg, int position) {
                // A single row's delete action goes through the presenter, unlike the multi-row
                // delete button, which the adapter handles itself.
                repairMessagePresenter.deleteMessage(RepairMessageActivity.this, msg);
            }


        });
        repairMessageAdapter.setup(rvMessages);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // keep the edit, choose-all and delete buttons in sync with the adapter contents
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
        // Registered only after every view field above is assigned, because the observer's
        // callbacks read tvEdit, tvDelete and cbChooseAll.
        repairMessageAdapter.registerAdapterDataObserver(adapterDataObserver);
        repairMessagePresenter.loadMessages(this);
    }

    /**
     * Recomputes the toolbar from the adapter on each change. With 4 items in choose mode: 0
     * chosen leaves delete disabled and choose-all unchecked, 2 chosen enables delete, and 4
     * chosen also checks choose-all. With 0 items, edit is disabled. Outside choose mode the
     * checkbox is left unchanged.
     */
    private void onAdapterChanged() {
        int adapterItemCount = repairMessageAdapter.getItemCount();
        int chooseCount = repairMessageAdapter.getChooseCount();
        boolean inChooseMode = repairMessageAdapter.isInChooseMode();

        tvEdit.setEnabled(adapterItemCount != 0);
        tvDelete.setEnabled(inChooseMode && chooseCount != 0);
        if (inChooseMode) {
            cbChooseAll.setChecked(chooseCount == adapterItemCount);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so adapter changes no longer reach this activity's
        // views.
        repairMessageAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        super.onDestroy();
    }


    @Override
    public void refreshMessageList(List<XgRepairMsg> messageList) {
        // Only the adapter is updated here; any change it reports reaches onAdapterChanged through
        // the observer.
        repairMessageAdapter.setMessageList(messageList);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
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
    public String getDescription() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // tv_edit toggles choose mode, swapping the label between its edit and cancel texts and
        // showing or hiding the choose bar. tv_delete removes the chosen rows in the adapter and
        // then resets the label and hides the bar.
        int vId = v.getId();
        if (vId == R.id.tv_edit) {
            if (repairMessageAdapter.isInChooseMode()) {
                repairMessageAdapter.exitChooseMode();
                tvEdit.setText("编辑");
                rlChoose.setVisibility(View.GONE);
            } else {
                repairMessageAdapter.intoChooseMode();
                tvEdit.setText("取消");
                rlChoose.setVisibility(View.VISIBLE);
            }
        } else if (vId == R.id.tv_delete) {
            repairMessageAdapter.deleteChosenList();
            tvEdit.setText("编辑");
            rlChoose.setVisibility(View.GONE);
        }
    }

    @Override
    protected void receiveNotification() {
        // Reloads when a notification arrives, but only once onCreate has created the presenter.
        if (repairMessagePresenter != null) {
            repairMessagePresenter.loadMessages(this);
        }
    }
}
