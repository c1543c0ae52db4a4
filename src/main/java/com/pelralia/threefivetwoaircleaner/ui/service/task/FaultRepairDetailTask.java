/*
 * Contract for showing one repair record's details: the presenter turns a FaultRepairRecord into a
 * FaultDetail and hands it to showRecordDetail, and create wires the two together.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.task;

import com.pelralia.threefivetwoaircleaner.model.FaultRepairRecord;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.data.FaultDetail;
import com.pelralia.threefivetwoaircleaner.ui.service.task.presenter.FaultRepairDetailPresenter;

public class FaultRepairDetailTask {

    public interface View {
        void showRecordDetail(FaultDetail detail);
    }

    public interface Presenter {
        void obtainDetail(RxBaseActivity context, FaultRepairRecord record);
    }

    /**
     * Each call returns a new presenter that holds this view.
     */
    public static FaultRepairDetailPresenter create(View view) {
        return new FaultRepairDetailPresenter(view);
    }
}
