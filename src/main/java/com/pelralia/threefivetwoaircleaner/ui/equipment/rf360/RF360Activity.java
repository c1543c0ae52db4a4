/*
 * Runs an equipment screen whose layout extends under the status bar, with its views bound through
 * ButterKnife and two looping frame animations. onCreate sets the window flags, inflates the
 * layout, binds the views and then calls initView, which creates both animations. The animations
 * are then driven by the activity lifecycle: paused in onPause, restarted in onResume when they
 * report being paused, and released in onDestroy. Of the header icons, back closes the screen and
 * more opens EquipmentSettingActivity.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.rf360;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceListItem;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.EquipmentSettingActivity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.task.RF360Task;
import com.pelralia.threefivetwoaircleaner.util.AnimationUtil;
import com.pelralia.threefivetwoaircleaner.widget.FrameAnimation;

import java.util.List;

public class RF360Activity extends BaseActivity implements RF360Task.View {
    @BindView(R.id.top_status_view)
    View topStatusView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.pm25_title)
    TextView pm25Title;
    @BindView(R.id.pm25_indicator)
    TextView pm25Indicator;
    @BindView(R.id.pm25_value)
    TextView pm25Value;
    @BindView(R.id.equipment_air_level)
    ImageView equipmentAirLevel;
    @BindView(R.id.equipment_about_anim_image)
    ImageView equipmentAboutAnimImage;
    @BindView(R.id.pm25_mid_title)
    TextView pm25MidTitle;
    @BindView(R.id.pm25_mid_indicator)
    TextView pm25MidIndicator;
    @BindView(R.id.pm25_mid_value)
    TextView pm25MidValue;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.data_title)
    TextView dataTitle;


    private FrameAnimation airLevelAnim;
    private FrameAnimation equipmentAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout flags are set before setContentView, so the content is laid out under the
        // status bar from its first pass.
        super.onCreate(savedInstanceState);
        //内容延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_rf360);
        // Binding must come after setContentView because the binder looks views up in the window's
        // decor view, and any required id missing at that point makes the lookup fail.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        // Because the content sits under the status bar, topStatusView is handed to the
        // BaseActivity helper together with that bar's height.
        setStatusBarHeight(topStatusView);

        //空气等级动画
        airLevelAnim = AnimationUtil.startAnimation(this, equipmentAirLevel, R.array.level6, 50, true);
        // Both animation fields are assigned only here. onPause and onResume dereference them
        // without null checks, so this must run in onCreate.
        equipmentAnim = AnimationUtil.startAnimation(this, equipmentAboutAnimImage, R.array.g30DeviceCycleAnim, 50, true);
    }

    @Override
    public String getDescription() {
        return "G30设备首页";
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pause both animations while the screen is not in front. onResume restarts only those
        // reported as paused.
        airLevelAnim.pauseAnimation();
        equipmentAnim.pauseAnimation();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each animation is checked separately, so one that is not reported as paused is left
        // alone rather than restarted.
        if (airLevelAnim.isPause()) {
            airLevelAnim.restartAnimation();
        }
        if (equipmentAnim.isPause()) {
            equipmentAnim.restartAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These null checks let teardown go on when an animation field was never assigned.
        if (airLevelAnim != null) {
            airLevelAnim.release();
        }

        if (equipmentAnim != null) {
            equipmentAnim.release();
        }
    }

    @Override
    public void updateListView(List<DeviceListItem> list, boolean isShow) {

    }

    @Override
    public void onDeleteDevice(int groupPosition, int childPosition) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void setRefreshing(boolean isRefresh) {

    }


    /**
     * The binding routes clicks on all three views here through a debouncing listener, so the view
     * id is the only thing that tells the cases apart.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                break;
            case R.id.iv_more:
                // The settings screen is opened with this activity as the context and the literal
                // 2L as its second argument.
                EquipmentSettingActivity.jumpToThis(this, 2L);
                break;
        }
    }
}
