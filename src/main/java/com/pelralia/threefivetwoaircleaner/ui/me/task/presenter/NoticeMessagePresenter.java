/*
 * Serves the current user's notice messages from the local GreenDao table, filtered by the stored
 * phone number, and deletes or marks them as read by writing straight to that table.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task.presenter;

import com.pelralia.threefivetwoaircleaner.model.XgNoticeMsg;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.GreenDaoManager;
import com.pelralia.threefivetwoaircleaner.store.db.XgNoticeMsgDao;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.NoticeMessageTask;

import java.util.List;

public class NoticeMessagePresenter implements NoticeMessageTask.Presenter{

    private NoticeMessageTask.View view;

    public NoticeMessagePresenter(NoticeMessageTask.View view){
        this.view = view;
    }

    @Override
    public void loadMessages(RxBaseActivity activity) {
        //这里直接从本地查询
        XgNoticeMsgDao dao = GreenDaoManager.getInstance().getXgNoticeMsgDao();
        if (dao != null) {
            // Sorting by ReadState and then Time, both descending, puts ReadState 2 rows before
            // ReadState 1 rows, newest first within each group.
            List<XgNoticeMsg> list = dao.queryBuilder()
                    .where(XgNoticeMsgDao.Properties.Username.eq(SpStore.get().getPhone()))
                    .orderDesc(XgNoticeMsgDao.Properties.ReadState, XgNoticeMsgDao.Properties.Time)
                    .list();
            view.refreshMessageList(list);
        }
        // Runs even when the DAO is null, so the refresh indicator always stops.
        view.setRefreshing(false);
    }

    @Override
    public void deleteMessage(RxBaseActivity activity, XgNoticeMsg xgMsg) {
        XgNoticeMsgDao dao = GreenDaoManager.getInstance().getXgNoticeMsgDao();
        if (dao != null) {
            // Neither delete nor mark refreshes the view; the shown list changes only on the next
            // loadMessages.
            dao.delete(xgMsg);
        }
    }

    @Override
    public void markMessage(RxBaseActivity activity, XgNoticeMsg xgMsg) {
        XgNoticeMsgDao dao = GreenDaoManager.getInstance().getXgNoticeMsgDao();
        if (dao != null) {
            xgMsg.setReadState(1);
            dao.update(xgMsg);
        }
    }
}
