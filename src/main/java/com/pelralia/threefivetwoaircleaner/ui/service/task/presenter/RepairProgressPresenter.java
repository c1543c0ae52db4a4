/*
 * Fetches the progress history for one repair service and turns it into a Timeline for the view.
 * repairProgress signs a map of token and service id and runs the request on an IO thread. On the
 * main thread, it maps each entry's numeric state to a fixed title paired with the entry's date. A
 * new Timeline is built for each response and passed whole to updateProgressTimeline. Errors
 * dismiss the dialog and go to HttpError.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.task.presenter;

import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.server.ServerService;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetRepairProgressResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.data.Timeline;
import com.pelralia.threefivetwoaircleaner.ui.service.task.RepairProgressTask;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairProgressPresenter implements RepairProgressTask.Presenter {

    private RepairProgressTask.View mView;

    public RepairProgressPresenter(RepairProgressTask.View view) {
        mView = view;
    }

    @Override
    public void repairProgress(final RxBaseActivity context, String serviceId) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("serviceId", serviceId);
        // Signed with UrlGetSign after token and serviceId are in the map, so sign is not among
        // the signed entries.
        map.put("sign", MySignature.UrlGetSign(map));
        ServiceGenerator.createService(context, ServerService.class)
                .getProgress(map)
                .subscribeOn(Schedulers.io())
                .compose(context.<GetRepairProgressResult>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<GetRepairProgressResult>() {
                    @Override
                    public void onNext(GetRepairProgressResult result) {
                        mView.dismissLoadingDialog();
                        List<GetRepairProgressResult.Data> list = result.getData();
                        Timeline timeline = new Timeline();
                        // Entries become nodes in the order the server lists them. States 1
                        // through 6 each pick one fixed title, and any other state is skipped, so
                        // a list with states 1, 2 and 9 gives a two-node timeline.
                        for(GetRepairProgressResult.Data data : list) {
                            switch (data.getState()) {
                                case 1:
                                    // Each node's time is the entry's date value, unchanged.
                                    timeline.addNode(data.getDate(), "您的报修申请提交中");
                                    break;
                                case 2:
                                    timeline.addNode(data.getDate(), "您的报修申请已受理");
                                    break;
                                case 3:
                                    timeline.addNode(data.getDate(), "您的设备维修中");
                                    break;
                                case 4:
                                    timeline.addNode(data.getDate(), "维修完毕，待评价");
                                    break;
                                case 5:
                                    timeline.addNode(data.getDate(), "已评价，本次维修已完成");
                                    break;
                                case 6:
                                    timeline.addNode(data.getDate(), "您的报修申请已撤销");
                                    break;
                            }
                        }
                        mView.updateProgressTimeline(timeline);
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
