/*
 * Shows the top-level message list, one entry per message category, and opens the matching detail
 * list when an entry is tapped. A TotalMessageTask presenter loads the list and hands it back
 * through refreshMessageList and setRefreshing. Loads start on every resume, on a pull-down swipe
 * and on an incoming notification. The list is therefore fetched again each time the user comes
 * back from a detail screen.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseNotifyActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.adapter.TotalMessageAdapter;
import com.pelralia.threefivetwoaircleaner.ui.me.data.Message;
import com.pelralia.threefivetwoaircleaner.ui.me.task.TotalMessageTask;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.EmptySupportRecyclerView;

import java.util.List;

/**
 * 消息列表界面
 */

public class TotalMessageActivity extends BaseNotifyActivity implements TotalMessageTask.View, View.OnClickListener {

    private SwipeRefreshLayout swipeRefresh;
    private TotalMessageAdapter totalMessageAdapter;
    private TotalMessageTask.Presenter totalMessagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_message);
        SystemBarCompat.tint(this, findViewById(R.id.rl_main));
        StatusBarUtil.setLightMode(this);

        // The presenter is created before the swipe listener that calls it is attached.
        totalMessagePresenter = TotalMessageTask.create(this);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                totalMessagePresenter.loadMessages(TotalMessageActivity.this);
            }
        });

        EmptySupportRecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The tv_empty view is the one the list shows when the adapter holds no entries.
        rvContent.setEmptyView((TextView) findViewById(R.id.tv_empty));
        totalMessageAdapter = new TotalMessageAdapter();
        totalMessageAdapter.setOnCheckListener(new TotalMessageAdapter.OnCheckListener() {
            @Override
            public void onCheck(String messageType) {
                Intent intent;
                // The category text picks the target: "系统通知" (system notices) opens
                // NoticeListMessageActivity, "设备共享" (device sharing) opens ShareMessageActivity
                // and "故障报修" (fault repair) opens RepairMessageActivity. Any other text does
                // nothing.
                switch (messageType) {
                    case "系统通知":
                        intent = new Intent(TotalMessageActivity.this, NoticeListMessageActivity.class);
                        // FLAG_ACTIVITY_SINGLE_TOP reuses a target that is already on top of the
                        // task, which then gets onNewIntent instead of a second copy being
                        // created.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        break;
                    case "设备共享":
                        intent = new Intent(TotalMessageActivity.this, ShareMessageActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        break;
                    case "故障报修":
                        intent = new Intent(TotalMessageActivity.this, RepairMessageActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        break;
                }
            }
        });
        rvContent.setAdapter(totalMessageAdapter);

        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void receiveNotification() {
        // A notification reloads the list right away, without showing the swipe spinner here.
        totalMessagePresenter.loadMessages(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call is the first load of the list.
        totalMessagePresenter.loadMessages(this);
    }

    @Override
    public String getDescription() {
        return "访问消息通知页面";
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void setRefreshing(boolean refresh) {
        swipeRefresh.setRefreshing(refresh);
    }

    @Override
    public void refreshMessageList(List<Message> list) {
        // Skips the update if the adapter has not been created yet.
        if (totalMessageAdapter != null) {
            totalMessageAdapter.setMessageList(list);
        }
    }

}
