/*
 * Shows a linkage setting screen that lists devices in two titled sections, linked and unlinked,
 * inside one RecyclerView. onCreate sets the layout and binds views, then initRecyclerView
 * installs a VirtualLayoutManager and calls initListData. initListData fills four lists with fixed
 * entries, builds two title adapters and two item adapters, and joins them under one
 * DelegateAdapter. When the linked list is empty, the empty-state layout is shown instead and no
 * adapter is set.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter.LinkageEquipmentAdapter;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter.LinkageEquipmentTitleAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LinkageActivity extends BaseActivity {

    private DelegateAdapter adapter;
    /**
     * Sub-adapters become the sections of the list from top to bottom, in the order they are added
     * here.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    private VirtualLayoutManager layoutManager;
    /**
     * Items of the linked section; the size of this list alone decides between the list and the
     * empty layout.
     */
    private List<String> mList = new ArrayList<>();
    private List<String> mUnrelevanceList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private List<String> mUnrelevanceTitleList = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.quiet_linkage_equipment_layout)
    LinearLayout quietLinkageEquipmentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_setting);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    @Override
    public String getDescription() {
        return "联动设置";
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 spare views of view type 0 in this pool, which belongs only to this
        // RecyclerView.
        viewPool.setMaxRecycledViews(0, 10);

        initListData();
    }

    private void initListData() {
        //线性布局
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // This helper instance is used by the first adapter below; each other adapter gets its own.
        linearLayoutHelper.setItemCount(1);
        mTitleList.add("已关联M25的设备");
        mUnrelevanceTitleList.add("未关联M25的设备");
        // With these fixed entries the linked section has one item and the unlinked section six.
        mList.add("X50");
        mUnrelevanceList.add("X50");
        mUnrelevanceList.add("X50");
        mUnrelevanceList.add("X50");
        mUnrelevanceList.add("X50");
        mUnrelevanceList.add("X50");
        mUnrelevanceList.add("X50");
        //设置适配器
        LinkageEquipmentAdapter linkageEquipmentAdapter = new LinkageEquipmentAdapter(this, mList, linearLayoutHelper);
        LinkageEquipmentAdapter linkageEquipmentAdapter2 = new LinkageEquipmentAdapter(this, mUnrelevanceList, new LinearLayoutHelper());
        LinkageEquipmentTitleAdapter linkageEquipmentTitleAdapter = new LinkageEquipmentTitleAdapter(this, mUnrelevanceTitleList, new LinearLayoutHelper());
        LinkageEquipmentTitleAdapter checkedTitleAdapter = new LinkageEquipmentTitleAdapter(this, mTitleList, new LinearLayoutHelper());
        //判断数据状态
        if (mList.size() > 0) {
            quietLinkageEquipmentLayout.setVisibility(View.GONE);
            // Order: linked title, linked items, unlinked title, unlinked items.
            adapters.add(checkedTitleAdapter);
            adapters.add(linkageEquipmentAdapter);
            adapters.add(linkageEquipmentTitleAdapter);
            adapters.add(linkageEquipmentAdapter2);
            // The adapter is created and set only in this branch, so in the empty case the
            // RecyclerView has none.
            adapter = new DelegateAdapter(layoutManager, false);
            adapter.setAdapters(adapters);
            recyclerView.setAdapter(adapter);
        } else {
            quietLinkageEquipmentLayout.setVisibility(View.VISIBLE);
        }
    }

}
