/*
 * Lists the users a device has been shared with and lets the owner revoke a share or open the
 * screen for sharing it with someone new. Each resume reloads the list through findUser, which
 * fills the adapter and, when the request completes, shows either the rows or the empty-state
 * image. Tapping a row's delete button saves that row's position, identity id and user id in
 * fields. A confirm dialog then calls deleteDevice, which reads those fields to unbind on two
 * services in turn and remove the row.
 */
package com.belderix.project352.activity.device;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.device.DeviceShareModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.HandleDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceShareActivity extends BaseRecyclerActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.ivHandle)
    protected ImageView ivHandle;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    /**
     * Read from the intent in onInit, then used by findUser, by both unbind calls in deleteDevice
     * and by the extras forwarded to DeviceShareInfoActivity.
     */
    private String iotId;
    private String productName;
    /**
     * Created on the first delete tap and reused afterwards; this is safe because its listener
     * reads the current field values rather than captured ones.
     */
    private HandleDialog handleDialog;
    /**
     * identityId, userId and deletePosition are written together in onItemClick before the dialog
     * opens and read in deleteDevice after confirmation, so they always describe the row tapped
     * last.
     */
    private String identityId;
    private long userId;
    private int deletePosition;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onInit() {
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        ivHandle.setVisibility(View.VISIBLE);
        ivHandle.setImageResource(R.mipmap.add);
        ivHandle.setContentDescription(getString(R.string.device_share_title));

        tvTitle.setText(R.string.device_share_list_title);
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        // Refresh and load-more gestures are disabled, so the list is filled only by the findUser
        // call made in onResume.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(DeviceShareModel.DeviceShare.class, DeviceShareViewHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .enableLoadMore(false)
                .build();
        buildConfig(config);
    }

    @Override
    protected void onInitData() {
        // Kept so findUser can hand it to the adapter; every row shows this one product name
        // rather than a per-user value.
        productName = getIntent().getStringExtra("INTENT_PRODUCT_NAME");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means a return from DeviceShareInfoActivity or any other screen shows the
        // current share list without a manual refresh.
        onRefresh(null);

        findUser();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        findUser();
    }

    private void findUser() {
        // The request is bound to the activity's DESTROY event, so its callbacks stop once the
        // screen is gone. doFinally runs onHandleFinish whether the stream ends in success or
        // error.
        Network.createMxAPIService().findDeviceShareUser(iotId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .doFinally(() -> onHandleFinish())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceShareModel>() {
                    @Override
                    public void onNext(DeviceShareModel model) {
                        // Set before the items are added so that each view holder finds the
                        // product name through getField when it binds.
                        adapter.putField("INTENT_PRODUCT_NAME", productName);
                        // isLoadMore comes from the base class; appendAll adds to the existing
                        // rows, while addAll is the path taken on every resume.
                        if (isLoadMore) {
                            adapter.appendAll(model.getUsers());
                        } else {
                            adapter.addAll(model.getUsers());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // This runs after onNext has filled the adapter, so the count reflects the
                        // new data; an empty users list shows the share_no image and hint instead
                        // of the list.
                        if (adapter.getItems().size() > 0) {
                            hideEmpty();
                        } else {
                            showEmpty(R.mipmap.share_no, R.string.device_share_list_empty);
                        }
                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.ivHandle})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivHandle:
                Bundle bundle = new Bundle();
                // The incoming extras, including the product name and key that
                // DeviceShareInfoActivity reads, are forwarded, and the iot id is written in
                // explicitly.
                if (getIntent() != null) bundle = getIntent().getExtras();
                bundle.putString("INTENT_IOT_ID", iotId);
                toActivity(DeviceShareInfoActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(int position, final View view) {
        // Only the delete button acts; other clicks inside a row are ignored.
        if (view.getId() == R.id.tvDelete) {
            DeviceShareModel.DeviceShare share = (DeviceShareModel.DeviceShare) adapter.getItem(position);
            deletePosition = position;
            identityId = share.getIdentify_id();
            userId = share.getUser_id();
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        if (handleDialog == null) {
            handleDialog = new HandleDialog(activity, getString(R.string.device_setting_cancel_hint));
            handleDialog.setDialogClickListener(this::deleteDevice);
            handleDialog.setConfirmText("是");
            handleDialog.setCancelText("否");
        }
        handleDialog.show();
    }

    private void deleteDevice() {
        // unbindByManager takes a list of iot ids; here it holds only this device.
        List<String> iotIds = new ArrayList<>();
        iotIds.add(iotId);

        // The two calls run in sequence: the cloud unbind by identity id runs first, and only when
        // it emits does flatMap send iot_id and user_id to unbindShareDevice. If the first call
        // fails, the second is never made and onError shows the failure toast.
        AliAPI.getInstance().unbindByManager(identityId, iotIds)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap(new Function<String, ObservableSource<ResultModel<EmptyModel>>>() {
                    @Override
                    public ObservableSource<ResultModel<EmptyModel>> apply(String data) throws Exception {
                        Map<String, Object> params = new HashMap<>();
                        params.put("iot_id", iotId);
                        params.put("user_id", userId);
                        return Network.createMxAPIService().unbindShareDevice(params);
                    }
                })
                .compose(handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyModel>() {
                    @Override
                    public void onComplete() {
                        // Removes the row at the saved position. For example, deleting the only
                        // remaining row leaves size 0, and the empty-state image appears.
                        adapter.remove(deletePosition);
                        if (adapter.getItems().size() == 0) {
                            showEmpty(R.mipmap.share_no, R.string.device_share_list_empty);
                        }
                        ToastUtil.showShortToast(activity, R.string.common_delete_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(activity, R.string.common_delete_fail);
                    }
                });
    }
}
