/*
 * Presenter for the shared-device message list. Each load asks the push-message service for new
 * messages, passes the response to the inherited addOrUpdateMsg, then reads the current user's
 * shared messages back from the local GreenDao table and hands them to the view, whether the
 * request succeeded or failed. Reading the list marks every unread entry as read. Deleting removes
 * the row locally, calls the delete endpoint and reloads the whole list on either outcome.
 * Accepting a share and toggling read state each update one row and tell the view which position
 * changed. Network callbacks run on the main thread and stop once the activity is destroyed.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task.presenter;

import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.msg.PushMsgService;
import com.pelralia.threefivetwoaircleaner.network.http.msg.model.PushMsg;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.GreenDaoManager;
import com.pelralia.threefivetwoaircleaner.store.db.XgShareMsgDao;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.ShareMessageTask;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareMessagePresenter extends LoadMsgPresenter implements ShareMessageTask.Presenter {

    private static final String TAG = "ShareMessagePresenter";
    private ShareMessageTask.View view;


    public ShareMessagePresenter(ShareMessageTask.View view) {
        this.view = view;
    }

    @Override
    public void loadMessages(final RxBaseActivity activity) {
        // The refresh indicator is switched off only in complete, which both network outcomes
        // reach through loadFromSql.
        view.setRefreshing(true);

        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", SpStore.get().getToken());
        // getSign receives the map holding only the token at this point, so a parameter put after
        // this line is not part of what it sees.
        parameters.put("sign", MySignature.getSign(parameters));

        ServiceGenerator.createService(activity, PushMsgService.class)
                .getPushMsg(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<PushMsg>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<PushMsg>() {
                    @Override
                    public void onNext(PushMsg result) {
                        LogUtils.e(TAG, "onNext: " + new Gson().toJson(result));
                        // A failure while merging the response is printed and swallowed, so the
                        // locally stored list is still shown.
                        try {
                            addOrUpdateMsg(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //网络加载成功后需要从本地数据加载数据展示在页面上
                        loadFromSql();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络加载数据失败,也从本地加载数据
                        loadFromSql();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void loadFromSql() {
        XgShareMsgDao xgShareMsgDao = GreenDaoManager.getInstance().getXgShareMsgDao();
        List<XgShareMsg> list = null;

        if (xgShareMsgDao != null) {
            // Descending ReadState puts unread (2) above read (1), and within each group the
            // newest AcceptTime comes first. The sort uses the states as they were before the loop
            // below marks them.
            list = xgShareMsgDao.queryBuilder()
                    .where(XgShareMsgDao.Properties.Username.eq(SpStore.get().getPhone())) //通过用户名字段获取数据
                    .orderDesc(XgShareMsgDao.Properties.ReadState, XgShareMsgDao.Properties.AcceptTime) //按已读状态和时间降序排列
                    .list();

            if(list != null){
                //读出所有消息后刷新标记为已读消息
                for(XgShareMsg msg : list){
                    if(msg.getReadState() != 1){
                        msg.setReadState(1);
                        xgShareMsgDao.update(msg);
                    }
                }
            }
        }

        // list stays null when the DAO is unavailable, and the view receives that null.
        complete(list);
    }

    @Override
    public void deleteMessage(RxBaseActivity activity, XgShareMsg msg) {
        // The local delete happens first and its failure is swallowed, so the server call below is
        // made in every case.
        try {
            XgShareMsgDao xgShareMsgDao = GreenDaoManager.getInstance().getXgShareMsgDao();
            if (xgShareMsgDao != null) {
                xgShareMsgDao.delete(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //请求网络删除消息列表进行同步
        deleteMsg(activity, msg);
    }

    @Override
    public void acceptShare(final RxBaseActivity context, final XgShareMsg msg, final int pos) {
        view.showLoadingDialog();
        // The device is identified by the message's MAC address and the sharer by its source
        // phone.
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", SpStore.get().getToken());
        parameters.put("macAddress", msg.getMacAddress());
        parameters.put("phone", msg.getSourcePhone());
        parameters.put("sign", MySignature.getSign(parameters));

        ServiceGenerator.createService(context, DeviceService.class)
                .acceptShare(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        view.dismissLoadingDialog();
                        // Accepting also counts as reading, so both states are set to 1 before the
                        // row is saved and the view redraws position pos.
                        msg.setAgreeState(1);
                        //同步后的数据也是已读数据
                        msg.setReadState(1);
                        try{
                            XgShareMsgDao xgShareMsgDao = GreenDaoManager.getInstance().getXgShareMsgDao();
                            if (xgShareMsgDao != null) {
                                xgShareMsgDao.update(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        view.onItemChanged(pos, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the message object and its row are left as they were.
                        view.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void markMessage(RxBaseActivity activity, XgShareMsg msg, int pos) {
        // 在已读(1)和未读(2)之间切换
        int state = msg.getReadState() == 1 ?
                2 : 1;
        // Any state other than 1 becomes 1, not only 2. For example, 0 turns into 1, and 1 turns
        // into 2.
        msg.setReadState(state);
        XgShareMsgDao xgShareMsgDao = GreenDaoManager.getInstance().getXgShareMsgDao();
        // Without a DAO the in-memory state has already flipped, but nothing is saved and the view
        // is not told.
        if(xgShareMsgDao != null){
            msg.setReadState(state);
            xgShareMsgDao.update(msg);
            view.onItemChanged(pos, msg);
        }
    }

    private void complete(List<XgShareMsg> result) {
        // Called once per load, after loadMessages switched the refresh indicator on.
        view.refreshMessageList(result);
        view.setRefreshing(false);
    }

    /**
     * 调用删除消息列表进行同步
     * @param context
     * @param msg
     */
    private void deleteMsg(final RxBaseActivity context, final XgShareMsg msg) {
        // Only the token and MAC address are sent, and the sign is computed last from those two
        // entries.
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", SpStore.get().getToken());
        parameters.put("macAddress", msg.getMacAddress());
        parameters.put("sign", MySignature.getSign(parameters));

        ServiceGenerator.createService(context, PushMsgService.class)
                .deletePushMsg(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Success and failure both reload through loadMessages, which fetches from
                        // the network and rereads the table, so the view ends up matching the
                        // local rows either way.
                        loadMessages(context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadMessages(context);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
