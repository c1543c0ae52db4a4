/*
 * Fetches the user's devices from the cloud service, merges them into the shared DeviceCollection
 * and gives the view a grouped list, while also sending device commands over Wi-Fi and UDP.
 * findDeviceList drives the main path: a signed token request runs on an IO thread, its result
 * updates DeviceCollection, type-3 devices get a detector-mode query, and delay then clears the
 * loading state and starts the delayed Wi-Fi MCU checks. The flags isLoad and isMcuUpdate stop a
 * refresh or an update round from starting while another is pending. deleteDevice removes a device
 * on the server first, and only on success updates the device, the local collection, the PM holder
 * and the view.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetDevicesResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.utils.UploadDeviceController2;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp.UdpSender;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.store.db.DevicePmHolder;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceListItem;
import com.pelralia.threefivetwoaircleaner.ui.equipment.task.M25Task;
import com.pelralia.threefivetwoaircleaner.util.Constant;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class M25Presenter extends M25Task.Presenter{
  private static final String TAG = "DevicePresenter";

  /**
   * Receives loading-dialog, list and deletion callbacks; every callback here runs on the main
   * thread.
   */
  private M25Task.View mView;
  /**
   * Stays true until the first successful list load, so getMacsPm is requested once per presenter.
   */
  private boolean flag = true;
  /**
   * Set when a refresh starts and cleared only in delay, so calls made while a request or its
   * one-second dialog delay is pending are ignored.
   */
  private boolean isLoad = false;
  /**
   * Guards queryWifiMcuVersion; a timer clears it five minutes after each round is scheduled,
   * which allows at most one round per five minutes.
   */
  private boolean isMcuUpdate = false;

  public M25Presenter(M25Task.View mView) {
    this.mView = mView;
  }

  @Override
  public void findDeviceList(final RxBaseActivity context, final boolean showLoading) {
    if (isLoad) return;
    isLoad = true;
    if (showLoading) {
      mView.showLoadingDialog();
    }
    Map<String, Object> params = new HashMap<>();
    params.put("token", SpStore.get().getToken());
    // The sign is computed over a map that holds only the token, so the sign is not part of the
    // signed data.
    params.put("sign", MySignature.getSign(params));
    DeviceService httpService = ServiceGenerator.createService(context, DeviceService.class);
    // Binding until DESTROY disposes the request with the activity, so the callbacks below do not
    // reach a destroyed view.
    httpService.getDevices(params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(context.<GetDevicesResult>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new DefaultObserver<GetDevicesResult>() {

          @Override public void onComplete() {

          }

          @Override public void onNext(GetDevicesResult result) {
            LogUtils.e(TAG, "GetDevicesResult");
            List<Device> list = new ArrayList<>();
            List<GetDevicesResult.DataItem> data = result.getData();
            // Each item is stamped with the stored phone as username before conversion, and items
            // whose toDevice returns null are dropped.
            for (GetDevicesResult.DataItem item : data) {
              item.setUsername(SpStore.get().getPhone());
              Device device = item.toDevice();
              if (device != null) {
                // On a visible refresh, the cached state is cleared so old readings are not shown
                // until the device reports again.
                if (showLoading) {
                  device.clearState();
                }
                list.add(device);
              }
            }
            DeviceCollection.getInstance().updateFromCloud(list);
            // The display list is read back from the collection, not built from list, so it shows
            // whatever the merge keeps.
            List<Device> deviceLists = DeviceCollection.getInstance().getDeviceLists();
            if (deviceLists != null && deviceLists.size() > 0) {
              for (int i = 0; i < deviceLists.size(); i++) {
                Device device = deviceLists.get(i);
                if (device != null && device.getDeviceType() == 3) {
                  Log.d(TAG, "设备列表中X50" + device.toString());
                  queryDetectorMode(device);
                }
              }
            }
            if (flag) {
              DevicePmHolder.getsInstance().getMacsPm();
              flag = false;
            }
            mView.updateListView(buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists()), showLoading);

            // Both onNext and onError end in delay, which is the only place isLoad is cleared and
            // the dialog dismissed.
            delay(showLoading);
          }

          @Override public void onError(Throwable e) {
            HttpError.handleNetworkError(context, e);
            // On failure the view is still refreshed from the cached collection, so the list stays
            // usable offline.
            mView.updateListView(buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists()), showLoading);

            delay(showLoading);
          }
        });
  }

  /**
   * 查询M25的状态
   */
  @Override
  public void queryDetectorMode(Device device) {
    // Builds the detector-mode query with a fixed byte argument of 3 and hands it to
    // SenderController for delivery to the device.
    byte[] bytes = DeviceCommandBuilder.demandDetectorMode(device, (byte) 3);
    SenderController.sendData(device, bytes);
  }

  /**
   * With showLoading the dialog stays for one more second before isLoad is cleared; a background
   * refresh clears it at once and also calls UploadDeviceController2.addDevice.
   */
  private void delay(final boolean showLoading) {
    queryWifiMcuVersion();
    if (showLoading) {
      Observable.timer(1, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Long>() {
            @Override public void accept(Long aLong) throws Exception {
              mView.dismissLoadingDialog();
              isLoad = false;
            }
          }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
              mView.dismissLoadingDialog();
              isLoad = false;
            }
          });
    } else {
      mView.dismissLoadingDialog();
      isLoad = false;
    }
    if (!showLoading) {
      UploadDeviceController2.getInstance().addDevice();
    }
  }

  /**
   *判断 更新wifi mcu
   */
  private void queryWifiMcuVersion() {
    Log.i(TAG, "queryWifiMcuVersion =" + isMcuUpdate);
    if (isMcuUpdate) {
      return;
    }
    isMcuUpdate = true;
    try {
      // After 30 seconds each matching device at array index i gets an info query at i*500 ms and
      // an update attempt at 10+i seconds. For index 2 that is 1000 ms and 12 s after the wait,
      // which spaces the UDP sends apart.
      Observable.timer(30, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
        @Override public void accept(Long aLong) {
          Device[] devicesArray = DeviceCollection.getInstance().getDevicesArray();
          for (int i = 0; i < devicesArray.length; i++) {
            final Device one = devicesArray[i];
            if (one != null && one.getDeviceType() == 3) {
              if (one.getCompanyCode() == -14) {
                Observable.timer(i * 500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                      @Override public void accept(Long aLong) {
                        checkWifiMcuUpdate(one);
                      }
                    });
                Observable.timer(10 + i, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                  @Override public void accept(Long aLong) {
                    tryToUpdateWifi(one);
                  }
                });
              }
            }
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Runs in finally so the flag is reset even if scheduling throws; otherwise no later round
      // could start.
      Observable.timer(5, TimeUnit.MINUTES).subscribe(new Consumer<Long>() {
        @Override public void accept(Long aLong) throws Exception {
          isMcuUpdate = false;
        }
      });
    }
  }

  /**
   * Sends a device-info query by UDP to port 11530 at the device IP, re-checking type and company
   * code because the object is read when the timer fires.
   */
  private void checkWifiMcuUpdate(Device device) {
    Log.i(TAG, "checkWifiMcuUpdate = " + (device != null ? device.toString() : "null"));
    if (device == null) return;
    if (device.getDeviceType() == 3 && device.getCompanyCode() == -14) {
      UdpSender.getInstance().send(device.getIp(), 11530,
          CleanerWifiCommandBuilder.buildQueryDeviceInfoCommand(device));
    }
  }

  private void tryToUpdateWifi(Device device) {
    Log.i(TAG, "tryToUpdateWifi = " + (device != null ? device.toString() : "null"));
    if (device == null) return;
    if (device.getDeviceType() == 3
        && device.getCompanyCode() == -14) {
      // Only a device reporting a current version equal to Double.toString(1.23) is sent an
      // update, with the URL chosen by Constant.isFormal set on the device before the command is
      // built.
      if (Double.toString(1.23).equals(device.getCurrentVersion())) {//mcu版本号
        device.setUrl((Constant.isFormal)
            ? "http://firmware.example/x50/X50_1.26_20171114.bin"
            : "http://firmware.example/x50/X50_TEST_1.27_20171103.bin");
        UdpSender.getInstance().send(device.getIp(), 11530,
            CleanerWifiCommandBuilder.buildQueryDeviceUpdateVersionCommand(device));
      }
    }
  }

  @Override
  public void deleteDevice(final RxBaseActivity context, final int groupPosition, final int childPosition, final Device device) {
    mView.showLoadingDialog();
    Map<String, Object> params = new HashMap<>();
    params.put("token", SpStore.get().getToken());
    // The stored long MAC is turned into bytes and then into a string without colons for the
    // server parameter.
    String macAddress =
        NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress()));
    params.put("macAddress", macAddress);
    params.put("sign", MySignature.getSign(params));
    ServiceGenerator.createService(context, DeviceService.class)
        .deleteDevice(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new DefaultObserver<HttpResult>() {
          @Override
          public void onComplete() {

          }

          @Override
          public void onNext(HttpResult result) {
            mView.dismissLoadingDialog();
            if (TextUtils.isEmpty(device.getShareSource())) {
              //不是别人分享的设备，通知设备端删除当前账户
              sendDeviceDelete(device);
            }
            // The device leaves the collection before the view is told, so a redraw triggered by
            // onDeleteDevice no longer sees it.
            DeviceCollection.getInstance().removeDevice(device);
            // PM-list cleanup runs on an IO thread; its emitted string is ignored.
            Observable.create(new ObservableOnSubscribe<String>() {
              @Override
              public void subscribe(ObservableEmitter<String> e) throws Exception {
                  e.onNext(doDelete(device.getMacAddress()));
              }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                      @Override
                      public void accept(String s) throws Exception {

                      }
                    });
            // Passes back the positions given by the caller so the view can remove that exact row.
            mView.onDeleteDevice(groupPosition, childPosition);
          }

          @Override
          public void onError(Throwable e) {
            // On failure nothing is removed locally; the device stays in the collection and the
            // list.
            mView.dismissLoadingDialog();
            HttpError.handleNetworkError(context, e);
          }
        });
  }

  /**
   * 重置设备状态
   */
  @Override
  public void resetDevices() {
    // Resets each device in the collection's array in place without contacting the server.
    Device[] devicesArray = DeviceCollection.getInstance().getDevicesArray();
    for (Device dev : devicesArray) {
      dev.resetState();
    }
  }

  /**
   * Returns an empty string only so the emitter in deleteDevice has a value to emit.
   */
  private String doDelete(long macAddress){
    DevicePmHolder.getsInstance().removeDevicePmList(macAddress);
    return "";
  }

  private void sendDeviceDelete(Device device) {
    // Builds the delete command for this device and hands it to SenderController, telling the
    // device to drop the current account.
    byte[] bytes = CleanerWifiCommandBuilder.buildDeviceDelete(device);
    SenderController.sendData(device, bytes);
  }

  //将设备列表划分成三个大类
  private List<DeviceListItem> buildDeviceListForDisplay(List<Device> devices) {
    // Groups devices by type: types 2 and 3 share one group, and unknown types are dropped. Empty
    // groups are left out and order is fixed. Devices typed [3, 1, 5] give two items: group 1
    // holding the type-1 device, then group 2 holding the type-3 device.
    List<DeviceListItem> deviceList = new ArrayList<>();
    DeviceListItem group270D = new DeviceListItem(1);
    DeviceListItem group250D_M25 = new DeviceListItem(2);
    DeviceListItem groupFKJ = new DeviceListItem(4);

    for (int i = 0; i < devices.size(); i++) {
      Device device = devices.get(i);
      switch (device.getDeviceType()) {
        case 1:
          group270D.addDevice(device);
          break;
        case 3:
          group250D_M25.addDevice(device);
          break;
        case 2:
          group250D_M25.addDevice(device);
          break;
        case 4:
          groupFKJ.addDevice(device);
          break;
        default:
          break;
      }
    }
    if (!group270D.isEmpty()) {
      deviceList.add(group270D);
    }
    if (!group250D_M25.isEmpty()) {
      deviceList.add(group250D_M25);
    }
    if (!groupFKJ.isEmpty()) {
      deviceList.add(groupFKJ);
    }
    return deviceList;
  }
}
