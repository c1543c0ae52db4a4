/*
 * Drives the repair record list. loadRecords fetches the fault types and records in one signed
 * request, stores the types in the shared FaultTypeManager, converts the records and hands the
 * list to the view. cancelRecord and confirmRecord each send a signed request for one service id.
 * On success, each changes that record's state in place and tells the view which position changed,
 * rather than reloading the list. Every request runs on an IO thread, reports on the main thread
 * and is dropped when the activity is destroyed.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.task.presenter;

import android.widget.Toast;

import com.pelralia.threefivetwoaircleaner.model.FaultRepairRecord;
import com.pelralia.threefivetwoaircleaner.model.FaultRepairState;
import com.pelralia.threefivetwoaircleaner.model.FaultTypeManager;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.server.ServerService;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetFaultRepairsRequest;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.task.MainFaultRepairTask;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFaultRepairPresenter implements MainFaultRepairTask.Presenter {

    /**
     * The one view that every callback reports to; it is set at construction.
     */
    private MainFaultRepairTask.View mView;

    public MainFaultRepairPresenter(MainFaultRepairTask.View view) {
        mView = view;
    }

    @Override
    public void loadRecords(final RxBaseActivity context) {
        // The dialog is shown before the request and dismissed in both onNext and onError. The
        // refresh indicator is also cleared in both, so it stops whether the load succeeds or
        // fails.
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        // This listing request is signed with UrlGetSign, while cancel and confirm use getSign;
        // sign goes in last, so it is not part of the map being signed.
        map.put("sign", MySignature.UrlGetSign(map));
        ServiceGenerator.createService(context, ServerService.class)
                .getFaultRepairs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<GetFaultRepairsRequest>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetFaultRepairsRequest>() {
                    @Override
                    public void onNext(GetFaultRepairsRequest request) {
                        mView.dismissLoadingDialog();
                        mView.setRefreshing(false);
                        GetFaultRepairsRequest.Data data = request.getData();
                        // The fault-type list is pushed into the FaultTypeManager singleton before
                        // the records are converted and shown.
                        List<GetFaultRepairsRequest.FaultType> faultTypes = data.getFaultTypeList();
                        FaultTypeManager.getInstance().update(faultTypes);
                        List<GetFaultRepairsRequest.Record> records = data.getFaultRepairList();
                        List<FaultRepairRecord> list = buildRecordList(records);
                        mView.updateRecordList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.setRefreshing(false);
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Converts each server record into a FaultRepairRecord and keeps the order. A null list gives
     * an empty one, so updateRecordList always receives a non-null list; for example, three
     * records in give three records out, and null gives zero.
     */
    private List<FaultRepairRecord> buildRecordList(List<GetFaultRepairsRequest.Record> records) {
        List<FaultRepairRecord> list = new ArrayList<>();
        if(records != null) {
            for(int i=0; i<records.size(); i++) {
                GetFaultRepairsRequest.Record rec = records.get(i);
                FaultRepairRecord record = new FaultRepairRecord(rec);
                list.add(record);
            }
        }
        return list;
    }

    @Override
    public void cancelRecord(final RxBaseActivity context, final FaultRepairRecord record, final int position) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("serviceId", record.getServiceId());
        map.put("sign", MySignature.getSign(map));
        ServiceGenerator.createService(context, ServerService.class)
                .cancel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        mView.dismissLoadingDialog();
                        Toast.makeText(context, "已撤销", Toast.LENGTH_SHORT).show();
                        // The passed record is changed in place and handed back with its position,
                        // so the view can refresh that one entry; on error the state is left
                        // unchanged.
                        record.setState(FaultRepairState.CANCELED.getValue());
                        mView.onItemChanged(position, record);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void confirmRecord(final RxBaseActivity context, final FaultRepairRecord record, final int position) {
        mView.showLoadingDialog();
        // Same request shape as cancelRecord, with token, then service id, then sign; only the
        // endpoint differs.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("serviceId", record.getServiceId());
        map.put("sign", MySignature.getSign(map));
        ServiceGenerator.createService(context, ServerService.class)
                .confirm(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        mView.dismissLoadingDialog();
                        // Same in-place update as cancel, but with the repaired state and no
                        // toast.
                        record.setState(FaultRepairState.REPAIRED.getValue());
                        mView.onItemChanged(position, record);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
