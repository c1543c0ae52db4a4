/*
 * Loads the current user's share messages from the local GreenDao table and hands the list to the
 * view, with no delete or mark operation.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task.presenter;

import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.GreenDaoManager;
import com.pelralia.threefivetwoaircleaner.store.db.XgShareMsgDao;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.ObtainShareMessageTask;

import java.util.List;

public class ObtainShareMessagePresenter implements ObtainShareMessageTask.Presenter{

    private ObtainShareMessageTask.View view;

    public ObtainShareMessagePresenter(ObtainShareMessageTask.View view){
        this.view = view;
    }

    @Override
    public void obtainMessage(RxBaseActivity activity) {
        //这里直接从本地查询
        XgShareMsgDao dao = GreenDaoManager.getInstance().getXgShareMsgDao();
        if (dao != null) {
            // Only the current user's rows, as the badge counts them; unlike the notice and repair
            // lists there is no ordering.
            List<XgShareMsg> list = dao.queryBuilder()
                    .where(XgShareMsgDao.Properties.Username.eq(SpStore.get().getPhone()))
                    .list();
            // When the DAO is null the view receives nothing, and no refreshing flag is cleared
            // here.
            view.refreshMessageList(list);
        }
    }
}
