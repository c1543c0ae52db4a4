/*
 * Lists pending device errors. Without an iot id extra, it fetches every error, then the bound
 * device list from AliAPI, and keeps only the errors whose device appears in that list, labelled
 * with that device's name. With an iot id, it fetches that device's errors and labels them with
 * the device name passed in. Rows are drawn by WaitViewHolder, and a tap opens WaitDetailActivity
 * with the product key, device name and error code. An empty result shows the empty-state image
 * and text.
 */
package com.belderix.project352.activity.mine.wait;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.device.AliDeviceResponseModel;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.mine.WaitModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.widget.SpacesItemDecoration;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitActivity extends BaseRecyclerActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private String iotId;
    /**
     * Errors from the first request. They are written inside the flatMap and read later in onNext
     * when joined with the device list.
     */
    private List<WaitModel.WaitInfo> errors;
    private Map<String, String> deviceNameMap = new HashMap<>();

    @Override
    protected void onInit() {
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);

        tvTitle.setText(R.string.drawer_wait);

        // Refresh and load-more are off, so the list is filled only once, from onInitData.
        buildConfig(new RecyclerConfig.Builder()
                .bind(WaitModel.WaitInfo.class, WaitViewHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .decoration(new SpacesItemDecoration(2, 0))
                .enableRefresh(false)
                .enableLoadMore(false)
                .build());

        // Read here and used by onInitData, which relies on this having run first.
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
    }

    @Override
    protected void onInitData() {
        if (TextUtils.isEmpty(iotId)){
            findEvent();
        }else {
            findEventByIotId();
        }
    }

    private void findEvent(){
        // Both requests stop delivering once the activity is destroyed.
        Network.createMxAPIService().getError()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ResultModel<WaitModel>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResultModel<WaitModel> waitModelResultModel) throws Exception {

                        // Runs on an io thread, since subscribeOn(Schedulers.io()) applies
                        // upstream. An empty error list yields an empty stream, which goes
                        // straight to onComplete and the empty state.
                        errors = waitModelResultModel.getData().getErrors();
                        if (errors == null || errors.size() == 0){
                            return Observable.empty();
                        }else {
                            return AliAPI.getInstance().findBindDeviceList();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The device list arrives as a JSON string and is parsed with fastjson.
                        AliDeviceResponseModel responseModel = JSONObject.parseObject(s ,AliDeviceResponseModel.class);

                        List<WaitModel.WaitInfo> waitInfos = new ArrayList<>();

                        // Each error is matched to the first device with the same iot id, and
                        // errors whose device is not in the bound list are dropped. Example:
                        // errors for iot ids A and B, with only device A ("Lamp") bound, give one
                        // row: A labelled "Lamp".
                        for (WaitModel.WaitInfo info : errors){
                            for (DeviceModel deviceModel : responseModel.getData()){
                                if (info.getIot_id().equals(deviceModel.getIotId())){
                                    deviceModel.setFirmwareVersion(info.getDevice_version());
                                    info.setDeviceName(deviceModel.getDisplayName());
                                    waitInfos.add(info);
                                    break;
                                }
                            }
                        }

                        adapter.addAll(waitInfos);
                    }

                    @Override
                    public void onComplete() {
                        // Also reached when errors existed but none matched a bound device.
                        if (adapter.getItemCount() == 0) {
                            showEmpty(R.mipmap.wait_no, R.string.wait_list_no);
                        }
                    }
                });
    }

    private void findEventByIotId(){
        String deviceName = getIntent().getStringExtra("INTENT_KEY2");
        // applySchedulers and handleResult unwrap the response into the WaitModel payload that the
        // observer receives.
        Network.createMxAPIService().getError(iotId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<WaitModel>() {
                    @Override
                    public void onNext(WaitModel waitModel) {
                        // Every error gets the name passed under INTENT_KEY2, which is null if the
                        // caller set none.
                        for (WaitModel.WaitInfo info : waitModel.getErrors()){
                            info.setDeviceName(deviceName);
                        }
                        if (waitModel.getErrors().size() == 0){
                            showEmpty(R.mipmap.wait_no, R.string.wait_list_no);
                        }else {
                            adapter.addAll(waitModel.getErrors());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);

        // The extras use the keys WaitDetailActivity reads: product key, device name and error
        // code.
        WaitModel.WaitInfo info = (WaitModel.WaitInfo) adapter.getItem(position);

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY1", info.getProduct_key());
        bundle.putString("INTENT_KEY2", info.getDeviceName());
        bundle.putString("INTENT_KEY3", info.getError_code());
        toActivity(WaitDetailActivity.class, bundle);
    }

    @OnClick({R.id.ivBack})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_common_list;
    }
}
