/*
 * Lets the user choose a TDS alert threshold on a wheel whose first item is "not set", followed by
 * 5 to 150 in steps of 5, and writes it to the device identified by the intent's iotId. Wheel
 * index i stands for a threshold of i × 5 both when the incoming value is read and when the value
 * is sent. Pressing confirm sends the value through AliAPI and reports the result in a toast.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.belderix.project352.R;
import com.belderix.project352.adapter.ArrayWheelAdapter;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurifierSettingPureTDSActivity extends BaseToolbarActivity {
    @BindView(R.id.wheelview)
    WheelView wheelView;

    private String iotId;
    /**
     * Current wheel index; the threshold it stands for is this index times 5.
     */
    private int producePureTDSIndex;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_purifier_setting_pure_tds;
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.purifier_setting_produce_pure);
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        // Turns the passed threshold into an index, e.g. 35 gives 7; a value that is not a
        // multiple of 5 truncates, e.g. 37 also gives 7, and a missing extra gives 0.
        producePureTDSIndex = getIntent().getIntExtra("INTENT_KEY1", 0) / 5;
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.purifier_produce_pure_not_setting));
        // Adds 30 numeric items, so with "not set" the wheel has indices 0 to 30.
        for (int i = 5; i <= 150; ) {
            items.add(String.valueOf(i));
            i += 5;
        }
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(producePureTDSIndex);
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
        wheelView.setOnItemSelectedListener(index -> {
            producePureTDSIndex = index;
        });
        // Back closes the screen without sending anything.
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    @OnClick(R.id.tvConfirm)
    void click(View v) {
        setDeviceProperties(producePureTDSIndex);
    }

    protected void setDeviceProperties(int tds) {
        Map<String, Object> data = new HashMap<>();
        // Index 0 sends 0, which the settings screen shows as not set; index 30 sends 150.
        data.put("TDS_ALERT", tds * 5);
        AliAPI.getInstance().setDeviceProperties(iotId, data)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onComplete() {
                        // Success is reported on completion, not on each emitted value.
                        super.onComplete();
                        ToastUtil.showShortToast(PurifierSettingPureTDSActivity.this.activity, "设置成功");
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        // Server errors wrapped as MxException show their own message; any other
                        // failure shows a generic one.
                        if (e instanceof MxException) {
                            MxException exception = (MxException) e;
                            ToastUtil.showShortToast(PurifierSettingPureTDSActivity.this.activity, exception.getMsg());
                        } else {
                            ToastUtil.showShortToast(PurifierSettingPureTDSActivity.this.activity, R.string.common_fail);
                        }
                    }
                });
    }
}
