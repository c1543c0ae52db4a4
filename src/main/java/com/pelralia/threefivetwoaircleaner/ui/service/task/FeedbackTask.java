/*
 * Contract for sending feedback: commit takes a type and free text, and the presenter drives the
 * loading dialog and closes the activity on success.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.task.presenter.FeedbackPresenter;

public class FeedbackTask {

    public interface View {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void finishActivity();
    }

    public interface Presenter {
        void commit(RxBaseActivity context, String faultType, String remark);
    }

    public static FeedbackPresenter create(View view) {
        return new FeedbackPresenter(view);
    }
}
