/*
 * Defines the contracts for the notice message list. The presenter loads messages and deletes or
 * marks a single XgNoticeMsg. The view toggles its loading dialog and pull-to-refresh state and
 * redraws the whole list from what the presenter hands it. create returns a NoticeMessagePresenter
 * bound to the view.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task;

import com.pelralia.threefivetwoaircleaner.model.XgNoticeMsg;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.presenter.NoticeMessagePresenter;

import java.util.List;

public class NoticeMessageTask {

    public static NoticeMessagePresenter create(NoticeMessageTask.View view){
        return new NoticeMessagePresenter(view);
    }

    public interface View {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void setRefreshing(boolean refreshing);

        void refreshMessageList(List<XgNoticeMsg> messages);
    }

    public interface Presenter {
        void loadMessages(RxBaseActivity activity);

        void deleteMessage(RxBaseActivity activity, XgNoticeMsg message);

        void markMessage(RxBaseActivity activity, XgNoticeMsg message);
    }
}
