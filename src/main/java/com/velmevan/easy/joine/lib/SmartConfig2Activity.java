/*
 * An abstract base activity for one-tap network setup. Subclasses supply the layout, the no-Wi-Fi
 * message and the handling of results. onStart reads the current SSID and broadcast address and
 * opens a UDP listener. doConnect arms a 60-second timeout and hands the credentials to
 * SmartConfigTool2.send. Each new device reply posts to mHandler, which stops sending and calls
 * onConfigResult on the main thread. If no reply arrives, the timeout reports errcode -1 instead.
 * The multicast lock is held between onResume and onPause, and the listener and broadcast receiver
 * live between onStart and onStop.
 */
package com.velmevan.easy.joine.lib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 
 * 一键配对模式 ： 输入SSID 和 密码
 * 
 */
public abstract class SmartConfig2Activity extends Activity {

	/**
	 * handleMessage ignores what, and only WHAT_CONFIG_SUCCESS is set in this class. The timeout
	 * value is in milliseconds and is used as the postDelayed delay.
	 */
	protected static final int WHAT_CONFIG_SUCCESS = 4097, // 配置成功
			WHAT_CONFIG_TIMEOUT = 4098, // 配置超时
			WHAT_CONFIG_COMPLETE = 4096, // 配置结束
			CONFIG_RECEIVE_UDP_TIMEOUT = 60000;// udp包返回超时时间
	
	/**
	 * None of these strings is assigned in this class; they are left for subclasses.
	 */
	protected String TIP_WIFI_NOT_CONNECTED,	//请检查wifi连接
			TIP_CONFIGURING_DEVICE, // 正在配置
			TIP_DEVICE_CONFIG_SUCCESS;// 设备配置成功

	private SmartConfig2Activity me = this;
	private WifiManager mWifiManger;// 管理wifi 组播锁
	/**
	 * broadcastIp starts as the limited broadcast address, and init() replaces it with the value
	 * from WifiAdmin.
	 */
	private String mSsid, broadcastIp = "255.255.255.255";// 广播地址
	protected TextView ssidEt;// ssid
	protected EditText pwdEt;// pwd
	protected CheckBox showPwd;
	private Handler mHandler;// 处理返回消息
	protected Button connectBtn;// 连接按钮

	protected ConfigStatus configStatus;
	private WifiAdmin mWifiAdmin;
	private String TAG = "SmartConfig2Activity";

	/**
	 * This class only reads the flag. While it is false, the UDP listener drops every reply
	 * without notifying the handler.
	 */
	protected boolean CONFIGURING = false;// 是否正在配置

	private ConfigUdpBroadcast mConfigBroadUdp;

	private WifiManager.MulticastLock mMulticastLock;

	/**
	 * @return the SSID
	 */
	protected String getSsid() {
		return mSsid;
	}

	/**
	 * Holds the MACs already reported in the current run. doConnect clears it and the UDP callback
	 * adds to it, so it is wrapped in a synchronized set.
	 */
	private Set<String> successMacSet = Collections.synchronizedSet(new HashSet<String>());

