/*
 * Shows a list of help topics for one device type passed in the launch intent. initData reads
 * helpDoc.json from assets, parses it with Gson into a HelpModel, sets the toolbar title for the
 * type and fills mList with that type's entries for a ListView adapter. initListener then opens a
 * tapped entry's asset HTML in WebViewHelpActivity and posts a JumpEvent for the feedback link.
 * The shared type and mList fields carry state from initData to the listeners, so initData must
 * run first.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.event.JumpEvent;
import com.pelralia.threefivetwoaircleaner.ui.WebViewHelpActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter.HelpListAdapter;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.watermap352.ui.air.data.HelpData;
import com.pelralia.watermap352.ui.air.model.HelpModel;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName HelpListActivity
 * @Description 帮助列表
 */
public class HelpListActivity extends BaseActivity {
    private static final String TAG = "HelpListActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Read from the intent in initData, then passed on to the web page and to the feedback
     * JumpEvent.
     */
    String type;
    /**
     * The same list object is given to the adapter and indexed by click position, so its order
     * must match what the ListView shows.
     */
    private List<HelpData> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_list);
        // Binding must come before initData, which writes to tvToolbarTitle and listView.
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        initData();
        initListener();
    }

    @Override
    public String getDescription() {
        return "帮助页面";
    }

    /**
     * The type stored in the "type" extra is the key that initData uses for both the title and the
     * list.
     */
    public static void showHelpList(Activity activity, String type) {
        Intent intent = new Intent(activity, HelpListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    protected void initData() {
        String feedBackStr = getFeedbackInfo();
        Gson gson = new Gson();
        HelpModel model = gson.fromJson(feedBackStr, HelpModel.class);
        // Precondition: the extra must be present, because getTitle and getList switch on it and a
        // switch on a null String throws NullPointerException.
        type = getIntent().getStringExtra("type");
        String title = getTitle(type);
        tvToolbarTitle.setText(title);
        mList.addAll(getList(type, model));

        HelpListAdapter listAdapter = new HelpListAdapter(this, R.layout.item_help_list, mList);
        listView.setAdapter(listAdapter);
    }

    protected void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = "file:///android_asset/help/" + mList.get(position).filename;
                WebViewHelpActivity.toWeb(HelpListActivity.this, "帮助详情", url, type);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current type on the default EventBus; this screen does not handle the
                // jump itself, so any subscriber does.
                EventBus.getDefault().post(new JumpEvent(type));
            }
        });
    }

    /**
     * 读取assets中的helpDoc.json内容
     *
     * @return JSON字符串
     */
    private String getFeedbackInfo() {
        // Reads the asset line by line and joins the lines without separators. For example, the
        // lines "{" and "}" become "{}", which JSON parsing accepts because whitespace between
        // tokens is insignificant.
        InputStreamReader inputReader = null;
        try {
            inputReader = new InputStreamReader(getAssets().open("helpDoc.json"), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedReader bufReader = new BufferedReader(inputReader);
        String line = "";
        StringBuilder Result = new StringBuilder();
        try {
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            bufReader.close();
            inputReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Result.toString();
    }

    /**
     * Maps a type code to its display title and returns an empty string for any code not listed.
     */
    public String getTitle(String type){
        switch (type) {
            case "X50":
                return "X50空气净化器";
            case "X50S":
                return "X50S空气净化器";
            case "X60":
                return "X60空气净化器";
            case "X83":
                return "X83空气净化器";
            case "X83C":
                return "X83C空气净化器";
            case "X83CPLUS":
                return "X83Cplus空气净化器";
            case "G45":
                return "G45新风机";
            case "G30":
                return "G30新风机";
            case "FR360":
                return "FR360吊顶式 中央新风机";
            case "M25":
                return "M25检测仪";
        }
        return "";
    }

    /**
     * @param type 机器类型
     * @param helpModel json解析结果
     */
    public List<HelpData> getList(String type, HelpModel helpModel){
        // X83C shares the X83 list. Any unlisted type, including FR360, which does have a title,
        // gets a new empty list, so the screen shows no entries.
        switch (type) {
            case "X50":
                return helpModel.X50;
            case "X83":
                return helpModel.X83;
            case "X60":
                return helpModel.X60;
            case "M25":
                return helpModel.M25;
            case "X83C":
                return helpModel.X83;
            case "G30":
                return helpModel.G30;
            case "G45":
                return helpModel.G45;
            case "X50S":
                return helpModel.X50S;
            case "X83CPLUS":
                return helpModel.X83CPLUS;
        }
        return new ArrayList<>();
    }
}
