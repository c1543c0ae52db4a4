package com.pelralia.threefivetwoaircleaner.ui.me.task.presenter;

import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;
import com.pelralia.threefivetwoaircleaner.store.db.GreenDaoManager;
import com.pelralia.threefivetwoaircleaner.store.db.XgShareMsgDao;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.ObtainShareMessageTask;

import java.util.List;

/**
 * Share message list read straight from the local database.
 */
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
            // Unlike the notice and repair lists, there is no Username filter and no ordering.
            // Every share row is returned, and the refresh state is never reset here.
            List<XgShareMsg> list = dao.queryBuilder()
                    .list();
            view.refreshMessageList(list);
        }
    }
}
