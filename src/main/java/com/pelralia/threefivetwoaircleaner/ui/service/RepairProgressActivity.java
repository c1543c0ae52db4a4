/*
 * Shows the service number, apply time and progress timeline of one repair record. The record
 * comes from toRepairProgress's extra or, after re-creation, from the saved state. The header is
 * filled once in onCreate. RepairProgressTask's presenter is asked for the timeline on every
 * onResume, so returning to the page refreshes it, and the answer arrives through
 * updateProgressTimeline.
 */
package com.pelralia.threefivetwoaircleaner.ui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.FaultRepairRecord;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.adapter.TimelineAdapter;
import com.pelralia.threefivetwoaircleaner.ui.service.data.Timeline;
import com.pelralia.threefivetwoaircleaner.ui.service.task.RepairProgressTask;

public class RepairProgressActivity extends BaseActivity implements RepairProgressTask.View {

    private FaultRepairRecord record;
    private TextView tvNumber;
    private TextView tvApplyTime;

    private TimelineAdapter timelineAdapter;
    private RepairProgressTask.Presenter progressPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_progress);
        RecyclerView rvProgress = findViewById(R.id.rv_progress);
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        timelineAdapter = new TimelineAdapter();
        rvProgress.setAdapter(timelineAdapter);
        tvNumber = findViewById(R.id.tv_number);
        tvApplyTime = findViewById(R.id.tv_apply_time);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //从上个页面传递过来的报修记录数据
        record = getIntent().getParcelableExtra("record");
        // When a saved state exists, its copy of the record replaces the intent extra.
        if (savedInstanceState != null) {
            record = savedInstanceState.getParcelable("record");
        }

        //显示编号和申请时间的内容
        String strNumber = getString(R.string.fault_progress_number) + record.getServiceId();
        // The number label is a string resource followed by the service id; the time label below
        // it is built the same way from the created time.
        tvNumber.setText(strNumber);

        String strTime = getString(R.string.fault_progress_time) + record.getCreatedTime();
        tvApplyTime.setText(strTime);

        //创建Presenter
        progressPresenter = RepairProgressTask.create(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在此页面可见的时候刷新进度
        progressPresenter.repairProgress(this, record.getServiceId());
    }

    @Override
    public void updateProgressTimeline(Timeline timeline) {
        // Replaces the whole timeline in the adapter with the presenter's latest result.
        timelineAdapter.setTimeline(timeline);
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
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // The record is saved so the header and the service id used in onResume survive
        // re-creation.
        outstate.putParcelable("record", record);
    }

    /**
     * The "record" key must match the one read in onCreate. FLAG_ACTIVITY_SINGLE_TOP reuses an
     * instance already on top instead of stacking a second copy.
     */
    public static void toRepairProgress(Context context, FaultRepairRecord record) {
        Intent intent = new Intent(context, RepairProgressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("record", record);
        context.startActivity(intent);
    }


}
