/*
 * Pairs the view callbacks with the presenter action for submitting a fault report; create binds a
 * new AddFaultRepairPresenter to the given view.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.data.AddFault;
import com.pelralia.threefivetwoaircleaner.ui.service.task.presenter.AddFaultRepairPresenter;

public class AddFaultRepairTask {

    public interface View {
        void showLoadingDialog();

        void dismissLoadingDialog();

        /**
         * The presenter passes true after a successful submit.
         */
        void finishActivity(boolean finish);
    }

    public interface Presenter {
        void addFault(RxBaseActivity context, AddFault fault);
    }

    public static AddFaultRepairPresenter create(View view) {
        return new AddFaultRepairPresenter(view);
    }
}
