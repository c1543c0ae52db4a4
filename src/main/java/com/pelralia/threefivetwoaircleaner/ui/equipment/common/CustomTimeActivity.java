/*
 * Shows the seven weekdays in a RecyclerView laid out with the vlayout library. A
 * VirtualLayoutManager hosts a DelegateAdapter whose only sub-adapter is a CustomTimeAdapter
 * backed by a LinearLayoutHelper. onCreate binds the views, builds the list, and then registers an
 * item click listener that logs the adapter's map of choices as JSON. The order matters: the
 * listener goes onto mAdapter, which exists only after initRecyclerView has run initListData.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter.CustomTimeAdapter;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 自定义时间
 */
public class CustomTimeActivity extends BaseActivity {
    private static final String TAG = "CustomTimeActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    DelegateAdapter adapter;
    VirtualLayoutManager layoutManager;
    /**
     * Sub-adapters handed to the DelegateAdapter; here it holds only mAdapter.
     */
    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    private CustomTimeAdapter mAdapter;
    /**
     * Backing strings for the adapter, filled once in initListData. The adapter receives this list
     * object itself.
     */
    private List<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_time);

        ButterKnife.bind(this);

        initRecyclerView();
        initListener();
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Gives the RecyclerView its own pool, which keeps up to ten recycled views of view type 0
        // for reuse while scrolling.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        initListData();
    }

    private void initListData() {
        //添加星期
        mList.add("周一");
        mList.add("周二");
        mList.add("周三");
        mList.add("周四");
        mList.add("周五");
        mList.add("周六");
        mList.add("周日");

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setItemCount(5);
        mAdapter = new CustomTimeAdapter(this, mList, linearLayoutHelper);

        adapters.add(mAdapter);
        //initialize DelegateAdapter
        adapter = new DelegateAdapter(layoutManager, false);
        adapter.setAdapters(adapters);
        //initialize RecyclerView
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        // mAdapter must already exist, so this runs only after initRecyclerView.
        mAdapter.setOnItemClickListener(new CustomTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Map<String, Boolean> map) {
                // The map holds a Boolean for each string key, and it is serialized with Gson only
                // so it can be logged.
                LogUtils.e(TAG, "onItemClick: " + new Gson().toJson(map));
            }
        });
    }

    @Override
    public String getDescription() {
        return "自定义时间页面";
    }
}
