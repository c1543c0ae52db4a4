/*
 * Lists the user's owned devices that have status 1 and lets each one start a firmware upgrade,
 * updating its row and a header message as upgrade events arrive. onInitData fills the list from
 * the bound-device response and builds two maps keyed by iotId: indexMap gives each device's row
 * position, and deviceUpgrade records whether that device currently has an upgrade announced or
 * unresolved. Tapping a row's update view sends an OTA request for that one device.
 * forwardUpgradeState, fed through EventBus, moves rows between upgrade states and switches the
 * header between the new-version and up-to-date messages based on deviceUpgrade. Both maps are
 * created only in onInitData, so they must exist before any event is handled.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.event.ForwardEvent;
import com.belderix.project352.model.device.AliDeviceResponseModel;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.mine.HardVersionModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckHardActivity extends BaseRecyclerActivity {

    private static final String TAG = CheckHardActivity.class.getSimpleName();
    @BindView(R.id.ivNewVersion)
    ImageView ivNewVersion;


    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.tvTitle)
    protected TextView tvTitle;

    /**
     * Row position of each listed device, keyed by iotId; events for ids not in this map are
     * ignored.
     */
    private Map<String, Integer> indexMap;
    /**
     * For each device, true while an upgrade is announced or has failed, and false once it is up
     * to date or before any event. The header shows up-to-date only when no value is true.
     */
    private Map<String, Boolean> deviceUpgrade;

    @BindView(R.id.tvVersionMsg)
    TextView tvVersionMsg;

    @Override
    protected void onInit() {
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        tvTitle.setText(R.string.setting_check_hard);
        // Rows are HardVersionModel items shown by HardVersionHolder in a linear list, with
        // refresh and load-more both turned off, so the list is filled only by onInitData.
        buildConfig(new RecyclerConfig.Builder()
                .bind(HardVersionModel.class, HardVersionHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .enableLoadMore(false)
                .build()
        );
    }

    @Override
    protected void onInitData() {
        // Both maps are recreated before the request, so they start empty for this load.
        deviceUpgrade = new HashMap<>();
        indexMap = new HashMap<>();
        AliAPI.getInstance().findBindDeviceList()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        AliDeviceResponseModel response = JSONObject.parseObject(s, AliDeviceResponseModel.class);
                        List<HardVersionModel> list = new ArrayList<>();
                        int index = 0;
                        // Only devices that are owned and have status 1 are listed. index counts
                        // only kept devices, so it equals each device's position in the list that
                        // addAll appends in order. For example, with owned status-1 devices A and
                        // C and an unowned B between them, A maps to 0 and C to 1.
                        for (DeviceModel model : response.getData()) {
                            if (model.isOwned()) {
                                if (model.getStatus() == 1) {
                                    list.add(new HardVersionModel(model.getIotId(), model.getDisplayName()));
                                    indexMap.put(model.getIotId(), index);
                                    deviceUpgrade.put(model.getIotId(), false);
                                    index++;
                                }
                            }
                        }
                        adapter.addAll(list);
                    }
                });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forwardUpgradeState(ForwardEvent event) {
        // Events arriving while the activity is finishing are dropped.
        if (isFinishing()) return;
        String iotId = event.getIotId();
        // A null check comes before unboxing, because assigning a missing Integer to an int would
        // throw.
        if (indexMap.get(iotId) != null) {
            int position = indexMap.get(iotId);
            HardVersionModel hardVersionModel = (HardVersionModel) adapter.getItem(position);
            int status = event.getUpgradeStatus();

            // Status 0 and 1 mark the device true and switch the header to the new-version message
            // and icon; the row itself is set to 1 and redrawn only when event.isNotify() is true.
            // Status values other than 0 to 4 change nothing.
            switch (status) {
                case 0:
                case 1:
                    if (event.isNotify()){
                        hardVersionModel.setUpgradeStatus(1);
                        adapter.notify(position);
                    }
                    tvVersionMsg.setText(R.string.setting_version_hard_new);
                    ivNewVersion.setImageResource(R.mipmap.upgrade);
                    deviceUpgrade.put(iotId,true);

                    break;
                // Status 2 and 3 reset the row to 0 and show a failure toast, yet keep the device
                // marked true, so the header keeps the new-version message.
                case 2:
                case 3:
                    // 更新失败
                    hardVersionModel.setUpgradeStatus(0);
                    adapter.notify(position);
                    ToastUtil.showLongToast(activity, hardVersionModel.getName()+"更新失败");
                    deviceUpgrade.put(iotId,true);
                    break;
                // Status 4 copies the row's version into its current version, marks the device
                // false and then counts the devices still marked true.
                case 4:
                    // 已升级最新
                    hardVersionModel.setUpgradeStatus(4);
                    hardVersionModel.setCurrentVersion(hardVersionModel.getVersion());
                    adapter.notify(position);
                    deviceUpgrade.put(event.getIotId(),false);
                    //更新完成后 需要判断是否都无升级版本
                    int count=0;
                    // For example, with A and C both true, C reaching status 4 leaves count at 1
                    // and the header unchanged; A reaching 4 after that gives 0 and switches the
                    // header to the up-to-date message and icon.
                    for(Map.Entry<String,Boolean>entry: deviceUpgrade.entrySet()){
                        if (entry.getValue()!=null&&entry.getValue()) {
                            count++;
                        }}

                    if (count<=0){
                        tvVersionMsg.setText(R.string.setting_version_hard);
                        ivNewVersion.setImageResource(R.mipmap.upgrade_success);
                    }
                    break;
            }
        }
    }


    @Override
    public void onItemClick(int position, View itemView) {
        final int i = itemView.getId();
        // Only clicks on a row's update view start an upgrade; other item clicks do nothing.
        if (i == R.id.tvUpdate) {
            HardVersionModel hardVersionModel = (HardVersionModel) adapter.getItem(position);
            List<String> iotIds = new ArrayList<>();
            iotIds.add(hardVersionModel.getIotId());
            // The OTA request carries just this row's iotId, and the position and model are
            // captured so the callback updates the same row.
            AliAPI.getInstance().updateOTA(iotIds)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        public void onNext(String s) {

                            // A reply marks the row as upgrading right away; forwardUpgradeState
                            // may change it further when events for this device arrive.
                            hardVersionModel.setUpgradeStatus(1);
                            adapter.notify(position);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the row keeps its current status and deviceUpgrade is not
                            // touched; only a toast with the device name is shown.
                            ToastUtil.showLongToast(activity, hardVersionModel.getName()+"更新失败");
                        }
                    });

        }
    }


    @OnClick({R.id.ivBack})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_check_hard;
    }


}
