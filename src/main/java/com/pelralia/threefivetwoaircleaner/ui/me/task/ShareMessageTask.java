/*
 * Defines the contracts for the device-share message list. Besides loading, deleting and marking,
 * the presenter can accept a share. The view shows loading and refresh state, replaces the whole
 * list, or updates one row.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task;

import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.presenter.ShareMessagePresenter;

import java.util.List;

public class ShareMessageTask {

    public static ShareMessagePresenter create(ShareMessageTask.View view){
        return new ShareMessagePresenter(view);
    }

    public interface View {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void setRefreshing(boolean refreshing);

        /**
         * Used after marking or accepting, so the view can redraw only the row at the position
         * that the caller passed into markMessage or acceptShare.
         */
        void onItemChanged(int position, XgShareMsg item);

        void refreshMessageList(List<XgShareMsg> messages);
    }

    public interface Presenter {
        void loadMessages(RxBaseActivity activity);

        void deleteMessage(RxBaseActivity activity, XgShareMsg message);

        void markMessage(RxBaseActivity activity, XgShareMsg message, int position);

        void acceptShare(RxBaseActivity activity, XgShareMsg message, int position);
    }

}
