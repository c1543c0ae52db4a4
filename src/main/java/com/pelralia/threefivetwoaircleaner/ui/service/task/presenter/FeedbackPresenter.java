/*
 * Sends a feedback entry to the server. commit shows the loading dialog, builds a signed form map
 * of token, type and content, and posts it on an IO thread. The result returns on the main thread:
 * success shows an icon toast and closes the activity, and errors go to HttpError. The
 * subscription ends when the activity is destroyed.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.task.presenter;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.server.ServerService;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.task.FeedbackTask;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter implements FeedbackTask.Presenter {

    private FeedbackTask.View view;

    public FeedbackPresenter(FeedbackTask.View view) {
        this.view = view;
    }

    @Override
    public void commit(final RxBaseActivity context, String faultType, String remark) {
        view.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("type", faultType);
        // Only line feeds are swapped for spaces, so "a\nb" is sent as "a b" while a carriage
        // return stays. This happens before signing, so the signer receives the flattened text.
        map.put("content", remark.replaceAll("\n", " "));
        // The sign entry is added last, so the map given to getSign holds just the three request
        // fields and not sign itself.
        map.put("sign", MySignature.getSign(map));
        ServiceGenerator.createService(context, ServerService.class)
                .feedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        view.dismissLoadingDialog();
                        CustomToastUtils.showIconToast("反馈提交成功", R.mipmap.toast_success_icon);
                        view.finishActivity();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