	InputMethodManager imm;

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, filter);
	}

	private void unRegisterReceiver() {
		unregisterReceiver(receiver);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		renderView(savedInstanceState);

		// Built in onCreate on the main thread, so handleMessage runs there. It forwards m.obj
		// whatever the value of what.
		mHandler = new Handler() {
			public void handleMessage(Message m) {
				SmartConfigTool2.stopSend();
				onConfigResult((ConfigUdpBroadcast.ConfigRetObj) m.obj);
			};
		};
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		CREATED = true;
		
		Log.i(TAG, " oncreate .....");
	}
	
	
	boolean CREATED = false;

	/** 启动一键配置 */
	/***
	 * doConnect
	 * @param ssid
	 * @param pwd
	 */
	public void doConnect(String ssid, String pwd) {
		
		Log.i(TAG, "doConnect... pwd");

		// Clearing the set lets devices that answered in an earlier run be reported again.
		successMacSet.clear();

		// Each call replaces any pending timeoutRun. If no reply arrives, onConfigResult fires
		// once with errcode -1. A reply clears the pending timeout.
		mHandler.removeCallbacks(timeoutRun);
		mHandler.postDelayed(timeoutRun, CONFIG_RECEIVE_UDP_TIMEOUT);
		
		SmartConfigTool2.send(ssid, pwd, broadcastIp);
		
		if (pwdEt != null)
			imm.hideSoftInputFromWindow(pwdEt.getWindowToken(), 0);
	}

	/**
	 * Same steps as the two-argument form, except that only the password and broadcast address go
	 * to SmartConfigTool2.send.
	 */
	public void doConnect(String pwd) {

		Log.i(TAG, "doConnect... pwd");

		successMacSet.clear();

		mHandler.removeCallbacks(timeoutRun);
		mHandler.postDelayed(timeoutRun, CONFIG_RECEIVE_UDP_TIMEOUT);

		SmartConfigTool2.send(pwd, broadcastIp);

		if (pwdEt != null)
			imm.hideSoftInputFromWindow(pwdEt.getWindowToken(), 0);
	}

	/** 界面布局 */
	abstract protected void renderView(Bundle savedInstanceState);

	/**
	 * 处理配置结果
	 * 
	 * @param obj
	 *            配置结果
	 */
	protected abstract void onConfigResult(
			ConfigUdpBroadcast.ConfigRetObj obj);

	public Handler getHandler() {
		return mHandler;
	}

	@Override
	protected void onResume() {
		super.onResume();

		mWifiManger = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		// The lock is reference counted, so each acquire here is matched by the single release in
		// onPause. onPause then nulls the field, so the next resume creates a fresh lock.
		mMulticastLock = mWifiManger.createMulticastLock("multicastLock");

		mMulticastLock.setReferenceCounted(true);

		mMulticastLock.acquire();
	}

	@Override
	public void onPause() {
		super.onPause();

		if (mMulticastLock != null) {
			mMulticastLock.release();

			mMulticastLock = null;
		}
	}

	/** 停止一键配置 */
	protected void stopConfig() {
		// Requires initConfig to have run so that mConfigBroadUdp is set; onStart and onStop keep
		// the two calls paired.
		SmartConfigTool2.stopSend();
		mConfigBroadUdp.stopReceive();
		mConfigBroadUdp.close();
	}

	protected void initConfig() {

		// init must run first, because the listener is built with the broadcastIp that init sets.
		init();
		mConfigBroadUdp = new ConfigUdpBroadcast(broadcastIp,
				new ConfigUdpBroadcast.DataListener() {

					@Override
					public void onReceive(ConfigUdpBroadcast.ConfigRetObj obj) {
						// A reply with errcode 0 stops sending at once, even if it is later
						// dropped as a duplicate or because CONFIGURING is false.
						if(obj.errcode == 0) {
							SmartConfigTool2.stopSend();
						}
						
						String mac = obj.mac;
						// Only the first reply from each MAC is reported. A device that answers
						// three times produces one message and cancels the timeout once.
						if (CONFIGURING && !successMacSet.contains(mac)) {
							Message msg = me.getHandler().obtainMessage();
							msg.what = WHAT_CONFIG_SUCCESS;
							msg.obj = obj;
							me.getHandler().sendMessage(msg);// 通知主线程

							// 先移除 timeoutRun
							me.getHandler().removeCallbacks(timeoutRun);
							// 成功则保存配置过的mac地址，防止同一设备的udp广播多次触发配置结果
							successMacSet.add(mac);
						}
					}
				});
		mConfigBroadUdp.open();
		mConfigBroadUdp.receive();
		
		Log.i(TAG, "...initConfig....");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "onStart...");
		initConfig();
		
		registerReceiver();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "onStop...");
		stopConfig();
		unRegisterReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing timeoutRun here keeps onConfigResult from firing after the activity is
		// destroyed.
		if (mHandler != null)
			mHandler.removeCallbacks(timeoutRun);
	}

	/**
	 * Rebuilds configStatus and WifiAdmin, then reads the broadcast address and SSID. If Wi-Fi is
	 * off, or either placeholder SSID or BSSID value is seen, it shows the subclass message and
	 * blanks the SSID.
	 */
	private void init() {
		configStatus = new ConfigStatus();
		mWifiAdmin = new WifiAdmin(me);
		broadcastIp = mWifiAdmin.getBroadcastIp();

		Log.i(TAG, "broadcastIp: " + broadcastIp);

		WifiInfo wifiInfo = mWifiAdmin.getWifiInfo();
		mSsid = wifiInfo.getSSID();
		// 未连网络
		if (!mWifiAdmin.getWifiManager().isWifiEnabled() || "0x".equals(mSsid)
				|| "<none>".equals(wifiInfo.getBSSID())) {
			onShowWifiNotConnectedMsg();
			mSsid = "";
		}
		
		if(ssidEt!=null)
			ssidEt.setText(mSsid);
	}

	protected abstract void onShowWifiNotConnectedMsg();
	
	// 配置超时：停止发送并回调失败结果
	private Runnable timeoutRun = new Runnable() {

		@Override
		public void run() {
			// Runs on mHandler only if no new reply removed it first. It reports a new result
			// object whose only set field is errcode -1.
			SmartConfigTool2.stopSend();
			ConfigUdpBroadcast.ConfigRetObj obj = new ConfigUdpBroadcast.ConfigRetObj();
			obj.errcode = -1;

			onConfigResult(obj);
		}
	};

	BroadcastReceiver receiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {
			Log.i(TAG, "intent action: " + intent.getAction());

			// The SSID field is blanked while Wi-Fi is disabled, disabling or enabling. ENABLED
			// leaves it alone, since the connectivity branch refreshes it once Wi-Fi is connected.
			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				int wifiState = intent.getIntExtra(
						WifiManager.EXTRA_WIFI_STATE, 0);
				Log.e(TAG, "wifiState:" + wifiState);
				switch (wifiState) {
				case WifiManager.WIFI_STATE_DISABLED:// wifi关闭
					if (ssidEt != null) {
						ssidEt.setText("");
					}
					break;
				case WifiManager.WIFI_STATE_DISABLING:
					if (ssidEt != null) {
						ssidEt.setText("");
					}
					break;
				case WifiManager.WIFI_STATE_ENABLED:
					break;
				case WifiManager.WIFI_STATE_ENABLING:
					if (ssidEt != null) {
						ssidEt.setText("");
					}
					break;
				case WifiManager.WIFI_STATE_UNKNOWN:
					break;
				default:
					break;
				}
			}else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context
						.CONNECTIVITY_SERVICE);
				NetworkInfo wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (wifi.isConnected()) {
					// This refreshes mSsid and broadcastIp, but the UDP listener already open
					// keeps the address it was built with.
					init();
				}
			
			}
		}
	};

	/**
	 * Returns the package versionName. It returns "" when the name is empty or null, or when the
	 * lookup throws.
	 */
	protected String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if (TextUtils.isEmpty(versionName)) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	protected void stopUdpServer() {
		// Unlike stopConfig, this only stops receiving: the socket stays open and sending is not
		// stopped.
		mConfigBroadUdp.stopReceive();
	}

}
