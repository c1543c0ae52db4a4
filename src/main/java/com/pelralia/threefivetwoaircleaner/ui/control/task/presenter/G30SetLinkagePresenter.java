/*
 * Drives the screen that links other devices to one device: it fetches the candidate devices and
 * the link numbers already in use from the server, picks a free number from 1 to 10 when a link is
 * switched on, and sends the link or unlink command to the chosen device through SenderController.
 * loadDevice must run first, because it sets device and subscribes to Device events on the RxBus;
 * a matching event while linking is true counts as confirmation. linkage and refreshLinkage set
 * linkingDevicePos and linking, the bus subscriber clears linking on success, and the handler
 * clears it when countDownTask reports failure.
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
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30SetLinkageTask;
import com.pelralia.threefivetwoaircleaner.util.CountDownTask;
import com.pelralia.threefivetwoaircleaner.util.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class G30SetLinkagePresenter extends G30SetLinkageTask.Presenter{

    private G30SetLinkageTask.View view;
    private Device device;
    /**
     * Candidate devices from the server, refilled in place by setLinkageDeviceList, so the list
     * object handed to the view stays the same.
     */
    private List<LinkageDevice> linkageDeviceList;
    /**
     * Link numbers already taken: the server reply plus any number linkage assigns, so
     * getValidateNumber does not hand out the same number twice before a refresh.
     */
    private List<Integer> linkNumber;
    /**
     * True from the moment a link command is sent until the bus subscriber sees the target device
     * or the handler gets message 3; bus events outside that window are ignored.
     */
    private boolean linking;
    /**
     * Index in linkageDeviceList of the entry whose command is awaiting confirmation.
     */
    private int linkingDevicePos;
    private CountDownTask countDownTask;


    public G30SetLinkagePresenter(G30SetLinkageTask.View view) {
        this.view = view;
        this.linkageDeviceList = new ArrayList<>();
        this.linkNumber = new ArrayList<>();

        countDownTask = new CountDownTask();
    }

    /**
     * Bound to the looper of the thread that builds the presenter and passed to
     * countDownTask.start; messages 1 and 2 carry an Integer in obj for the view, and message 3
     * ends the attempt by clearing linking.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    view.onLinkageStart((Integer)msg.obj);
                    break;
                case 2:
                    view.onLinkageProgressUpdate((Integer)msg.obj);
                    break;
                case 3:
                    view.onLinkageFailed();
                    linking = false;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void loadDevice(long macAddress) {
        device = DeviceCollection.getInstance().getDevice(macAddress);
        if (checkFields()) {
            return;
        }

        // The view is cast to RxBaseActivity, so it must be one, and the subscription ends on its
        // DESTROY event. Each Device posted on the bus is compared with the entry at
        // linkingDevicePos by converting the entry's MAC string to a long.
        RxBus.get().toObservable(Device.class).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(((RxBaseActivity) view).bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Device>() {
            @Override
            public void accept(Device d) throws Exception {
                if (d != null && linkageDeviceList.size() > linkingDevicePos) {
                    LinkageDevice linkageDevice = linkageDeviceList.get(linkingDevicePos);
                    if (ObjectsUtil.equals(d.getMacAddress(), NetUtil.macAddressStringToLong(linkageDevice.getMacAddress())) && linking) {
                        // Clearing linking first means a second event for the same device cannot
                        // report success twice.
                        linking = false;
                        countDownTask.stop();
                        view.onLinkageSuccess(linkingDevicePos);
                        // The two MACs are equal here, so both updateDatabaseLinkState calls reach
                        // the same collection entry; d.setLink also updates the bus object, which
                        // may be a different instance, with the flag that linkage gave the entry.
                        boolean isLink = linkageDevice.isLink();
                        updateDatabaseLinkState(NetUtil.macAddressStringToLong(linkageDevice.getMacAddress()), isLink);
                        updateDatabaseLinkState(d.getMacAddress(), isLink);
                        d.setLink(isLink);
                    }

                }
            }
        });
    }

    @Override
    public void obtainLinkageDeviceList(final RxBaseActivity activity) {
        // Returns silently when there is no device, whereas refreshLinkage closes the view through
        // checkFields.
        if (device == null) {
            return;
        }
        view.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        // The sign is computed while the map holds only token and macAddress, and it is added
        // afterwards so it is not part of its own input.
        map.put("sign", MySignature.getSign(map));
        DeviceService deviceService = ServiceGenerator.createService(activity, DeviceService.class);
        Observable<GetLinkageDevicesResult> observable = deviceService.getLinkageDevices(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetLinkageDevicesResult>() {

                    @Override
                    public void onNext(GetLinkageDevicesResult result) {
                        // A reply that is not successful leaves the lists unchanged, but the
                        // dialog is still dismissed.
                        if (result.isSuccess()) {
                            setLinkageDeviceList(result);
                            view.updateLinkageDeviceList(linkageDeviceList);
                        }
                        view.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        HttpError.handleNetworkError(activity, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void refreshLinkageDeviceList(final RxBaseActivity activity) {
        if (checkFields()) {
            return;
        }
        view.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        map.put("sign", MySignature.getSign(map));
        DeviceService deviceService = ServiceGenerator.createService(activity, DeviceService.class);
        Observable<GetLinkageDevicesResult> observable = deviceService.getLinkageDevices(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetLinkageDevicesResult>() {

                    @Override
                    public void onNext(GetLinkageDevicesResult result) {
                        // Unlike obtainLinkageDeviceList, this applies the reply without checking
                        // isSuccess; setLinkageDeviceList only skips null parts.
                        view.setRefreshing(false);
                        view.dismissLoadingDialog();
                        setLinkageDeviceList(result);
                        view.updateLinkageDeviceList(linkageDeviceList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setRefreshing(false);
                        view.dismissLoadingDialog();
                        HttpError.handleNetworkError(activity, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void linkage(RxBaseActivity activity, int linkingDevicePos, boolean isChecked) {
        // A missing list, an out-of-range position or no loaded device ends the call with nothing
        // changed or sent.
        if (linkageDeviceList == null || !(linkingDevicePos >= 0 && linkingDevicePos < linkageDeviceList.size()) || device == null) {
            return;
        }
        LinkageDevice linkageDevice = linkageDeviceList.get(linkingDevicePos);

        int tempNumber;
        // Starts from the entry's current number; a non-numeric number falls back to 1, which is
        // then what an unlink sends.
        try {
            tempNumber = Integer.parseInt(linkageDevice.getNumber());
        } catch (NumberFormatException e) {
            tempNumber = 1;
        }

        // Switching on picks a fresh number: the smallest of 1 to 10 missing from linkNumber, or,
        // if all ten are listed, the smallest not held by an entry marked linked in the local
        // list. For example, linkNumber [1, 2] gives 3.
        if (isChecked) {
            tempNumber = getValidateNumber();
            if (tempNumber <= 0) {
                tempNumber = getOldValidateNumber(linkageDeviceList);
            }
        }

        // A value below 1 is possible only when both searches returned -1; a toast then reports
        // that no number is free, and nothing is changed.
        if (tempNumber <= 0) {
            Toast.makeText(activity, "暂无可用联动编号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The entry is updated before the device answers; the bus subscriber later copies isLink
        // from it into DeviceCollection.
        linkageDevice.setLink(isChecked);
        linkageDevice.setNumber(Integer.toString(tempNumber));
        // Recording the number stops the next linkage call from choosing it again.
        if (isChecked && !linkNumber.contains(tempNumber)) {
            linkNumber.add(tempNumber);
        }
        this.linkingDevicePos = linkingDevicePos;

        // If countDownTask sends message 3 through the handler before a matching bus event
        // arrives, the view is told the attempt failed.
        linking = true;
        countDownTask.start(handler, 8);

        // The command goes to the chosen entry's device, looked up by MAC in DeviceCollection, and
        // carries the switch state, this device's MAC and the number.
        SenderController.sendData(DeviceCollection.getInstance().getDevice(NetUtil.macAddressStringToLong(linkageDevice.getMacAddress())), CleanerWifiCommandBuilder.
                buildExecuteDeviceLinkage(DeviceCollection.getInstance().getDevice(NetUtil.macAddressStringToLong(linkageDevice.getMacAddress())),
                        isChecked, device.getMacAddress(), tempNumber));
    }

    @Override
    public void refreshLinkage(long macAddress) {
        // Entries store MACs without colons, so the long address is converted to that form before
        // comparing.
        String address = NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(macAddress));
        for (int i = 0; i < linkageDeviceList.size(); i++) {
            LinkageDevice linkageDevice = linkageDeviceList.get(i);
            if (address.equals(linkageDevice.getMacAddress())) {
                // Only the first matching entry is relinked, always with link on and with the
                // number it already has; the countdown and confirmation then work as in linkage.
                linkageDevice.setLink(true);
                linkageDevice.setNumber(linkageDevice.getNumber());
                this.linkingDevicePos = i;

                linking = true;
                countDownTask.start(handler, 8);

                SenderController.sendData(DeviceCollection.getInstance().getDevice(NetUtil.macAddressStringToLong(linkageDevice.getMacAddress())), CleanerWifiCommandBuilder.
                        buildExecuteDeviceLinkage(DeviceCollection.getInstance().getDevice(NetUtil.macAddressStringToLong(linkageDevice.getMacAddress())),
                                true, device.getMacAddress(), Integer.parseInt(linkageDevice.getNumber())));
                break;
            }
        }
    }

    private void setLinkageDeviceList(GetLinkageDevicesResult result) {
        // A null result or a null part leaves the matching list unchanged; a non-null part
        // replaces the list's contents in place.
        if (result != null) {
            if (result.getData() != null) {
                linkageDeviceList.clear();
                linkageDeviceList.addAll(result.getData());
            }
            if (result.getLinkNumber() != null) {
                linkNumber.clear();
                linkNumber.addAll(result.getLinkNumber());
            }
        }
    }

    private void updateDatabaseLinkState(long macAddress, boolean isLink) {
        // Devices that are not in DeviceCollection are skipped.
        Device target = DeviceCollection.getInstance().getDevice(macAddress);
        if (target != null) {
            target.setLink(isLink);
        }
    }

    /**
     * 在1~10中找出未被已联动设备占用的最小编号，没有则返回-1
     * @param list
     * @return
     */
    private int getOldValidateNumber(List<LinkageDevice> list) {
        // 0x7FE has bits 1 to 10 set. Each linked entry clears the bit for its number, and a
        // non-numeric number clears bit 0, which is already clear. For example, linked numbers 1
        // and 3 leave 0x7F4, and the loop below returns 2.
        int number = 0x7FE;
        for (int i = 0; i < list.size(); i++) {
            LinkageDevice linkageDevice = list.get(i);
            if (linkageDevice.isLink()) {
                int tempNumber;
                try {
                    tempNumber = Integer.parseInt(linkageDevice.getNumber());
                } catch (NumberFormatException e) {
                    tempNumber = 0;
                }
                number = number & (~(1 << tempNumber));
            }
        }
        // All ten bits cleared means every number is taken.
        if (number == 0) {
            return -1;
        }
        for (int i = 1; i < 11; i++) {
            if ((number & (1 << i)) != 0) {
                return i;
            }
        }
        return -1;
    }

    private int getValidateNumber() {
        // The constructor creates this list, so -1 here means every number from 1 to 10 is in
        // linkNumber.
        if (linkNumber != null) {
            for (int i = 1; i <= 10; i++) {
                if (!linkNumber.contains(i)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean checkFields() {
        // With no device the view is closed, and callers return at once.
        if (device == null) {
            view.exit();
            return true;
        }
        return false;
    }
}
