/*
 * Defines a minimal contract in which the presenter obtains share messages for an activity and the
 * view only receives the full XgShareMsg list to show. create returns an
 * ObtainShareMessagePresenter bound to that view.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task;

import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.presenter.ObtainShareMessagePresenter;

import java.util.List;

public class ObtainShareMessageTask {

    public static ObtainShareMessagePresenter create(View view){
        return new ObtainShareMessagePresenter(view);
    }

    public interface View {
        void refreshMessageList(List<XgShareMsg> messages);
    }

    public interface Presenter {
        void obtainMessage(RxBaseActivity activity);
    }

}
