/*
 * Builds the message-centre summary. After the push-message request merges its response through
 * the inherited addOrUpdateMsg, or fails, the local repair and notice tables are read for the
 * current user's phone. Each table yields at most one Message holding its unread count and the
 * time, type and content of its newest row. The resulting list, with repair before notice,
 * replaces the view's contents and ends the refresh indicator.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task.presenter;

import com.pelralia.threefivetwoaircleaner.model.XgNoticeMsg;
import com.pelralia.threefivetwoaircleaner.model.XgRepairMsg;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.msg.PushMsgService;
import com.pelralia.threefivetwoaircleaner.network.http.msg.model.PushMsg;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.GreenDaoManager;
import com.pelralia.threefivetwoaircleaner.store.db.XgNoticeMsgDao;
import com.pelralia.threefivetwoaircleaner.store.db.XgRepairMsgDao;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.data.Message;
import com.pelralia.threefivetwoaircleaner.ui.me.task.TotalMessageTask;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TotalMessagePresenter extends LoadMsgPresenter implements TotalMessageTask.Presenter {

    private TotalMessageTask.View mView;

    public TotalMessagePresenter(TotalMessageTask.View mView) {
        this.mView = mView;
    }

    public void loadFromSql() {
        // The list ends up with zero, one or two entries, and the repair entry always comes first.
        List<Message> list = new ArrayList<>();
        try {
            //从数据库读取维修消息
            XgRepairMsgDao xgRepairMsgDao = GreenDaoManager.getInstance().getXgRepairMsgDao();
            if (xgRepairMsgDao != null) {
                Message message = new Message();
                //查询未读消息
                List<XgRepairMsg> xgRepairMsgList = xgRepairMsgDao.queryBuilder().where(XgRepairMsgDao.Properties.Username.eq(SpStore.get().getPhone()))
                        .where(XgRepairMsgDao.Properties.ReadState.eq(2))
                        .list();
                // Example: five repair messages for this phone with two at state 2 give a count of
                // 2.
                if (xgRepairMsgList != null) message.setCount(xgRepairMsgList.size());
                else message.setCount(0);
                //读取最新的一条数据
                List<XgRepairMsg> msgList = xgRepairMsgDao.queryBuilder()
                        .where(XgRepairMsgDao.Properties.Username.eq(SpStore.get().getPhone()))
                        .orderDesc(XgRepairMsgDao.Properties.Time).list();

                // A category with no messages at all gets no summary entry, even though its count
                // would be 0.
                if (msgList != null && msgList.size() != 0) {
                    XgRepairMsg xgRepairMsg = msgList.get(0);
                    message.setTime(xgRepairMsg.getTime());
                    message.setType(xgRepairMsg.getType());
                    message.setContent(xgRepairMsg.getContent());
                    list.add(message);
                }
            }

            //从数据库读取通知消息
            XgNoticeMsgDao xgNoticeMsgDao = GreenDaoManager.getInstance().getXgNoticeMsgDao();
            if (xgNoticeMsgDao != null) {
                Message message = new Message();
                //查询未读消息
                List<XgNoticeMsg> xgNoticeMsgList = xgNoticeMsgDao.queryBuilder().where(XgNoticeMsgDao.Properties.Username.eq(SpStore.get().getPhone()))
                        .where(XgNoticeMsgDao.Properties.ReadState.eq(2))
                        .list();
                // Same counting as for repairs, where a null result falls back to 0.
                if (xgNoticeMsgList != null) message.setCount(xgNoticeMsgList.size());
                else message.setCount(0);
                //读取最新的一条数据
                List<XgNoticeMsg> msgList = xgNoticeMsgDao.queryBuilder()
                        .where(XgNoticeMsgDao.Properties.Username.eq(SpStore.get().getPhone()))
                        .orderDesc(XgNoticeMsgDao.Properties.Time).list();

                if (msgList != null && msgList.size() != 0) {
                    XgNoticeMsg xgNoticeMsg = msgList.get(0);
                    message.setTime(xgNoticeMsg.getTime());
                    message.setType(xgNoticeMsg.getType());
                    message.setContent(xgNoticeMsg.getContent());
                    list.add(message);
                }
            }

            // complete is reached only if both tables were read without an exception.
            complete(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void complete(List<Message> list) {
        mView.refreshMessageList(list);
        mView.setRefreshing(false);
    }

    @Override
    public void loadMessages(final RxBaseActivity activity) {
        mView.setRefreshing(true);

        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", SpStore.get().getToken());
        // The sign is computed from a map holding only the token.
        parameters.put("sign", MySignature.getSign(parameters));

        ServiceGenerator.createService(activity, PushMsgService.class).getPushMsg(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<PushMsg>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<PushMsg>() {
                    @Override
                    public void onNext(PushMsg result) {
                        // A merge failure is printed and ignored, so the summaries are still
                        // rebuilt from the tables.
                        try {
                            addOrUpdateMsg(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //网络加载成功后需要从本地数据加载数据展示在页面上
                        loadFromSql();
                    }

                    // A failed request also rebuilds from the tables, so previously stored
                    // messages are still shown.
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
}
