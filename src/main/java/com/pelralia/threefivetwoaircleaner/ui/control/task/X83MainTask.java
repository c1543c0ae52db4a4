/*
 * Defines the contract between the X83 control screen and its presenter. The screen drives the
 * abstract Presenter to load a device, send control commands, switch address and request outdoor
 * and seven-day PM2.5 data. The presenter answers through View methods. Filter warnings arrive
 * here as two name lists rather than a single filter, and the parameter listening calls are meant
 * to be paired with the activity.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.ui.base.BasePresenter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.X83MainPresenter;

public class X83MainTask {
    /**
     * Wires the given view into a new X83MainPresenter and returns that concrete type.
     */
    public static X83MainPresenter create(View view) {
        return new X83MainPresenter(view);
    }

    public interface View {
        void updateRunningDisplay(AirCleanerRunningState state, boolean speedChanged, boolean modeChanged);

        //显示空气净化器名称
        void showAirCleanerName(String name);

        /**
         * Receives comma-joined names of filters near the end of their life and of used-up
         * filters, the same shape that AirCleanerFilterChoosePresenter builds for its own view.
         */
        void showFilterChangeDialog(StringBuilder warningFilters, StringBuilder damagedFilters);

        void showLocate(String locate);

        void showLinkageIcon(boolean hasLinkageDevice);

        void showDeviceShareIcon(boolean isShared);

        void showOutsidePm25(int pm25);

        void showSevenDaysPm(SevenDaysPmResult result);

        void refreshSettingDisplays(boolean hasNewVersion);

        void exit();
    }

    public abstract static class Presenter extends BasePresenter {
        public abstract void loadDevice(long id);

        public abstract Device getDevice();

        public abstract void setPower(boolean turnOn);

        public abstract void setLight(boolean turnOn);

        public abstract void setMode(int mode);

        public abstract void setSpeed(int speed);

        public abstract void startListeningParameters(RxBaseActivity context);

        public abstract void stopListeningParameters(RxBaseActivity context);

        public abstract void changeAddress(RxBaseActivity activity, int addrIndex);

        public abstract void getOutsidePm25(RxBaseActivity activity, String city, double lon, double lat);

        /**
         * The device is identified by a MAC packed into a long, next to the city name and the
         * coordinates used for the lookup.
         */
        public abstract void getSevenDaysPm(RxBaseActivity activity, String city, long deviceMac, double lon, double lat);

        public abstract void checkFilters(RxBaseActivity activity);
    }
}
