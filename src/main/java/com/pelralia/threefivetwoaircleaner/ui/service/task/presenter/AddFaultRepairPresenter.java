/*
 * Submits a new fault report to the server. addFault shows the loading dialog, packs the AddFault
 * fields, the stored token and the current time into multipart parts, and sends them on an IO
 * thread. Results come back on the main thread: success shows a toast and finishes the activity,
 * and failure goes to HttpError. The request is tied to the activity and dropped when the activity
 * is destroyed.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.task.presenter;

import android.widget.Toast;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.server.ServerService;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.SubmitRequest;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.data.AddFault;
import com.pelralia.threefivetwoaircleaner.ui.service.task.AddFaultRepairTask;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class AddFaultRepairPresenter implements AddFaultRepairTask.Presenter {

    private AddFaultRepairTask.View mView;

    public AddFaultRepairPresenter(AddFaultRepairTask.View view) {
        mView = view;
    }

    @Override
    public void addFault(final RxBaseActivity context, AddFault fault) {
        mView.showLoadingDialog();
        // The time part is taken at the moment of submission, not from the fault; username is
        // filled from getContract, and images come from getAccessory.
        List<MultipartBody.Part> partList = SubmitRequest.create()
                .token(SpStore.get().getToken())
                .macAddress(fault.getMacAddress())
                .time(System.currentTimeMillis())
                .faultTypes(fault.getFaultType())
                .username(fault.getContract())
                .phone(fault.getPhone())
                .address(fault.getAddress())
                .remark(fault.getRemark())
                .images(fault.getAccessory())
                .build();
        ServiceGenerator.createService(context, ServerService.class)
                .submit(partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        mView.dismissLoadingDialog();
                        Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                        mView.finishActivity(true);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        mView.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
