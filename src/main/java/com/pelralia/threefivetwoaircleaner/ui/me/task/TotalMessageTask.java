/*
 * Defines the contracts for the combined message list, where the presenter loads Message items and
 * the view only toggles refreshing and replaces its list. create returns a TotalMessagePresenter
 * bound to the view.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.data.Message;
import com.pelralia.threefivetwoaircleaner.ui.me.task.presenter.TotalMessagePresenter;

import java.util.List;

public class TotalMessageTask {

    public static TotalMessagePresenter create(TotalMessageTask.View view){
        return new TotalMessagePresenter(view);
    }

    public interface View {
        void setRefreshing(boolean refreshing);

        void refreshMessageList(List<Message> messages);
    }

    public interface Presenter {
        void loadMessages(RxBaseActivity activity);
    }
}
