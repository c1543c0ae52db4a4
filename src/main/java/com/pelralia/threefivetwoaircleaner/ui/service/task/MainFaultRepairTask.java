/*
 * Contract for the repair record list screen: the presenter loads all records, or cancels or
 * confirms one record, and reports back through whole-list or single-item view updates. Create
 * binds a new presenter to the view.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.task;

import com.pelralia.threefivetwoaircleaner.model.FaultRepairRecord;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.task.presenter.MainFaultRepairPresenter;

import java.util.List;

public class MainFaultRepairTask {

    public interface View {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void setRefreshing(boolean refreshing);

        void updateRecordList(List<FaultRepairRecord> list);

        /**
         * Receives the same position that was given to cancelRecord or confirmRecord, with the
         * record's state already changed.
         */
        void onItemChanged(int position, FaultRepairRecord record);
    }

    public interface Presenter {
        void loadRecords(RxBaseActivity context);

        void cancelRecord(RxBaseActivity context, FaultRepairRecord record, int position);

        void confirmRecord(RxBaseActivity context, FaultRepairRecord record, int position);
    }

    public static MainFaultRepairPresenter create(View view) {
        return new MainFaultRepairPresenter(view);
    }
}
