/*
 * Shows one device's timing scenes as a swipeable list loaded from AliAPI for the iotId passed in
 * the intent. Each row has a toggle switch, a tap that opens the detail screen and a swipe-out
 * delete item, and the toolbar has an add button. onInit sets up the views and recycler,
 * onInitData reads the id and starts a refresh, and each refresh runs queryData to fill the
 * adapter. A toggle fetches the scene detail and sends it back with the enable flag flipped, a
 * delete goes through a confirmation dialog, and a TimingUpdateEvent reloads the list. Every
 * request except the toggle is bound to the DESTROY event; the toggle's subscription is kept in
 * observer.
 */
package com.belderix.project352.activity.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.event.TimingUpdateEvent;
import com.belderix.project352.model.timing.CronModel;
import com.belderix.project352.model.timing.SceneBean;
import com.belderix.project352.model.timing.SceneDetailModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.ConsumerError;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.CronUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.HandleDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备定时列表
 */
public class DeviceTimingActivity extends BaseRecyclerActivity implements OnItemMenuClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHandle)
    ImageView ivHandle;
    private String iotId;
    /**
     * Subscription of the latest toggle request from updateTiming; paired with observerPosition so
     * that a repeated toggle of the same row can cancel the earlier one.
     */
    Disposable observer;
    /**
     * Adapter position of the row whose toggle request is held in observer.
     */
    private int observerPosition = -1;
    /**
     * Created on the first delete swipe and reused afterwards, so its confirm callback is
     * registered once.
     */
    private HandleDialog handleDialog;
    /**
     * Adapter position picked in the swipe menu; deleteTiming reads it when the dialog is
     * confirmed and again when the response arrives.
     */
    private int deletePosition;
    /**
     * Used both as the page size of the list request and as the add button's limit, so the list
     * request asks for at most 50 scenes.
     */
    private int maxTimingNum = 50;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onInit() {
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        tvTitle.setText(getString(R.string.timing_setting));
        ivHandle.setVisibility(View.VISIBLE);
        ivHandle.setImageResource(R.mipmap.add);
        ivHandle.setContentDescription(getString(R.string.timing_add));

        // Every row gets one right-side delete item that is 70dp wide and fills the row height;
        // viewType is ignored, so all rows share the same menu.
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            int width = getResources().getDimensionPixelSize(R.dimen.layout_70dp);
            rightMenu.addMenuItem(new SwipeMenuItem(activity).setBackgroundColor(ContextCompat.getColor(activity, R.color.colorFF6060))
                    .setText(getString(R.string.common_delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        });
        recyclerView.setOnItemMenuClickListener(this);

        // Rows are SceneBean items drawn by DeviceTimingViewHolder in a vertical list;
        // pull-to-refresh is on and load-more is off because the whole list comes from one request
        // of up to maxTimingNum items.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(SceneBean.class, DeviceTimingViewHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(true)
                .enableLoadMore(false)
                .build();
        buildConfig(config);
    }


    @Override
    protected void onInitData() {
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        // autoRefresh leads to onRefresh, which issues the first queryData call, so iotId has to
        // be read before it.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        queryData();
    }

    /**
     * 获取设备定时列表
     */
    private void queryData() {
        // Requests page 1 with a page size of maxTimingNum (50).
        AliAPI.getInstance().findSceneTimingList(iotId, 1, maxTimingNum)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    onHandleFinish();
                    emptyHandle(R.mipmap.timing_no, R.string.timing_no);
                })
                .subscribe(new CommonObserver<String>() {

                    @Override
                    public void onNext(String s) {
                        // A response without a "scenes" key adds nothing, which leaves the empty
                        // state to emptyHandle.
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.containsKey("scenes")) {
                            List<SceneBean> list = JSONArray.parseArray(jsonObject.getString("scenes"), SceneBean.class);
                            adapter.addAll(list);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The footer is added only when there are items and no footer yet, so
                        // repeated refreshes do not stack footers.
                        if (adapter.getItemCount() > 0 && recyclerView.getFooterCount() == 0) {
                            View footerView = LayoutInflater.from(activity).inflate(R.layout.item_footer_delete_tip, recyclerView, false);
                            recyclerView.addFooterView(footerView);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (e instanceof MxException) {
                            MxException exception = ((MxException) e);
                            int errorCode = exception.getCode();
                            // An authorization error or an invalid device binding is posted as a
                            // device deletion for iotId and shows no toast. Other MxException
                            // codes show the server message, and other errors show nothing here.
                            if (errorCode == AliResponseCode.ERR_AUTH || errorCode == AliResponseCode.INVALID_DEVICE_BIND) {
                                EventBus.getDefault().post(new DeviceUpdateEvent(EventConstant.DEVICE_DELETE, iotId));
                                return;
                            }
                            ToastUtil.showShortToast(activity, exception.getMsg());
                        }
                    }
                });
    }

    /**
     * Any TimingUpdateEvent delivered here reloads the list on the main thread; super.onRefresh
     * receives null on this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(TimingUpdateEvent info) {
        onRefresh(null);
    }

    @OnClick({R.id.ivBack, R.id.ivHandle})
    public void click(View view) {
        if (R.id.ivBack == view.getId()) {
            onBackPressed();
        } else {
            // The limit is checked against the adapter's item count, so with 50 rows the add
            // button shows a limit toast instead of opening the detail screen.
            if (adapter.getItemCount() >= maxTimingNum) {
                ToastUtil.showShortToast(activity, "定时任务已达上限～");
                return;
            }
            // The detail screen gets all of this screen's extras, including INTENT_IOT_ID, plus
            // INTENT_KEY2. The add button sets it to an empty string, while a row tap sets it to
            // the scene id.
            Bundle bundle = new Bundle();
            bundle.putAll(getIntent().getExtras());
            bundle.putString("INTENT_KEY2", "");
            toActivity(DeviceTimingDetailActivity.class, bundle);
        }
    }

    @Override
    public void onItemClick(int position, View view) {

        SceneBean sceneBean = (SceneBean) adapter.getItem(position);
        // Only the switch toggles the scene; any other clicked view of the row opens its detail
        // screen.
        if (R.id.switchButton == view.getId()) {
            // 开启或者关闭状态
            updateTiming(position, sceneBean);
        } else {
            Bundle bundle = new Bundle();
            bundle.putAll(getIntent().getExtras());
            bundle.putString("INTENT_KEY2", sceneBean.getId());
            toActivity(DeviceTimingDetailActivity.class, bundle);
        }
    }


    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        // The position is stored before the dialog shows because the dialog callback takes no
        // arguments.
        deletePosition = adapterPosition;
        menuBridge.closeMenu();
        if (handleDialog == null) {
            handleDialog = new HandleDialog(activity, getString(R.string.device_timing_delete_hint));
            handleDialog.setDialogClickListener(() -> deleteTiming());
        }
        handleDialog.show();
    }

    /**
     * 删除定时任务
     */
    private void deleteTiming() {
        // The scene is looked up by deletePosition when the user confirms, not when the menu item
        // was tapped.
        SceneBean sceneBean = (SceneBean) adapter.getItems().get(deletePosition);
        AliAPI.getInstance().deleteSceneTiming(iotId, sceneBean.getId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onComplete() {
                        ToastUtil.showShortToast(activity, R.string.common_delete_success);
                        // Removes the row at the stored position, then runs emptyHandle again so
                        // the empty placeholder appears once the last row is gone.
                        adapter.remove(deletePosition);
                        // 初始化空页面
                        emptyHandle(R.mipmap.timing_no, R.string.timing_no);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (e instanceof MxException) {
                            MxException exception = ((MxException) e);
                            int errorCode = exception.getCode();
                            // ERR_PARAM is handled like success: the row is removed and the
                            // success toast shown. Other MxException codes show the server
                            // message, and non-MxException errors show the generic failure text.
                            if (errorCode == AliResponseCode.ERR_PARAM) {
                                ToastUtil.showShortToast(activity, R.string.common_delete_success);
                                adapter.remove(deletePosition);
                                // 初始化空页面
                                emptyHandle(R.mipmap.timing_no, R.string.timing_no);
                            } else {
                                ToastUtil.showShortToast(activity, exception.getMsg());
                            }
                        } else {
                            ToastUtil.showShortToast(activity, R.string.common_delete_fail);
                        }
                    }
                });
    }

    /**
     * 更新定时任务
     */
    private void updateTiming(int updatePosition, SceneBean sceneBean) {
        // The target state is taken from the bean before any request, e.g. an enabled scene gives
        // enable = false. The bean itself changes only after the update succeeds.
        boolean enable = !sceneBean.isEnable();
        // Cancels an earlier toggle of the same row still in flight, so only the latest request updates that row.
        if (observer != null && !observer.isDisposed() && observerPosition == updatePosition) {
            observer.dispose();

        }
        // Recording the position here lets the next toggle of this same row dispose this request.
        observerPosition = updatePosition;
        observer = AliAPI.getInstance().getSceneTimingInfo(iotId, sceneBean.getId())
                .onTerminateDetach()
                .flatMap(s -> {
                    SceneDetailModel detailModel = JSON.parseObject(s, SceneDetailModel.class);
                    // Only the first trigger item's cron is read and, for one-off schedules,
                    // rewritten.
                    CronModel cronModel = CronUtils.cron2CronBean(detailModel.getTriggerBean().getItems().get(0).getParams().getCron());
                    // A cron with no week days is rebuilt from its begin minute and hour alone
                    // before it is sent back; a cron with week days is sent unchanged.
                    if (cronModel.getWeeks() == null || cronModel.getWeeks().length == 0) {
                        // 一次性策略
                        String cron = CronUtils.getCronByMinHourWeek(cronModel.getBeginMin(), cronModel.getBeginHour(), null);
                        detailModel.getTriggerBean().getItems().get(0).getParams().setCron(cron);
                    }

                    // The trigger and action beans are turned into maps for the update call, which
                    // also resends the list row's name and description.
                    Map<String, Object> params1 = CronUtils.toMapTriggerList(detailModel.getTriggerBean());
                    List<Map<String, Object>> params2 = CronUtils.toMapActionList(detailModel.getActionBeans());

                    return AliAPI.getInstance().sceneTimingUpdate(iotId, sceneBean.getId(), enable, sceneBean.getName(), sceneBean.getDescription(), params1, params2);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // On success the bean's enable flag takes the computed value and only that row
                    // is redrawn.
                    sceneBean.setEnable(enable);
                    adapter.notify(updatePosition);
                }, new ConsumerError() {
                    @Override
                    public void onFail(Throwable e) {
                        // Only MxException failures show a toast; on any failure the bean and row
                        // keep their previous state.
                        if (e instanceof MxException) {
                            ToastUtil.showShortToast(activity, ((MxException) e).getMsg());
                        }
                    }
                });
    }
}
