/*
 * Presenter that links this device to other devices by giving each link a number from 1 to 10. It
 * fetches the linkable devices and the numbers already taken from the server. It sends a WiFi
 * linkage command to the chosen device and starts a countdown, then waits for that device to come
 * back on RxBus. loadDevice must run first and needs the view to be an RxBaseActivity: it sets the
 * device every other method checks and subscribes to the bus. Success is reported when the
 * target's Device event arrives while linking is true. Timeout is reported through the handler.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetLinkageDevicesResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.utils.ObjectsUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.SetLinkageTask;
import com.pelralia.threefivetwoaircleaner.util.CountDownTask;
import com.pelralia.threefivetwoaircleaner.util.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetLinkagePresenter extends SetLinkageTask.Presenter {

    private SetLinkageTask.View view;
    private Device device;
    /**
     * Cleared and refilled in place, so the list instance handed to the view stays the same across
     * refreshes.
     */
    private List<LinkageDevice> linkageDeviceList;
    /**
     * The item whose linkage is in flight; bus events are matched against its MAC address.
     */
    private LinkageDevice linkageDevice;
    /**
     * Link numbers the server reports as taken; getValidateNumber picks the first of 1..10 that is
     * not in it.
     */
    private List<Integer> linkNumber;
    /**
     * True from sending a command until success or timeout; the bus subscriber ignores events
     * while it is false.
     */
    private boolean linking;
    private CountDownTask countDownTask;
    // 倒计时消息：1 开始，2 进度更新，3 超时
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    int countDownTime = (Integer) msg.obj;
                    view.onLinkageStart(countDownTime);
                    break;
                case 2:
                    countDownTime = (Integer) msg.obj;
                    view.onLinkageProgressUpdate(countDownTime);
                    break;
                // Clearing the flag here means a Device event arriving after the timeout is not
                // reported as a success.
                case 3:
                    view.onLinkageFailed();
                    linking = false;
                    break;
            }
        }
    };

    public SetLinkagePresenter(SetLinkageTask.View view){
        this.view = view;
        linkageDeviceList = new ArrayList<>();
        linkNumber = new ArrayList<>();
        countDownTask = new CountDownTask();
    }

    /**
     * Sets the link flag on the Device held by DeviceCollection for that MAC; an unknown MAC is a
     * no-op.
     */
    private void updateDatabaseLinkState(long macAddress, boolean link){
        Device device=DeviceCollection.getInstance().getDevice(macAddress);
        if (device!=null){
            device.setLink(link);
        }
    }

    @Override
    public void loadDevice(long macAddress) {
        device = DeviceCollection.getInstance().getDevice(macAddress);
        // With no cached device the view is told to exit and no bus subscription is made.
        if(checkFields()){
            return;
        }

        // The subscription lives until the activity's DESTROY event; the cast throws
        // ClassCastException if the view is not an RxBaseActivity.
        RxBus.get().toObservable(Device.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(((RxBaseActivity) view).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Device>() {
                    @Override
                    public void accept(Device device) throws Exception {
                        // Only an event for the device being linked counts, and only while a
                        // linkage is pending; its long MAC is compared with the item's MAC string
                        // converted to long.
                        if(SetLinkagePresenter.this.device != null && linkageDevice != null
                                && ObjectsUtil.equals(device.getMacAddress(), NetUtil.macAddressStringToLong(linkageDevice.getMacAddress()))
                                && linking){
                            linking = false;
                            countDownTask.stop();
                            view.onLinkageSuccess();
                            // linkage() set this flag to the requested state before sending, so
                            // the target, this device's cached record and this presenter's device
                            // all receive the same state.
                            boolean link = linkageDevice.isLink();
                            updateDatabaseLinkState(NetUtil.macAddressStringToLong(linkageDevice.getMacAddress()), link);
                            updateDatabaseLinkState(SetLinkagePresenter.this.device.getMacAddress(), link);
                            SetLinkagePresenter.this.device.setLink(link);
                        }
                    }
                });
    }

    @Override
    public void obtainLinkageDeviceList(final RxBaseActivity context) {
        // Unlike refreshLinkageDeviceList, this returns silently without exiting the view.
        if(device == null){
            return;
        }
        view.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        // The long MAC is turned into bytes and then into a string without colons for the request.
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        // The signature is computed over the map as filled so far, so it has to be put after token
        // and macAddress.
        map.put("sign", MySignature.getSign(map));
        ServiceGenerator.createService(context, DeviceService.class)
                .getLinkageDevices(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<GetLinkageDevicesResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetLinkageDevicesResult>() {
                    @Override
                    public void onNext(GetLinkageDevicesResult getLinkageDevicesResult) {
                        // An unsuccessful result leaves the list untouched, but the loading dialog
                        // is dismissed either way.
                        if(getLinkageDevicesResult.isSuccess()) {
                            setLinkageDeviceList(getLinkageDevicesResult);
                            view.updateLinkageDeviceList(linkageDeviceList);
                        }
                        view.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void refreshLinkageDeviceList(final RxBaseActivity context) {
        if(checkFields()){
            return;
        }
        view.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        map.put("sign", MySignature.getSign(map));
        ServiceGenerator.createService(context, DeviceService.class)
                .getLinkageDevices(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<GetLinkageDevicesResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetLinkageDevicesResult>() {
                    @Override
                    public void onNext(GetLinkageDevicesResult getLinkageDevicesResult) {
                        // The result is applied without an isSuccess check; setLinkageDeviceList
                        // keeps the old contents for any null field.
                        view.dismissLoadingDialog();
                        setLinkageDeviceList(getLinkageDevicesResult);
                        view.updateLinkageDeviceList(linkageDeviceList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void linkage(RxBaseActivity context, LinkageDevice linkageDevice, boolean link) {
        if(linkageDevice == null || device == null){
            return;
        }

        int number = 1;
        try {
            number = Integer.parseInt(linkageDevice.getNumber());
        }catch (NumberFormatException e){

        }
        if(link == true){
            // Returns -1 when all of 1..10 are taken; the fallback then derives free slots from
            // the linked items in the list.
            number = getValidateNumber();//取后台返回编号之外的第一个可用编号
            if(number <= 0) {
                number = getOldValidateNumber(linkageDeviceList);
            }
        }
        // The item's link flag and number are written only after the check below finds a slot.
        if(number <= 0){
            Toast.makeText(context, "暂无可用联动编号", Toast.LENGTH_SHORT).show();
            return;
        }
        linkageDevice.setLink(link);
        linkageDevice.setNumber(Integer.toString(number));
        // Recording the number locally makes a second link before the next refresh pick another
        // slot, e.g. after taking 3 from [1,2,4] the next call gets 5.
        if(link && !linkNumber.contains(number)){
            linkNumber.add(number);
        }
        this.linkageDevice = linkageDevice;
        linking = true;
        // The countdown is started before the command is sent, so the handler's start, progress
        // and timeout messages cover the whole wait.
        countDownTask.start(handler, 8);
        // The command goes to the target device, looked up by its MAC, and carries the link flag,
        // this device's MAC and the chosen number.
        SenderController.sendData(DeviceCollection.getInstance()
                .getDevice(NetUtil.macAddressStringToLong(linkageDevice.getMacAddress())),
                CleanerWifiCommandBuilder.buildExecuteDeviceLinkage(
                DeviceCollection.getInstance().getDevice(NetUtil.macAddressStringToLong(linkageDevice.getMacAddress())),
                link, device.getMacAddress(), number
        ));
    }

    @Override
    public void linkage(RxBaseActivity context, int itemIndex, boolean link) {
        if(linkageDeviceList == null || itemIndex < 0 || itemIndex >= linkageDeviceList.size() || device == null){
            return;
        }
        LinkageDevice linkageDevice = linkageDeviceList.get(itemIndex);
        int number = 1;
        try {
            number = Integer.parseInt(linkageDevice.getNumber());
        }catch (NumberFormatException e){

        }
        if(link == true){
            number = getValidateNumber();//取后台返回编号之外的第一个可用编号
            if(number <= 0) {
                number = getOldValidateNumber(linkageDeviceList);
            }
        }
        if(number <= 0){
            Toast.makeText(context, "暂无可用联动编号", Toast.LENGTH_SHORT).show();
            return;
        }
        linkageDevice.setLink(link);
        linkageDevice.setNumber(Integer.toString(number));
        this.linkageDevice = linkageDevice;
        linking = true;
        countDownTask.start(handler, 8);

        SenderController.sendData(DeviceCollection.getInstance().getDevice(NetUtil.macAddressStringToLong(linkageDevice.getMacAddress())),
                CleanerWifiCommandBuilder.buildExecuteDeviceLinkage(
                        DeviceCollection.getInstance().getDevice(NetUtil.macAddressStringToLong(linkageDevice.getMacAddress())),
                        link, device.getMacAddress(), number
                ));
    }

    /**
     * A null result, null data or null number list leaves the matching stored list as it was;
     * non-null values replace the contents in place.
     */
    private void setLinkageDeviceList(GetLinkageDevicesResult getLinkageDevicesResult){
        if(getLinkageDevicesResult != null) {
            if(getLinkageDevicesResult.getData() != null) {
                linkageDeviceList.clear();
                linkageDeviceList.addAll(getLinkageDevicesResult.getData());
            }
            if(getLinkageDevicesResult.getLinkNumber() != null){
                linkNumber.clear();
                linkNumber.addAll(getLinkageDevicesResult.getLinkNumber());
            }
        }
    }

    /**
     * Bits 1..10 of status mark free numbers. Each linked item clears its number's bit, and the
     * lowest bit still set is returned. For example, linked numbers 1 and 2 turn 0x7fe into 0x7f8,
     * which gives 3. A number that does not parse becomes 0, and bit 0 is already clear.
     */
    private int getOldValidateNumber(List<LinkageDevice> linkageDeviceList){
        int status = 0x7fe;//1~10，所以0不用管

        for(int i = 0; i < linkageDeviceList.size(); i++){
            LinkageDevice linkageDevice = linkageDeviceList.get(i);
            if(linkageDevice.isLink()){
                int number = 0;
                try {
                    number = Integer.parseInt(linkageDevice.getNumber());
                }catch (NumberFormatException e){

                }
                status &= ~(1 << number);
            }
        }

        // Zero means all ten numbers are used by linked items.
        if(status == 0){
            return -1;
        }
        else{
            for(int i = 1; i < 11; i++){
                int t = status & (1 << i);
                if(t != 0){
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Scans 1..10 in order and returns the first number missing from linkNumber, or -1 when all
     * ten are present.
     */
    private int getValidateNumber(){
        if(linkNumber != null){
            for(int i = 1; i <= 10; i++){
                if(!linkNumber.contains(i)){
                    return i;
                }
            }
            return -1;
        }
        else{
            return -1;
        }
    }

    /**
     * Returns true after telling the view to exit when no device is loaded; callers return at
     * once.
     */
    private boolean checkFields(){
        if(device == null){
            view.exit();
            return true;
        }
        return false;
    }
}
