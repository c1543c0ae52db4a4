/*
 * Lists pairable products in a three-column grid, grouped under full-width category headers. The
 * list comes from one AliAPI request. Each recognised product key gets a bundled image, and
 * unknown keys are dropped. Tapping a product stores its key, name and pair type in PairSPUtil for
 * the later pairing screens, then opens PairWiFiActivity; S130 and S106 first wait for a
 * product-id lookup. On every resume, a prompt to turn on Bluetooth appears while it is off, and a
 * successful PairEvent closes the list.
 */
package com.belderix.project352.activity.pair;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.device.ProductModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.PairSPUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.SystemUtil;
import com.belderix.project352.widget.HandleDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:List页面
 */
public class PairProductActivity extends BaseRecyclerActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    //请求权限的 RequestCode
    private static final int REQUEST_PERMISSION = 0x1;
    /**
     * Created on the first resume that finds Bluetooth off, then reused on later resumes.
     */
    private HandleDialog bleDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onInit() {
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        tvTitle.setText(R.string.product_title);
        // The grid has three columns. The span lookup below lets header rows take all of them.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers are stored as Integer string resource ids, so they span the full width,
                // while each product takes one span, which gives three products per row.
                if (adapter.getItem(position) instanceof Integer) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        // Integer items use the title holder and ProductModel items use the product holder.
        // Load-more is off because one request returns the whole list.
        buildConfig(new RecyclerConfig.Builder()
                .bind(Integer.class, ProductTitleViewHolder.class)
                .bind(ProductModel.class, ProductViewHolder.class)
                .layoutManager(layoutManager)
                .enableRefresh(true)
                .enableLoadMore(false)
                .build());

        // Location permissions are requested every time onInit runs, using the code that
        // onRequestPermissionsResult compares against.
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_PERMISSION);
        startDiscover();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getDefaultAdapter returns null on hardware without Bluetooth, so the prompt only appears
        // when an adapter exists and is disabled.
        if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            if (null == bleDialog) {
                bleDialog = new HandleDialog(activity, "请打开您的蓝牙");
                bleDialog.setDialogClickListener(() -> {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivity(intent);
                });
            }

            // The dialog shows again on each resume until Bluetooth is turned on.
            bleDialog.show();
        }

    }

    @Override
    protected void onInitData() {
        // autoRefresh drives onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The list is fetched only while the adapter is empty. Once items exist, pull-to-refresh
        // is turned off, so the list loads at most once per activity instance.
        if (adapter.getItems().isEmpty()) {
            queryProduct();
        } else {
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        Object object = adapter.getItem(position);
        if (object instanceof ProductModel) {
            ProductModel model = (ProductModel) object;
            // The key and name stored here decide which illustration and label
            // PairGuideWiFiSettingActivity shows.
            PairSPUtil.INSTANCE.setPairProductKey(model.getProductKey());
            PairSPUtil.INSTANCE.setPairProductName(model.getName());

            // S130 and S106 use pair type 2 and wait for the pid lookup before moving on. Every
            // other product uses type 0 and opens PairWiFiActivity at once.
            if (DeviceConstant.Device.Purifier_S130.getProductKey().equals(model.getProductKey()) ||
                    DeviceConstant.Device.Purifier_S106.getProductKey().equals(model.getProductKey())) {
                PairSPUtil.INSTANCE.setPairType(2);
                getProductIdByPk(model.getProductKey());
            } else {
                PairSPUtil.INSTANCE.setPairType(0);
                toActivity(PairWiFiActivity.class);
            }

        }
    }

    private void getProductIdByPk(String pk) {
        // Navigation happens only when the lookup emits a value. Binding until DESTROY drops the
        // result if the activity is already gone.
        AliAPI.getInstance().getPidByPk(pk)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        PairProductActivity.this.toActivity(PairWiFiActivity.class);
                    }
                });
    }

    private void queryProduct() {
        // doFinally calls onHandleFinish on completion, error or disposal, so the refresh
        // indicator always ends.
        AliAPI.getInstance().findPairProductList().doFinally(() -> {
                    onHandleFinish();
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        List<ProductModel> products = JSONArray.parseArray(json, ProductModel.class);
                        // An empty result leaves the current adapter contents as they are.
                        if (!products.isEmpty()) {

                            List<ProductModel> humidifiersList = new ArrayList<>();
                            List<ProductModel> purifierList = new ArrayList<>();
                            List<ProductModel> airList = new ArrayList<>();

                            // Each recognised key gets its bundled image and goes into one
                            // category list. S130 and S106 also get localised names, and keys
                            // matched by no branch are left out.
                            for (ProductModel model : products) {
                                if (DeviceConstant.Device.Purifier_S100.getProductKey().equals(model.getProductKey())) {
                                    model.setProductImgResId(R.mipmap.product_purifier_s100);
                                    purifierList.add(model);
                                } else if (DeviceConstant.Device.Purifier_K10.getProductKey().equals(model.getProductKey())) {
                                    model.setProductImgResId(R.mipmap.product_purifier_k10);
                                    purifierList.add(model);
                                } else if (DeviceConstant.Device.Purifier_S130.getProductKey().equals(model.getProductKey())) {
                                    model.setProductImgResId(R.mipmap.product_purifier_s130);
                                    model.setName(SystemUtil.getString(R.string.purifier_name_s130));
                                    purifierList.add(model);
                                } else if (DeviceConstant.Device.Purifier_S106.getProductKey().equals(model.getProductKey())) {
                                    model.setProductImgResId(R.mipmap.product_purifier_s106);
                                    model.setName(SystemUtil.getString(R.string.purifier_name_s106));
                                    purifierList.add(model);
                                } else if (DeviceConstant.Device.Humidifier_Skin.getProductKey().equals(model.getProductKey())) {
                                    model.setProductImgResId(R.mipmap.product_humidifier_skin);
                                    humidifiersList.add(model);
                                } else if (DeviceConstant.Device.Air_Y100.getProductKey().equals(model.getProductKey())) {
                                    model.setProductImgResId(R.mipmap.product_air_y100);
                                    airList.add(model);
                                    // One Y100 record produces two tiles, the Y100 itself and a
                                    // Y106 copy built from it.
                                    airList.add(createY106(model));
                                } else if (DeviceConstant.Device.Air_X86.getProductKey().equals(model.getProductKey())) {
                                    model.setProductImgResId(R.mipmap.product_air_x86);
                                    airList.add(model);
                                }
                            }

                            // Sections are added in a fixed order (humidifier, purifier, air), and
                            // empty ones are skipped; for example, one humidifier and two
                            // purifiers give header, item, header, item, item.
                            adapter.clear();
                            if (humidifiersList.size() > 0) {
                                adapter.add(R.string.product_humidifier);
                                adapter.appendAll(humidifiersList);
                            }
                            if (purifierList.size() > 0) {
                                adapter.add(R.string.product_purifier);
                                adapter.appendAll(purifierList);
                            }
                            if (airList.size() > 0) {
                                adapter.add(R.string.product_air);
                                adapter.appendAll(airList);
                            }

                        }
                    }
                });
    }

    /**
     * The copy keeps the Y100 product key and changes only its image and name, which
     * PairGuideWiFiSettingActivity later checks for "Y106". The cast is needed because clone
     * returns Object.
     */
    private ProductModel createY106(ProductModel model) {
        ProductModel level4 = (ProductModel) model.clone();
        level4.setProductImgResId(R.mipmap.product_air_y106);
        level4.setName("Y106系列");
        return level4;
    }

    /**
     * Only a successful pairing closes this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pairSuccess(PairEvent event) {
        if (event.isPairSuccess()) {
            finish();
        }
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_PERMISSION == requestCode && grantResults.length > 0) {
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED:
                    break;
                case PackageManager.PERMISSION_DENIED:
                    break;
            }
        }
    }

    private void startDiscover() {
        Log.e("xwk", "startDiscover-----");
    }

}
