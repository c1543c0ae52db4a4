/*
 * Sets the contract between the M25 screen and its presenter. View lists the display updates and
 * exit, and Presenter lists loading, listening and the location and PM2.5 requests. creat builds
 * the concrete M25MainPresenter for a given view.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.ui.base.BasePresenter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.DetectorRunningState;

public class M25MainTask {

    /**
     * Each call builds a new presenter bound to the given view.
     */
    public static M25MainPresenter creat(View view) {
        return new M25MainPresenter(view);
    }

    public interface View {

        void showLinkageIcon(boolean isLink);

        void showDetectorName(String name);

        void showLocate(String address);

        void showDeviceShareIcon(boolean isShared);

        void refreshSettingDisplays(boolean updateVisible);

        void updateRunningDisplay(DetectorRunningState state);

        void showOutsidePm25(int pm25Outside);

        void showSevenDaysPm(SevenDaysPmResult result);

        /**
         * The presenter calls this whenever its device is missing, as the signal to close the
         * screen.
         */
        void exit();
    }

    public static abstract class Presenter extends BasePresenter {

        public abstract void startListenRunningParameters(RxBaseActivity context);

        public abstract void stopListenRunningParameters();

        public abstract void loadDevice(long deviceId);

        public abstract void changeAddress(RxBaseActivity context, int type);

        public abstract void getSevenDaysPm(RxBaseActivity context, String city, long deviceId, double lon, double lat);

        public abstract void getOutsidePm25(RxBaseActivity context, String PMcity, double lon, double lat);
    }
}
