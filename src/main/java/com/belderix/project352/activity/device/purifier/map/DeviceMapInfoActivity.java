/*
 * Shows a map of devices with water readings. onCreate connects the map view to the activity
 * lifecycle, installs one reusable info window, then asks the network for device map info. Each
 * returned entry that has both coordinates becomes a flat marker whose snippet holds its readings.
 * The info window adapter copies a tapped marker's snippet into the shared text view. The
 * overridden lifecycle methods pass onResume, onPause and onDestroy on to the map view.
 */
package com.belderix.project352.activity.device.purifier.map;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.model.device.DeviceMapModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.StatusBarUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DeviceMapInfoActivity extends BaseActivity {

    /**
     * Filled in onCreate before anything else uses it, so it is null until then.
     */
    private MapView mapView;
    /**
     * Text view inside the single inflated info window view. Every marker shares it, so its text
     * is rewritten on each getInfoWindow call.
     */
    private TextView tvMarketContent;
    /**
     * Controller taken from mapView in onCreate. Markers and the camera are driven through it.
     */
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up right after super.onCreate, so the content layout must already be
        // set by then. Otherwise mapView is null and the next call throws.
        mapView = this.findViewById(R.id.map_view);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("水质地图");

        // Inflated once with no parent. The same view instance is returned for every marker's info
        // window.
        View view = View.inflate(this,R.layout.pop_map_market_window,null);
        tvMarketContent = view.findViewById(R.id.tv_content);
        //为amap设置自定义信息窗口

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            // A non-null view returned here becomes the whole info window, so getInfoContents is
            // not used. The snippet is copied in first because the view is shared.
            @Override
            public View getInfoWindow(Marker marker) {
                tvMarketContent.setText(marker.getSnippet());
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // bindUntilEvent ends the stream when the activity emits DESTROY. applySchedulers and
        // handleResult are the base class's transformers. observeOn brings onNext back to the main
        // thread, where the marker and camera calls run.
        Network.createMxAPIService().getDeviceMapInfo()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<List<DeviceMapModel.DeviceMapInfo>>() {
                    @Override
                    public void onNext(List<DeviceMapModel.DeviceMapInfo> deviceMapInfos) {
                        LatLng latLng;
                        // An empty list adds no markers and leaves the camera where it was.
                        for (int i = 0; i < deviceMapInfos.size(); i++) {
                            DeviceMapModel.DeviceMapInfo info = deviceMapInfos.get(i);

                            // Entries missing either coordinate are skipped entirely, including
                            // for the camera move below.
                            if (info.getLatitude() != null && info.getLongitude() != null) {
                                latLng = new LatLng(info.getLatitude(), info.getLongitude());
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(latLng);
                                // Each reading that is present adds one labelled value followed by
                                // a blank line, in the order inlet TDS, outlet TDS, inlet
                                // temperature. For example, with only inlet TDS 120 and
                                // temperature 25 the snippet holds two entries; with no property
                                // it is empty.
                                StringBuilder sb = new StringBuilder();
                                if (info.getProperty() != null) {
                                    if (info.getProperty().getRawWaterTDS() != null) {
                                        sb.append("进水TDS：" + info.getProperty().getRawWaterTDS().getValue()).append("\n\n");
                                    }
                                    if (info.getProperty().getFinishedWaterTDS() != null) {
                                        sb.append("出水TDS：" + info.getProperty().getFinishedWaterTDS().getValue()).append("\n\n");
                                    }
                                    if (info.getProperty().getWaterTemperature() != null) {
                                        sb.append("进水温度：" + info.getProperty().getWaterTemperature().getValue()).append("\n\n");
                                    }
                                }
                                // The title is left empty because the custom window shows only the
                                // snippet.
                                markerOptions.title("").snippet(sb.toString());
                                tvMarketContent.setText(sb.toString());
                                // The icon bitmap is decoded again for each marker. setFlat makes
                                // the marker lie flat on the map surface.
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_layer_0)));
                                markerOptions.setFlat(true);
                                aMap.addMarker(markerOptions);
                                // The camera centres only on index 0, so if the first entry lacks
                                // coordinates the camera never moves.
                                if (i == 0) {
                                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                                }
                            }
                        }
                    }

                    // onComplete, onFail and onError only defer to CommonObserver's own handling.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }
    @Override
    protected void onInit() {
        // Status bar styling happens in onInit, separate from the map setup in onCreate.
        StatusBarUtil.darkMode(activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_purifier_map;
    }

    /**
     * Left empty because the data load happens in onCreate.
     */
    @Override
    protected void onInitData() {

    }
}
