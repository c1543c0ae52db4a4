/*
 * Validates a filter serial number locally and, if it passes, asks the server to check it for one
 * device, then hands a ready Filter back to the view. checkFilter runs a chain of checks: it trims
 * the number, checks the SN format, looks up the category by SN and compares the category's
 * position with the chosen slot. Each failed check shows a toast and stops before any request is
 * made. On success it builds a signed parameter map, shows the loading dialog and runs the request
 * on the io scheduler. The result is observed on the main thread and bound to the activity's
 * destruction.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.model.FilterCategory;
import com.pelralia.threefivetwoaircleaner.model.FilterCategoryManager;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.filter.FilterService;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.CheckFilterResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.AirCleanerFilterChangeTask;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AirCleanerFilterChangePresenter implements AirCleanerFilterChangeTask.Presenter {
    private AirCleanerFilterChangeTask.View view;

    public AirCleanerFilterChangePresenter(AirCleanerFilterChangeTask.View view) {
        this.view = view;
    }

    @Override
    public void checkFilter(RxBaseActivity context, long id, int position, String serialNum) {
        // A null serial number returns with no toast and no request.
        if (serialNum == null) {
            return;
        }
        // The trimmed value is the one that is validated, stored in the Filter and sent to the
        // server.
        serialNum = serialNum.trim();
        if (!FilterCategoryManager.getInstance().isSnValidate(serialNum)) {
            CustomToastUtils.showIconToast("设备SN码不符合", R.mipmap.toast_failed_icon);
            return;
        }
        FilterCategory category = FilterCategoryManager.getInstance().getCategoryBySn(serialNum);
        if (category == null) {
            CustomToastUtils.showIconToast("不存在该种类滤芯", R.mipmap.toast_failed_icon);
            return;
        }
        // The category fixes where its filter goes, so a mismatch with the slot the user picked is
        // rejected here, before any request is made.
        if (category.getPosition() != position) {
            CustomToastUtils.showIconToast("滤芯安装位置不正确，请重新确认滤网位置", R.mipmap.toast_failed_icon);
            return;
        }
        // The device id is turned into MAC bytes and then into a colon-free string, the same form
        // that is sent as macAddress below.
        Filter filter = new Filter(category, serialNum, NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(id)));
        Map<String, Object> param = new HashMap<>();
        param.put("token", SpStore.get().getToken());
        param.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(id)));
        param.put("serialNum", serialNum);
        // The position is sent as a decimal string, for example 2 becomes "2".
        param.put("position", Integer.toString(position));
        // The sign is computed over the map as filled so far, so it must stay the last entry; any
        // parameter put after it would not be covered by the sign.
        param.put("sign", MySignature.getSign(param));

        view.showLoadingDialog();
        ServiceGenerator.createService(context, FilterService.class)
                .checkFilter(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<CheckFilterResult>() {
                    // On failure the dialog is closed and the error goes to the shared network
                    // error handler; the activity stays open so the user can retry.
                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onNext(CheckFilterResult checkFilterResult) {
                        view.dismissLoadingDialog();
                        // The server's used time becomes the filter's life, so the filter handed
                        // back carries its current wear.
                        filter.setFilterLife(checkFilterResult.getUsedTime());
                        // Reports success together with the completed filter.
                        view.finishActivity(true, filter);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
