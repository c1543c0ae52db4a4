/*
 * Backs a user profile screen: it fetches the profile and score from the server, posts an
 * attendance sign-in, counts unread local push messages and opens the store page. Each server call
 * follows one pattern: a token-plus-sign map, work on the IO scheduler, results on the main
 * thread, and a subscription tied to the activity's DESTROY event so no callback runs after the
 * activity is gone. Server results are written to SpStore first and then pushed to the view, so
 * SpStore keeps the last known profile, attendance flag, rank and total score. A successful
 * attendance call chains into getScoreInfo.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task.presenter;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.XgNoticeMsg;
import com.pelralia.threefivetwoaircleaner.model.XgRepairMsg;
import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;
import com.pelralia.threefivetwoaircleaner.network.http.account.AccountService;
import com.pelralia.threefivetwoaircleaner.network.http.account.model.GetUserInfoResult;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.server.ServerService;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetScoreInfoResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.GreenDaoManager;
import com.pelralia.threefivetwoaircleaner.store.db.XgNoticeMsgDao;
import com.pelralia.threefivetwoaircleaner.store.db.XgRepairMsgDao;
import com.pelralia.threefivetwoaircleaner.store.db.XgShareMsgDao;
import com.pelralia.threefivetwoaircleaner.ui.WebViewActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.MeTask;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.threefivetwoaircleaner.util.SystemLinkManager;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MePresenter implements MeTask.Presenter {

    private static final String TAG = "MePresenter";
    private MeTask.View mView;

    public MePresenter(MeTask.View view) {
        mView = view;
    }

    @Override
    public void getUserInfo(final RxBaseActivity context) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        // getSign runs before "sign" is put, so it sees a map holding only the token.
        params.put("sign", MySignature.getSign(params));

        ServiceGenerator.createService(context, AccountService.class)
                .getUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetUserInfoResult>() {
                    @Override
                    public void onNext(GetUserInfoResult data) {
                        LogUtils.e(TAG, "onNext: " + new Gson().toJson(data));
                        // The response is stored first and the nickname and portrait are read back
                        // from SpStore, so the view shows what storeByGetUserInfo kept rather than
                        // the raw response fields.
                        SpStore.get().storeByGetUserInfo(data);
                        String nickName = SpStore.get().getNickName();
                        mView.updateNickname(nickName);
                        String portrait = SpStore.get().getPortrait();
                        // An empty portrait leaves the current image untouched instead of clearing
                        // it.
                        if (!StringUtil.isEmpty(portrait)) {
                            mView.updatePortrait(portrait);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view gets no update and keeps the previous profile.
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void attendance(RxBaseActivity context) {
        // The dialog is dismissed in both onError and onNext, so neither outcome leaves it
        // showing.
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("sign", MySignature.getSign(map));
        ServiceGenerator.createService(context, ServerService.class).sign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        mView.dismissLoadingDialog();
                        // Any onNext counts as signed in: the flag is set locally and on the view,
                        // then getScoreInfo reloads the score, which also overwrites the flag with
                        // the server's value.
                        SpStore.get().setAttendance(true);
                        mView.updateAttendance(true);
                        getScoreInfo(context);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getScoreInfo(RxBaseActivity context) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        // This request signs with UrlGetSign instead of getSign, again over a map holding only the
        // token.
        map.put("sign", MySignature.UrlGetSign(map));
        ServiceGenerator.createService(context, ServerService.class).getScoreInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetScoreInfoResult>() {

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onNext(GetScoreInfoResult result) {
                        // A response without data changes nothing, neither in SpStore nor on the
                        // view.
                        if (result.getData() != null) {
                            GetScoreInfoResult.Data data = result.getData();
                            // Example: data with isSign true, rank 12 and total 340 stores all
                            // three values, then calls updateAttendance(true) and updateScore(340,
                            // 12).
                            SpStore.get().setAttendance(data.isSign());
                            SpStore.get().setScoreRank(data.getRank());
                            SpStore.get().setScoreTotal(data.getTotalScore());
                            mView.updateAttendance(data.isSign());
                            mView.updateScore(data.getTotalScore(), data.getRank());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMessage(RxBaseActivity activity) {
        // 获取通知消息
        getShareMessage();
        // The share badge is refreshed separately by getShareMessage just before this; the count
        // here covers only repair and notice rows, so 3 unread repair rows plus 2 unread notice
        // rows gives updateNotice(5).
        try {
            int count = 0;
            XgRepairMsgDao repairMsgDao = GreenDaoManager.getInstance().getXgRepairMsgDao();
            // A null DAO adds nothing to the count rather than aborting.
            if (repairMsgDao != null) {
                // Counts rows whose ReadState is 2 and whose Username matches the stored phone;
                // markMessage in the repair and notice presenters sets ReadState to 1, which drops
                // a row from this count.
                List<XgRepairMsg> repairMsgList = repairMsgDao.queryBuilder()
                        .where(XgRepairMsgDao.Properties.ReadState.eq(2))
                        .where(XgRepairMsgDao.Properties.Username.eq(SpStore.get().getPhone())).list();
                if (repairMsgList != null) {
                    count += repairMsgList.size();
                }
            }

            XgNoticeMsgDao noticeMsgDao = GreenDaoManager.getInstance().getXgNoticeMsgDao();
            if (noticeMsgDao != null) {
                List<XgNoticeMsg> noticeMsgList = noticeMsgDao.queryBuilder()
                        .where(XgNoticeMsgDao.Properties.ReadState.eq(2))
                        .where(XgNoticeMsgDao.Properties.Username.eq(SpStore.get().getPhone())).list();
                if (noticeMsgList != null) {
                    count += noticeMsgList.size();
                }
            }
            mView.updateNotice(count);
        } catch (Exception e) {
            // A database exception skips updateNotice, so the badge keeps its previous number.
            e.printStackTrace();
        }

    }

    /**
     * Public but outside the presenter interface; it counts the current user's share rows with
     * ReadState 2 and passes that number to updateShareNotice, passing 0 when the DAO or the list
     * is null, while an exception leaves the share badge as it was.
     */
    public void getShareMessage() {
        try {
            int count = 0;
            XgShareMsgDao shareMsgDao = GreenDaoManager.getInstance().getXgShareMsgDao();
            if (shareMsgDao != null) {
                List<XgShareMsg> noticeMsgList = shareMsgDao.queryBuilder()
                        .where(XgShareMsgDao.Properties.ReadState.eq(2))
                        .where(XgShareMsgDao.Properties.Username.eq(SpStore.get().getPhone())).list();
                LogUtils.e(TAG, "getShareMessage: " + new Gson().toJson(noticeMsgList));
                if (noticeMsgList != null) {
                    count = noticeMsgList.size();
                }
            }
            mView.updateShareNotice(count);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void intoStore(RxBaseActivity activity) {
        // Opens the in-app web view titled with the me_store string at the store URL held by
        // SystemLinkManager.
        WebViewActivity.toWeb(activity, activity.getString(R.string.me_store), SystemLinkManager.getInstance(activity).getUrlStore());
    }
}
