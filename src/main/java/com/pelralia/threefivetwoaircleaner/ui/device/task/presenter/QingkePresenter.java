/*
 * Starts Wi-Fi provisioning for a new device and watches for devices that then appear on the
 * network. initQk must be called first to create the EasyLink and MDNS clients. startQK sends the
 * SSID and password with EasyLink, then starts both an mDNS search and a UDP broadcast search.
 * Each newly recorded 12-character MAC from mDNS is reported through QKCallback. stopQK stops all
 * three and drops both clients, so initQk is needed again before the next startQK.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task.presenter;

import android.content.Context;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.UdpFindDeviceController;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;

import io.fogcloud.sdk.easylink.api.EasyLink;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;
import io.fogcloud.sdk.mdns.api.MDNS;
import io.fogcloud.sdk.mdns.helper.SearchDeviceCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EasyLink 配网并通过 mDNS 发现设备.
 */
public class QingkePresenter {

	private QKCallback callback;
	private EasyLink elink = null;
	private MDNS mdns = null;
	/**
	 * Static and flipped on every startQK, so successive starts in any instance alternate between
	 * the two mDNS service types. The first start flips false to true and searches
	 * "_easylink._tcp.local.".
	 */
	private static boolean nowService = false;

	public QingkePresenter() {
	}

	public QingkePresenter initQk(Context mContext, final QKCallback callback) {
		elink = new EasyLink(mContext);
		mdns = new MDNS(mContext);
		this.callback = callback;
		return this;
	}

	/**
	 * Does nothing when ssid is null or when no EasyLink client exists, either because initQk has
	 * not run or because stopQK has cleared it.
	 */
	public void startQK(String ssid, String password) {
		if (ssid == null) {
			return;
		}
		if (elink == null) {
			return;
		}
		nowService = !nowService;
		EasyLinkParams params = new EasyLinkParams();
		params.ssid = ssid;
		params.password = password;
		params.isSendIP = true;
		params.sleeptime = 10;
		Log.i("AddDevicePresenter", "ssid = " + ssid + " ,isSendIp = " + params.isSendIP + ",runSecond = " + params.runSecond+",sleep = "+params.sleeptime);

		elink.startEasyLink(params, new EasyLinkCallBack() {
			@Override
			public void onSuccess(int code, String message) {
				Log.d("AddDevicePresenter", "startEasyLink onSuccess " + code + ", " + message);
			}

			@Override
			public void onFailure(int code, String message) {
				Log.d("AddDevicePresenter", "startEasyLink onFailure " + code + ", " + message);
			}
		});

		startMDNS();
		// stopQK passes the same all-F value to stop this search. The other arguments are the
		// stored add-device type and the fixed values 1000L, 3 and 30.
		UdpFindDeviceController.getInstance().startFindDevice(NetUtil.macAddressStringToLong("FFFFFFFFFFFF"),
				SpStore.getInstance().getAddDeviceType(), 1000L, 3, 30);
	}

	private void startMDNS() {
		if (mdns == null) {
			return;
		}
		mdns.startSearchDevices(nowService ? "_easylink._tcp.local." : "_easylink_config._tcp.local.", new SearchDeviceCallBack() {
					@Override
					public void onDevicesFind(int code, JSONArray deviceArray) {
						super.onDevicesFind(code, deviceArray);
						try {
							// mdns is checked again because stopQK may have nulled it before a
							// late callback arrives; such results are dropped.
							if (mdns == null) {
								return;
							}
							Log.d("AddDevicePresenter", nowService + " ---startSearchDevices--- " + code + ", " + deviceArray.toString());
							getDeviceFromMdns(deviceArray);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						super.onFailure(code, msg);
						Log.d("AddDevicePresenter", "---startSearchDevices--- onFailure " + code + " , " + msg);
					}

					@Override
					public void onSuccess(int code, String msg) {
						super.onSuccess(code, msg);
						Log.d("AddDevicePresenter", "---startSearchDevices--- onSuccess " + code + " , " + msg);
					}
				});
	}

	/**
	 * Stops the UDP search, the mDNS search and EasyLink, then nulls both clients. The stop
	 * callbacks only log their results.
	 */
	public void stopQK() {
		UdpFindDeviceController.getInstance().stopFindDevice(NetUtil.macAddressStringToLong("FFFFFFFFFFFF"));
		if (mdns != null)
			mdns.stopSearchDevices(new SearchDeviceCallBack() {

				@Override
				public void onSuccess(int code, String msg) {
					super.onSuccess(code, msg);
					Log.d("AddDevicePresenter", "---stopSearchDevices--- onSuccess " + code + " , " + msg);
				}

				@Override
				public void onFailure(int code, String msg) {
					super.onFailure(code, msg);
					Log.d("AddDevicePresenter", "---stopSearchDevices--- onFailure " + code + " , " + msg);
				}

				@Override
				public void onDevicesFind(int code, JSONArray deviceArray) {
					super.onDevicesFind(code, deviceArray);
					Log.d("AddDevicePresenter", "---stopSearchDevices--- onDevicesFind " + code + " , " + deviceArray.toString());

				}

			});

		if (elink != null) {
			elink.stopEasyLink(new EasyLinkCallBack() {

				@Override
				public void onSuccess(int code, String message) {
					Log.d("AddDevicePresenter", "---stopEasyLink--- onSuccess " + code + " , " + message);
				}

				@Override
				public void onFailure(int code, String message) {
					Log.d("AddDevicePresenter", "---stopEasyLink--- onFailure " + code + " , " + message);
				}
			});
		}

		mdns = null;
		elink = null;
	}

	/**
	 * Reads each entry's "MAC" field, strips the colons, and reports it only when the result is 12
	 * characters and addMacList returns true. For example, "C8:93:46:0A:1B:2C" becomes
	 * "C893460A1B2C". An entry without a "MAC" key makes getString throw, and the caller's catch
	 * then skips the rest of the array.
	 */
	private void getDeviceFromMdns(JSONArray deviceArray) throws JSONException {
		if (deviceArray == null) {
			return;
		}
		if (deviceArray.length() > 0) {
			Log.d("AddDevicePresenter", "---mdns--- " + deviceArray.toString());
			for (int i = 0; i < deviceArray.length(); i++) {
				JSONObject object = deviceArray.getJSONObject(i);
				String mac = object.getString("MAC");
				mac = mac.replaceAll(":", "");
				if (mac.length() == 12 && DeviceCollection.getInstance().addMacList(mac)) {
					if (this.callback != null) {
						this.callback.callback(mac);
					}
				}
			}
		}
	}

	/**
	 * Receives the colon-free MAC of each device found over mDNS, on whatever thread the MDNS
	 * callback runs.
	 */
	public interface QKCallback {
		void callback(String macAddress);
	}

}
