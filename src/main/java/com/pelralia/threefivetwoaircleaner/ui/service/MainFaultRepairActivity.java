/*
 * Lists the user's fault-repair records and routes each row action. MainFaultRepairTask's
 * presenter loads the list on create, on pull-to-refresh and after a new report is added. It
 * pushes results back through updateRecordList and setRefreshing. Cancel and confirm are first
 * asked in a dialog, then passed to the presenter with the row position, and the presenter reports
 * the changed row through onItemChanged. Evaluation results come back in onActivityResult and
 * patch that row locally without a reload.
 */
package com.pelralia.threefivetwoaircleaner.ui.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.FaultRepairRecord;
import com.pelralia.threefivetwoaircleaner.model.FaultRepairState;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.adapter.RepairRecordAdapter;
import com.pelralia.threefivetwoaircleaner.ui.service.task.MainFaultRepairTask;
import com.pelralia.threefivetwoaircleaner.widget.EmptySupportRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

public class MainFaultRepairActivity extends BaseActivity implements View.OnClickListener, MainFaultRepairTask.View {

    private SwipeRefreshLayout swipeRefresh;
    private RepairRecordAdapter repairRecordAdapter;

    private MainFaultRepairTask.Presenter mainPresenter;
    /**
     * Holds only the most recently shown confirmation dialog, weakly, so this field alone does not
     * keep a dismissed dialog alive. onDestroy dismisses the dialog if it still exists, so no
     * dialog window outlives the activity.
     */
    private WeakReference<AlertDialog> activeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_repair);
        initViews();
        // Created after initViews because presenter callbacks such as setRefreshing and
        // updateRecordList use the views and adapter set up there.
        mainPresenter = MainFaultRepairTask.create(this);
        mainPresenter.loadRecords(this);
    }

    @Override
    protected void onDestroy() {
        if (activeDialog != null) {
            AlertDialog dialog = activeDialog.get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    private void initViews() {
        repairRecordAdapter = new RepairRecordAdapter(this);
        repairRecordAdapter.setOnItemClickListener(new RepairRecordAdapter.OnItemClickListener() {
            @Override
            public void onCheckDetail(FaultRepairRecord record) {
                FaultRepairDetailActivity.toRecordDetail(MainFaultRepairActivity.this, record);
            }

            @Override
            public void onCheckProgress(FaultRepairRecord record) {
                RepairProgressActivity.toRepairProgress(MainFaultRepairActivity.this, record);
            }

            // record and position are final so the dialog's button callback can capture them. The
            // presenter uses the position to update that row later.
            @Override
            public void onCancelRecord(final FaultRepairRecord record, final int position) {
                AlertDialog dialog = new AlertDialog.Builder(MainFaultRepairActivity.this)
                        .setMessage(R.string.fault_cancel)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("撤销", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mainPresenter.cancelRecord(MainFaultRepairActivity.this, record, position);
                            }
                        })
                        .create();
                dialog.show();
                // Overwrites any earlier reference, so only this latest dialog is dismissed in
                // onDestroy.
                activeDialog = new WeakReference<>(dialog);
            }

            @Override
            public void onAddEvaluation(FaultRepairRecord record, int position) {
                // The row position goes to AddEvaluationActivity and comes back in its result.
                // That lets onActivityResult update the same row.
                AddEvaluationActivity.toAdd(MainFaultRepairActivity.this, record.getServiceId(), position);
            }

            @Override
            public void onCheckEvaluation(FaultRepairRecord record, int position) {
                CheckEvaluationActivity.toCheck(MainFaultRepairActivity.this, record.getServiceId());
            }

            @Override
            public void onConfirmRecord(final FaultRepairRecord record, final int position) {
                AlertDialog dialog = new AlertDialog.Builder(MainFaultRepairActivity.this)
                        .setMessage("确认本次维修完成")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mainPresenter.confirmRecord(MainFaultRepairActivity.this, record, position);
                            }
                        })
                        .create();
                dialog.show();
                activeDialog = new WeakReference<>(dialog);
            }
        });

        EmptySupportRecyclerView rvRepairRecords = findViewById(R.id.rv_repair_records);
        rvRepairRecords.setLayoutManager(new LinearLayoutManager(this));
        rvRepairRecords.setEmptyView(findViewById(R.id.tv_empty));
        rvRepairRecords.setAdapter(repairRecordAdapter);

        // Pull-to-refresh reloads the whole list through the presenter. The presenter turns the
        // spinner on and off through setRefreshing.
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mainPresenter.loadRecords(MainFaultRepairActivity.this);
            }
        });

        findViewById(R.id.iv_add).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                AddFaultRepairActivity.toAdd(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries an evaluation result and 128 carries a new-report result. Results
        // with any other code are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    int pos = AddEvaluationActivity.parseIntent(data);
                    // The returned position is range-checked against the current item count, so a
                    // -1 or out-of-range value is skipped. A valid row is marked COMPLETED locally
                    // and redrawn, with no server reload.
                    if (pos >= 0 && pos < repairRecordAdapter.getItemCount()) {
                        FaultRepairRecord record = repairRecordAdapter.getItem(pos);
                        record.setState(FaultRepairState.COMPLETED.getValue());
                        repairRecordAdapter.onItemChanged(pos, record);
                    }
                }
                break;

            case 128:
                //添加一条新的报修信息后跳转到此页面
                // 添加成功，重新加载列表
                if (resultCode == RESULT_OK && AddFaultRepairActivity.parseIntent(data)) {
                    mainPresenter.loadRecords(this);
                }
                break;
        }
    }

    @Override
    public void updateRecordList(List<FaultRepairRecord> records) {
        // A null list keeps the rows already shown.
        if (records != null) {
            repairRecordAdapter.setRecords(records);
        }
    }

    @Override
    public void onItemChanged(int pos, FaultRepairRecord record) {
        repairRecordAdapter.onItemChanged(pos, record);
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
        return "访问故障报修页面";
    }
}
