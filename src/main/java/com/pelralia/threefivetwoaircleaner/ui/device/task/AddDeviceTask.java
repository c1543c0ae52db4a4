/*
 * Declares the view callbacks and presenter operations for connecting a new device to Wi-Fi, plus
 * a factory that builds an AddDevicePresenter for a connect activity. The view hears about
 * progress, start, success with the MAC as a long, failure with a message, and exit. The presenter
 * takes SSID and password, sends through a smart-link linker and reports config results.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task;

import com.pelralia.threefivetwoaircleaner.ui.device.AddDeviceConnectActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.AddDevice;
import com.pelralia.threefivetwoaircleaner.ui.device.task.presenter.AddDevicePresenter;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

public class AddDeviceTask {

    /**
     * Returns a new presenter on every call, bound to the given activity and view.
     */
    public static AddDevicePresenter create(AddDeviceConnectActivity activity, View view) {
        return new AddDevicePresenter(activity,view);
    }


    public interface View {

        void addDeviceToFailed();
        void showProgressBar( int progress);
        void showGetServiceBack();
        void showExit(boolean isResearch);
        /**
         * The failure callback receives an error message as a String, while showConnectSuccess
         * receives the MAC as a long.
         */
        void showConnectFailed(boolean stopConnect,String errorMessage);
        void showConnectSuccess(long mac);
        void showPassword(String password);
        void showConnectStart(String ssid, String pwd);


        void showDeviceToLink();
        void addDeviceToWeb();
        void showConfigSuccessful();
        void showDebug(String debugMsg,boolean clearLastMsg);
    }


    public  static abstract class Presenter
    {
        /**
         * Here mac arrives as a String, whereas View.showConnectSuccess takes the MAC as a long.
         */
        public abstract void onConfig(boolean success,String mac, String ip);

        /**
         * Takes the AddDevice together with a MulticastSmartLinker from the hiflying smartlink
         * library.
         */
        public abstract void send(AddDevice device, MulticastSmartLinker linker);
        public abstract void exit(boolean backgroundRun);
        public abstract void obtainPassword(String ssid);

        public abstract void startConnect(String ssid,String password);

        public abstract void destroy();


    }


}
