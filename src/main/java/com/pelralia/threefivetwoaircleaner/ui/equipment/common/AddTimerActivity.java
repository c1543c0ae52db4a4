/*
 * Lays out a timer form with repeat, start and end rows, and each row opens a bottom sheet when
 * tapped. Clicks arrive through the bound onViewClicked. The repeat row opens the repeat-setting
 * sheet, while the start and end rows both open the same time-select sheet. Each sheet is shown
 * through the support fragment manager under a fixed tag.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.widget.bottom.BottomTimeSelectFragment;
import com.pelralia.threefivetwoaircleaner.widget.bottom.BottomTimerRepeatSettingFragment;

import java.util.Calendar;

//添加定时
public class AddTimerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.tv_repeat_title)
    TextView tvRepeatTitle;
    @BindView(R.id.tv_repeat_content)
    TextView tvRepeatContent;
    @BindView(R.id.fl_repeat_layout)
    FrameLayout flRepeatLayout;
    @BindView(R.id.tv_start_title)
    TextView tvStartTitle;
    @BindView(R.id.tv_start_content)
    TextView tvStartContent;
    @BindView(R.id.fl_start_layout)
    FrameLayout flStartLayout;
    @BindView(R.id.tv_end_title)
    TextView tvEndTitle;
    @BindView(R.id.tv_end_content)
    TextView tvEndContent;
    @BindView(R.id.fl_end_layout)
    FrameLayout flEndLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_timer);

        // Has to follow setContentView, because binding looks the views up in the window.
        ButterKnife.bind(this);

        //初始化数据
        initData();
    }

    private void initData() {
        Calendar c = Calendar.getInstance();
    }

    @Override
    public String getDescription() {
        return "添加定时设置";
    }

    /**
     * 显示选择周期对话框
     */
    private void showTimerRepeatDialog() {
        // The tag string is the key the fragment manager stores this sheet under.
        BottomTimerRepeatSettingFragment fragment = BottomTimerRepeatSettingFragment.newInstance();
        fragment.show(getSupportFragmentManager(),"BottomTimerRepeatSettingFragment");
    }

    /**
     * 显示开始时间对话框
     */
    private void showStartTimeDialog() {
        // Used only by the start row; the end row builds the same sheet inline.
        BottomTimeSelectFragment selectFragment = BottomTimeSelectFragment.newInstance();
        selectFragment.show(getSupportFragmentManager(),"BottomTimeSelectFragment");
    }

    @OnClick({R.id.fl_repeat_layout, R.id.fl_start_layout, R.id.fl_end_layout})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Dispatches on the clicked view's id. Any id other than the three rows falls through and
        // does nothing.
        if (id == R.id.fl_repeat_layout) {
            showTimerRepeatDialog();
        } else if (id == R.id.fl_start_layout) {
            showStartTimeDialog();
        } else if (id == R.id.fl_end_layout) {
            // The end row builds the same time-select sheet under the same tag as the start row,
            // so the two rows pass nothing that tells them apart.
            BottomTimeSelectFragment.newInstance().show(getSupportFragmentManager(),"BottomTimeSelectFragment");
        }
    }
}
