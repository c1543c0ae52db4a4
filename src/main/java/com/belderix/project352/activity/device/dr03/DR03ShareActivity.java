/*
 * Fills a device share screen from data passed in the launching Intent, then refreshes one value
 * from the network. onInit reads a ShareBean, a device id and an optional product name, and writes
 * titles and bean values into views that the companion binding class has already injected. It then
 * starts an asynchronous request for hourly PM2.5 statistics. When a non-empty reply arrives on
 * the main thread, its last entry replaces the value first taken from getPmOut.
 */
package com.belderix.project352.activity.device.dr03;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.merge.model.ShareBean;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.ShareActivity;
import com.belderix.project352.model.device.DeviceAmountModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DR03ShareActivity extends ShareActivity {

    @BindView(R.id.layContentShow)
    View layContentShow;
    @BindView(R.id.aqiBackground)
    ImageView aqiBackground;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvShareValue1)
    TextView tvShareValue1;
    @BindView(R.id.tvShare2)
    TextView tvShare2;
    @BindView(R.id.tvShareValue2)
    TextView tvShareValue2;
    @BindView(R.id.tvOutdoor)
    TextView tvOutdoorPm25;
    @BindView(R.id.tvOutdoorValue)
    TextView tvOutdoorPm25Value;
    @BindView(R.id.tvIndoorPm25)
    TextView tvIndoorPm25;
    @BindView(R.id.tvMoreValue2)
    TextView tvIndoorPm25Value;

    @BindView(R.id.tv_hcho_value_1)
    TextView tvHchoValue1;
    @BindView(R.id.tv_hcho_title_1)
    TextView tvHcchoTitle1;
    @BindView(R.id.tv_tem_value_1)
    TextView tvTemValue1;
    @BindView(R.id.tv_tem_title_1)
    TextView tvTemTitle1;
    @BindView(R.id.tv_hcho_value)
    TextView tvHchoValue;
    @BindView(R.id.tv_hcho_title)
    TextView tvHcchoTitle;
    @BindView(R.id.tv_tem_value)
    TextView tvTemValue;
    @BindView(R.id.tv_tem_title)
    TextView tvTemTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    String va1 = "10";
    private ShareBean shareBean;
    private String iotId;

    @Override
    protected int getContentLayout() {
        // Every id bound in this class must exist in this layout, because the binding class uses
        // required lookups that throw when an id is missing.
        return R.layout.activity_share_air_x66;
    }


    @Override
    protected void onInit() {
        super.onInit();
        // Precondition: the Intent must carry a ShareBean under "shareBean", since later lines
        // call its getters directly and a missing extra ends in a NullPointerException.
        shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        iotId = getIntent().getStringExtra("iotId");
        String productName = getIntent().getStringExtra("productName");
        // An absent or empty product name leaves the layout's own hint text in place.
        if (!TextUtils.isEmpty(productName)) {
            tvHint.setText(productName);
        }
        tvHcchoTitle.setText("室内PM2.5");
        tvTemTitle.setText("室内温度℃");
        // Shown at once from the bean; the network reply below may overwrite it.
        tvShareValue1.setText(shareBean.getPmOut());
        // 65535 means the device has no indoor PM2.5 reading
        if (shareBean.getPmIn().equals("65535")) {
            // Shows "--" in place of the sentinel; the test is an exact string match, so a form
            // such as "65535.0" would be displayed as is.
            tvHchoValue.setText("--");
        } else {
            tvHchoValue.setText(shareBean.getPmIn());
        }
        tvTemValue.setText(shareBean.getTem());
        tvShareValue2.setText(shareBean.getHum());
        // Requests the device's PM2.5 statistics with the arguments "hour" and 24. The work runs
        // on the io scheduler and results come back on the main thread, so onNext may touch views.
        Network.createMxAPIService().findDeviceLocalPM25(iotId, "hour", 24)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel deviceAmountModel) {
                        int size = deviceAmountModel.getStatistics().size();
                        // An empty statistics list keeps the bean's outdoor value on screen.
                        if (size == 0) {
                            return;
                        }
                        // Takes the last list entry; with 24 entries, size - 1 gives index 23.
                        int pm25 = deviceAmountModel.getStatistics().get(size - 1).getPm25();
                        tvShareValue1.setText(pm25 + "");
                        Log.e("devuser", pm25 + "");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base observer's error handling runs, and the bean value stays
                        // shown.
                        super.onError(e);
                    }
                });

    }
}
