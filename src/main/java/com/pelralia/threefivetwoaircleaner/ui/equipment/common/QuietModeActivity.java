/*
 * Shows a quiet mode screen that lists equipment in a RecyclerView, or an empty-state layout when
 * the list is empty. jumpToThis starts it with an equipmentId extra, which onCreate reads back.
 * onCreate sets the layout and binds views before initRecyclerView, which installs a
 * VirtualLayoutManager and calls initListData. initListData fills mList with five fixed names and
 * wraps them in one QuietModeAdapter under a DelegateAdapter. The back button finishes the
 * activity.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter.QuietModeAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 极净模式
 */
public class QuietModeActivity extends BaseActivity {

    /**
     * Sub-adapters joined by the DelegateAdapter; only quietModeAdapter is ever added.
     */
    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.quiet_mode_no_equipment_layout)
    LinearLayout quietModeNoEquipmentLayout;
    VirtualLayoutManager layoutManager;
    DelegateAdapter adapter;
    private List<String> mList = new ArrayList<>();
    private int equipmentId;

    /**
     * The extra key must match the one onCreate reads.
     */
    public static void jumpToThis(Activity activity, int equipmentId) {
        Intent intent = new Intent(activity, QuietModeActivity.class);
        intent.putExtra("equipmentId", equipmentId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiet_mode);
        ButterKnife.bind(this);
        // 0 is the fallback when the activity was started without the extra.
        equipmentId = getIntent().getIntExtra("equipmentId", 0);
        initRecyclerView();
    }

    @Override
    public String getDescription() {
        return "极净模式";
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 spare views of view type 0 for reuse.
        viewPool.setMaxRecycledViews(0, 10);
        initListData();
    }

    private void initListData() {
        //线性布局
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The helper count of 5 matches the five names added below.
        linearLayoutHelper.setItemCount(5);
        //添加数据
        mList.add("X50");
        mList.add("FR360");
        mList.add("G30");
        mList.add("M25");
        mList.add("X83");
        //设置适配器
        QuietModeAdapter quietModeAdapter = new QuietModeAdapter(this, mList, linearLayoutHelper);
        //设置点击事件
        quietModeAdapter.setOnItemClickListener(new QuietModeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        //判断是否有设备列表即当前数据状态
        if (mList.size() > 0) {
            quietModeNoEquipmentLayout.setVisibility(View.GONE);
            adapters.add(quietModeAdapter);
            adapter = new DelegateAdapter(layoutManager, false);
            adapter.setAdapters(adapters);
            recyclerView.setAdapter(adapter);
        } else {
            quietModeNoEquipmentLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
