/*
 * Defines the contract between the X50 control screen and its presenter. The screen drives the
 * abstract Presenter by loading a device, sending power, light, mode and speed commands, and
 * asking for location, PM2.5 and filter data. The presenter pushes the results back through View:
 * running state, names, icons, PM2.5 values, filter status and setting badges. create is the
 * factory that ties the two together.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.ui.base.BasePresenter;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.X50MainPresenter;

public class X50MainTask {
    /**
     * Wires the given view into a new X50MainPresenter and returns that concrete type, not the
     * abstract Presenter.
     */
    public static X50MainPresenter create(View view) {
        return new X50MainPresenter(view);
    }

    public interface View {
        /**
         * Besides the full state, two flags mark whether speed and mode changed, so the view can
         * treat those changes apart from a plain refresh.
         */
        void updateRunningDisplay(AirCleanerRunningState state, boolean speedChanged, boolean modeChanged);

        //显示空气净化器名称
        void showAirCleanerName(String name);

        /**
         * Unlike X83MainTask.View, this takes one filter's category name plus a used-up flag rather
         * than separate lists of warning and damaged filters.
         */
        void showFilterChangeDialog(String categoryName, boolean isRemainZero);

        void showLocate(String locate);

        void showLinkageIcon(boolean hasLinkageDevice);

        void showDeviceShareIcon(boolean isShared);

        void showOutsidePm25(int pm25);

        void showSevenDaysPm(SevenDaysPmResult result);

        void refreshSettingDisplays(boolean hasNewVersion);

        /**
         * Receives a percent, not names, so the view decides how the filter is shown.
         */
        void updateFilters(int percent);

        void exit();

        /**
         * Takes a filter life value and a warning setting as raw ints; the view receives them
         * unchanged from the presenter.
         */
        void showX50sFilterWarning(int filterLife, int showFilterWarning);

        void filterWarningChanged();
    }

    public abstract static class Presenter extends BasePresenter {
        public abstract void loadDevice(long id);

        public abstract Device getDevice();

        public abstract void setPower(boolean turnOn);

        public abstract void setLight(boolean turnOn);

        public abstract void setMode(int mode);

        public abstract void setSpeed(int speed);

        /**
         * Takes the activity, as the network calls below do, so implementations can tie their work
         * to the activity's lifecycle.
         */
        public abstract void startListeningParameters(RxBaseActivity context);

        public abstract void stopListeningParameters(RxBaseActivity context);


        /**
         * Has no counterpart in X83MainTask; neither have showX50sFilterWarning and
         * filterWarningChanged in the view.
         */
        public abstract void queryDetectorMode();

        public abstract void changeAddress(RxBaseActivity activity, int addrIndex);

        public abstract void getOutsidePm25(RxBaseActivity activity, String city, double lon, double lat);

        public abstract void getSevenDaysPm(RxBaseActivity activity, String city, long deviceMac, double lon, double lat);

        public abstract void checkFilters(RxBaseActivity activity);
    }
}
