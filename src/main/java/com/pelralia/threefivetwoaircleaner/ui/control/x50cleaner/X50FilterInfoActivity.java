/*
 * Shows how much life remains on the device's filter, fetched from the server for the "mac" extra.
 * syncDeviceFilter sends a signed request off the main thread and handles the result on the main
 * thread. Only the first filter in the list is used. Its percent goes to showFilterChangeDialog
 * and showFilter. An empty list sends 101 and a failed request sends -1. showFilter turns the
 * value into a percentage label and a state icon, or a "no filter yet" dialog that leaves the
 * screen.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.model.FilterCategory;
import com.pelralia.threefivetwoaircleaner.model.FilterCategoryManager;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.filter.FilterService;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFiltersResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class X50FilterInfoActivity extends BaseActivity {

    private long mac = 4;
    /**
     * Weak reference to the latest dialog; onDestroy dismisses it if still showing.
     */
    private WeakReference<AlertDialog> activeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x50_filter_info);
        mac = getIntent().getLongExtra("mac", 4);
        syncDeviceFilter();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X50FilterInfoActivity.this.onBackPressed();
            }
        });
    }

    private void syncDeviceFilter() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", SpStore.get().getToken());
        paramMap.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mac)));
        // The sign is computed from the map as it stands, token and macAddress only, so it has to
        // be added after them.
        paramMap.put("sign", MySignature.getSign(paramMap));
        FilterService service = ServiceGenerator.createService(this, FilterService.class);
        service.getFilters(paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GetFiltersResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetFiltersResult>() {
                    @Override
                    public void onNext(GetFiltersResult result) {
                        List<Filter> filters = result.getList();
                        if (filters == null || filters.isEmpty()) {
                            // 101 is above 100 on purpose, which makes showFilter open the "add a
                            // filter" dialog.
                            X50FilterInfoActivity.this.showFilter(101);
                            return;
                        }
                        // Stays 100 only if the iterator were empty; the non-empty list always
                        // overwrites it with the first filter's percent.
                        int percent=100;
                        Iterator<Filter> iterator = filters.iterator();
                        if (iterator.hasNext()) {
                            Filter filter = iterator.next();
                            percent = filter.getPercent();
                            FilterCategory category = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
                            if (category != null) {
                                // The change dialog is skipped when the brand maps to no category,
                                // but the percent is still shown.
                                X50FilterInfoActivity.this.showFilterChangeDialog(category.getName(), percent);
                            }
                        }
                        X50FilterInfoActivity.this.showFilter(percent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // -1 is clamped to 0 in showFilter, so a failed request shows 0% with the
                        // worst icon.
                        X50FilterInfoActivity.this.showFilter(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void showFilter(int percent) {
        TextView mTvFilter=findViewById(R.id.tv_filter);
        ImageView mIvFilter=findViewById(R.id.iv_filter);

        mTvFilter.setVisibility(View.INVISIBLE);
        mIvFilter.setVisibility(View.INVISIBLE);
        if(percent<0){
            percent=0;
        }
        // Only values over 100 open the dialog; its confirm button leaves the screen and both
        // views stay hidden.
        if(percent > 100){
            AlertDialog dialog=new AlertDialog.Builder(this)
                    .setMessage("滤芯还未添加，请添加滤芯")
                    .setPositiveButton(R.string.air_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    }).create();
            activeDialog = new WeakReference<>(dialog);
            dialog.show();
        }else {
            mTvFilter.setVisibility(View.VISIBLE);
            mIvFilter.setVisibility(View.VISIBLE);
            mTvFilter.setText(percent+"%");
            // Ranges: 0–5 shows filter_bad, 6–15 filter_well, 16–100 filter_health. For example,
            // 10 selects filter_well.
            if(percent <=5){
                mIvFilter.setImageDrawable(getResources().getDrawable(R.drawable.filter_bad));
            }else if(percent <=15){
                mIvFilter.setImageDrawable(getResources().getDrawable(R.drawable.filter_well));
            }else{
                mIvFilter.setImageDrawable(getResources().getDrawable(R.drawable.filter_health));
            }
        }
    }

    private void showFilterChangeDialog(String categoryName, int percent) {
        // Only 5% or less raises a dialog. Exactly 0 gets the "expired" message and 1–5 the "about
        // to expire" one.
        if(percent > 5){
            return;
        }
        AlertDialog dialog=new AlertDialog.Builder(this)
                .setMessage(categoryName + (percent == 0 ? "寿命已到期，请及时更换！" : "寿命即将到期，请及时更换！"))
                .setPositiveButton(R.string.air_confirm, null)
                .create();
        activeDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    /**
     * Unlike the private showFilter(int), this static overload opens the screen for a device.
     */
    public static void showFilter(Context context, long mac) {
        Intent intent = new Intent(context, X50FilterInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activeDialog != null) {
            AlertDialog activeDialog = this.activeDialog.get();
            if (activeDialog != null && activeDialog.isShowing()) {
                activeDialog.dismiss();
            }
        }
    }

    @Override
    public String getDescription() {
        return "访问X50空气净化器滤芯列表页面";
    }
}
