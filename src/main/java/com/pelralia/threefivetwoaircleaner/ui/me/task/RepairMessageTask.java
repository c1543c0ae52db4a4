/*
 * Defines the contracts for the repair message list. The presenter loads messages and deletes or
 * marks a single XgRepairMsg. The view toggles its loading dialog and pull-to-refresh state and
 * replaces its list with what the presenter hands it. create returns a RepairMessagePresenter
 * bound to the view.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task;

import com.pelralia.threefivetwoaircleaner.model.XgRepairMsg;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.presenter.RepairMessagePresenter;

import java.util.List;

public class RepairMessageTask {

    public static RepairMessagePresenter create(RepairMessageTask.View view){
        return new RepairMessagePresenter(view);
    }

    public interface View {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void setRefreshing(boolean refreshing);

        void refreshMessageList(List<XgRepairMsg> messages);
    }

    public interface Presenter {
        void loadMessages(RxBaseActivity activity);

        void deleteMessage(RxBaseActivity activity, XgRepairMsg message);

        void markMessage(RxBaseActivity activity, XgRepairMsg message);
    }
}
