/*
 * Loads and saves the user's profile. The stored profile is rebuilt from SpStore and shown, and on
 * save the edited profile is compared with a fresh stored copy. An update request is sent only
 * when a change is detected, with the portrait file added if the portrait changed. A successful
 * response writes the edited profile back to SpStore and closes the screen, while an error keeps
 * the screen open.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task.presenter;

import com.pelralia.threefivetwoaircleaner.network.http.account.AccountService;
import com.pelralia.threefivetwoaircleaner.network.http.account.model.UpdateUserInfoRequest;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.store.FileStore;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.data.UserInfo;
import com.pelralia.threefivetwoaircleaner.ui.me.task.UserInfoTask;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UserInfoPresenter implements UserInfoTask.Presenter {

    private UserInfoTask.View mView;

    public UserInfoPresenter(UserInfoTask.View mView) {
        this.mView = mView;
    }

    @Override
    public void load(RxBaseActivity activity) {
        // A fresh UserInfo is filled from stored preferences on every call, so the view starts
        // from the last saved values.
        UserInfo userInfo = new UserInfo();
        userInfo.updateFromSp();
        mView.updateUserInfo(userInfo);
    }

    @Override
    public void save(final RxBaseActivity context, final UserInfo userInfo) {
        // This stored copy is the baseline for both change checks.
        UserInfo spUserInfo = new UserInfo();
        spUserInfo.updateFromSp();

        boolean isPortraitChanged = userInfo.isPortraitChanged(spUserInfo);
        boolean isInfoChanged = userInfo.isChanged(spUserInfo);

        // A changed portrait is uploaded only when isChanged also reports a change. Otherwise the
        // screen closes and nothing is sent.
        if (isInfoChanged) {
            mView.showLoadingDialog();

            UpdateUserInfoRequest request = UpdateUserInfoRequest.create();
            if (isPortraitChanged) {
                // The upload path joins the icon directory and the portrait's file name with the
                // platform separator.
                request.file(new FileStore().getIconDir() + File.separator + userInfo.getPortrait());
            }

            // getSign is called after all field setters and before build, so any setter moved
            // after it would run later than the signing step.
            request.token(SpStore.get().getToken())
                    .sex(userInfo.getSex()).age(userInfo.getAge()).job(userInfo.getProfession())
                    .nickName(userInfo.getNickname()).imageName(userInfo.getPortrait())
                    .address(userInfo.getAddress())
                    .locate(userInfo.getLng(), userInfo.getLat())
                    .getSign();

            ServiceGenerator.createService(context, AccountService.class)
                    .updateUserInfo(request.build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new DefaultObserver<HttpResult>() {
                        @Override
                        public void onNext(HttpResult result) {
                            mView.dismissLoadingDialog();
                            // Preferences are updated only after the server accepts the change, so
                            // a failed request leaves the stored profile as it was.
                            SpStore.get().storeByUpdateUserInfo(userInfo);
                            new CustomToastUtils(context, "保存成功");
                            mView.finishActivity();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.dismissLoadingDialog();
                            // The dialog closes but the activity stays open, so the user can try
                            // to save again.
                            HttpError.handleNetworkError(context, e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            mView.finishActivity();
        }
    }
}
