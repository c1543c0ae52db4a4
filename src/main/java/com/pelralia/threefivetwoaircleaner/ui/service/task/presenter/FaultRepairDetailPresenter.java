/*
 * Builds the detail view model from a record already in memory, with no network call: it copies
 * the record's fields into a FaultDetail, turns image names into remote picture sources, and
 * passes the result straight to the view.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.task.presenter;

import com.pelralia.threefivetwoaircleaner.model.FaultRepairRecord;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.data.FaultDetail;
import com.pelralia.threefivetwoaircleaner.ui.service.task.FaultRepairDetailTask;
import com.pelralia.threefivetwoaircleaner.widget.PictureWall;

import java.util.ArrayList;
import java.util.List;

public class FaultRepairDetailPresenter implements FaultRepairDetailTask.Presenter {

    private FaultRepairDetailTask.View mView;

    public FaultRepairDetailPresenter(FaultRepairDetailTask.View view) {
        mView = view;
    }

    @Override
    public void obtainDetail(final RxBaseActivity context, FaultRepairRecord record) {
        FaultDetail detail = new FaultDetail();
        detail.setFaultType(record.getFaultTypes());
        detail.setPhone(record.getPhone());
        List<String> names = record.getImageNames();
        // With no image names, the accessory is left unset, while an empty list still yields an
        // empty source list. Each name becomes one source in the same order; for example, names
        // a.jpg and b.jpg give two sources ending in those names.
        if (names != null) {
            List<PictureWall.Source> sources = new ArrayList<>();
            for (String name : names) {
                // source type 2: remote image loaded from the upload server
                sources.add(new PictureWall.Source(2,
                        "https://uploads.example/UploadedFile/" + name));
            }
            detail.setAccessory(sources);
        }
        detail.setRemark(record.getRemark());
        detail.setContract(record.getUsername());
        detail.setDeviceName(record.getDeviceName());
        detail.setDeviceType(record.getDeviceType());
        detail.setAddress(record.getAddress());
        mView.showRecordDetail(detail);
    }
}
