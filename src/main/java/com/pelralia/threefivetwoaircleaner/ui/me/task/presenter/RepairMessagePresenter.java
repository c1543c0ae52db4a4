/*
 * Serves the current user's repair messages from the local GreenDao table, filtered by the stored
 * phone number, and deletes or marks them as read by writing straight to that table.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task.presenter;

import com.pelralia.threefivetwoaircleaner.model.XgRepairMsg;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.GreenDaoManager;
import com.pelralia.threefivetwoaircleaner.store.db.XgRepairMsgDao;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.RepairMessageTask;

import java.util.List;

public class RepairMessagePresenter implements RepairMessageTask.Presenter {

    private RepairMessageTask.View view;

    public RepairMessagePresenter(RepairMessageTask.View view){
        this.view = view;
    }

    @Override
    public void loadMessages(RxBaseActivity activity) {
        //这里直接从本地查询
        XgRepairMsgDao dao = GreenDaoManager.getInstance().getXgRepairMsgDao();
        if (dao != null) {
            // The two descending sorts list ReadState 2 rows ahead of ReadState 1 rows, with the
            // newest Time first inside each group.
            List<XgRepairMsg> list = dao.queryBuilder()
                    .where(XgRepairMsgDao.Properties.Username.eq(SpStore.get().getPhone()))
                    .orderDesc(XgRepairMsgDao.Properties.ReadState, XgRepairMsgDao.Properties.Time)
                    .list();
            view.refreshMessageList(list);
        }
        // Called outside the null check, so the refresh indicator stops whether or not a list was
        // delivered.
        view.setRefreshing(false);
    }

    @Override
    public void deleteMessage(RxBaseActivity activity, XgRepairMsg xgMsg) {
        XgRepairMsgDao dao = GreenDaoManager.getInstance().getXgRepairMsgDao();
        if (dao != null) {
            // The view is not told about the delete or the mark; it sees the change only when
            // loadMessages runs again.
            dao.delete(xgMsg);
        }
    }

    @Override
    public void markMessage(RxBaseActivity activity, XgRepairMsg xgMsg) {
        XgRepairMsgDao dao = GreenDaoManager.getInstance().getXgRepairMsgDao();
        if (dao != null) {
            xgMsg.setReadState(1);
            dao.update(xgMsg);
        }
    }
}
