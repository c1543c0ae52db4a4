/*
 * Contract for the repair progress screen: given a service id, the presenter fetches progress
 * entries and passes them to the view as a Timeline, between showing and dismissing the loading
 * dialog.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.data.Timeline;
import com.pelralia.threefivetwoaircleaner.ui.service.task.presenter.RepairProgressPresenter;

public class RepairProgressTask {

    public interface View {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void updateProgressTimeline(Timeline timeline);
    }

    public interface Presenter {
        void repairProgress(RxBaseActivity context, String serviceId);
    }

    public static RepairProgressPresenter create(View view) {
        return new RepairProgressPresenter(view);
    }
}
