/*
 * Abstract base activity that puts a device on Wi-Fi by broadcasting credentials or a MAC, then
 * waits for UDP replies from devices. Subclasses build the screen in renderView, show messages,
 * and receive outcomes through onConfigResult. onStart reads the current Wi-Fi (broadcast address
 * and SSID), opens the UDP receiver and listens for Wi-Fi changes; onStop reverses this. doConnect
 * starts sending and arms a 90-second timeout. While CONFIGURING is true, the first reply from
 * each MAC is posted to the main-thread handler, which stops sending and reports it. A multicast
 * lock is held from onResume to onPause.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.network.event.events.ActivityOnStartEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.velmevan.easy.joine.lib.ConfigStatus;
import com.velmevan.easy.joine.lib.ConfigUdpBroadcast;
import com.velmevan.easy.joine.lib.SmartConfigTool2;
import com.velmevan.easy.joine.lib.WifiAdmin;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class FixedSmartConfig2Activity extends Activity {

    /**
     * Lets the anonymous UDP listener reach the handler and the timeout runnable of this activity.
     */
    private FixedSmartConfig2Activity me = this;
    /**
     * The limited-broadcast default, used until init replaces it with the address that WifiAdmin
     * reports for the current network.
     */
    private String broadcastIp = "255.255.255.255";

    private String mSsid;
    private ConfigUdpBroadcast mConfigBroadUdp;
    private Handler mHandler;
    private WifiManager.MulticastLock mMulticastLock;
    private WifiAdmin mWifiAdmin;
    private WifiManager mWifiManger;

    private String TAG = "AddDevicePresenter_";

    protected ConfigStatus configStatus;
    /**
     * Replies are forwarded only while this is true. Nothing in this class sets it, so subclasses
     * must switch it on for results to reach onConfigResult.
     */
    protected boolean CONFIGURING = false;

    /**
     * MACs already reported in the current round, so repeated replies from one device yield a
     * single result. Each doConnect clears it.
     */
    private Set<String> successMacSet = Collections.synchronizedSet(new HashSet<>());

    /**
     * Message codes. Only WHAT_CONFIG_SUCCESS is used here, and handleMessage does not check the
     * code.
     */
    protected static final int WHAT_CONFIG_COMPLETE = 0x1000;
    protected static final int WHAT_CONFIG_SUCCESS = 0x1001;
    protected static final int WHAT_CONFIG_TIMEOUT = 0x1002;

    /**
     * Base reply window of 60000 ms. doConnect waits 1.5 times this: 60000 * 3 / 2 = 90000 ms.
     */
    protected static final int CONFIG_RECEIVE_UDP_TIMEOUT = 60 * 1000;


    protected String TIP_CONFIGURING_DEVICE;
    protected String TIP_WIFI_NOT_CONNECTED;
    protected String TIP_DEVICE_CONFIG_SUCCESS;

    protected TextView ssidEt;
    protected EditText pwdEt;
    protected Button connectBtn;
    protected CheckBox showPwd;


    protected String getSsid(){
        return mSsid;
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intentFilter);
    }

    private void unRegisterReceiver() {
        unregisterReceiver(receiver);
    }

    InputMethodManager imm;
    boolean CREATED = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderView(savedInstanceState);

        // Created in onCreate, so it runs on the main thread. Every message stops sending and is
        // treated as a result, so any message sent to it must carry a ConfigRetObj in obj.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                SmartConfigTool2.stopSend();
                onConfigResult((ConfigUdpBroadcast.ConfigRetObj) msg.obj);
            }
        };
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        CREATED = true;
        Log.i(TAG, " onCreate .....");
    }

    protected abstract void renderView(Bundle savedInstanceState);

    protected abstract void onConfigResult(ConfigUdpBroadcast.ConfigRetObj configRetObj);

    /**
     * Starts a round with SSID and password. The set is cleared, the 90 s timeout is armed, and
     * sending begins to the current broadcastIp.
     */
    public void doConnect(String ssid, String pwd) {

        Log.i(TAG, "doConnect... pwd");
        successMacSet.clear();
        mHandler.postDelayed(timeoutRun, CONFIG_RECEIVE_UDP_TIMEOUT * 3 / 2);

        isConfig = true;

        Log.i("AddDevicePresenter", "利尔达开始配网");
        SmartConfigTool2.send(ssid, pwd, broadcastIp);

        if (pwdEt != null) {
            imm.hideSoftInputFromWindow(pwdEt.getWindowToken(), 0);
        }
    }

    /**
     * Same as the credential variant, but sends only the MAC and does not set isConfig.
     */
    public void doConnect(String mac) {

        Log.i(TAG, "doConnect... pwd");
        successMacSet.clear();
        mHandler.postDelayed(timeoutRun, CONFIG_RECEIVE_UDP_TIMEOUT * 3 / 2);

        SmartConfigTool2.send(mac, broadcastIp);

        if (pwdEt != null) {
            imm.hideSoftInputFromWindow(pwdEt.getWindowToken(), 0);
        }
    }

    private boolean isConfig;

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Guarded because onDestroy can run when no handler exists.
     */
    public void removeTimeoutCallback() {
        if (mHandler != null) {
            mHandler.removeCallbacks(timeoutRun);
        }
    }

    /**
     * Ends a round that got no reply in time. Sending stops and the subclass receives a result
     * with errcode -1 and no MAC or IP.
     */
    private Runnable timeoutRun = new Runnable() {
        @Override
        public void run() {
            SmartConfigTool2.stopSend();
            ConfigUdpBroadcast.ConfigRetObj obj = new ConfigUdpBroadcast.ConfigRetObj();
            obj.errcode = -1;
            onConfigResult(obj);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        CommonEventManager.getInstance().sendResponse(new ActivityOnStartEvent(TAG));
        mWifiManger = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // The lock lets the Wi-Fi interface accept multicast and broadcast packets such as the
        // device replies. Because it is reference-counted, each acquire here needs exactly one
        // release in onPause.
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

    /**
     * Sending stops before the receiver is stopped and closed. initConfig builds a fresh receiver
     * on the next onStart.
     */
    protected void stopConfig() {
        isConfig = false;
        SmartConfigTool2.stopSend();
        mConfigBroadUdp.stopReceive();
        mConfigBroadUdp.close();
    }

    protected void initConfig() {
        // init runs first so the receiver below is built with the broadcast address of the current
        // network.
        init();

        mConfigBroadUdp = new ConfigUdpBroadcast(broadcastIp, new ConfigUdpBroadcast.DataListener() {
            @Override
            public void onReceive(ConfigUdpBroadcast.ConfigRetObj configRetObj) {
                // A reply with errcode 0 stops sending at once. Replies with other codes are still
                // forwarded if the MAC is new.
                if (configRetObj.errcode == 0) {
                    SmartConfigTool2.stopSend();
                }
                String mac = configRetObj.mac;
                String ip = configRetObj.ip;

                // The first reply per MAC cancels the timeout and is handed to the handler. For
                // example, two replies from one MAC in one round produce one onConfigResult call.
                if (CONFIGURING && !successMacSet.contains(mac)) {
                    Message message = me.getHandler().obtainMessage();
                    message.what = WHAT_CONFIG_SUCCESS;
                    message.obj = configRetObj;
                    me.getHandler().sendMessage(message);
                    me.getHandler().removeCallbacks(timeoutRun);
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
        // Receiver setup and Wi-Fi listening run in onStart and are undone in onStop, so they
        // match the visible lifetime.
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
        removeTimeoutCallback();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "intent action: " + intent.getAction());
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // The default 0 equals WIFI_STATE_DISABLING, so a missing extra also clears the
                // SSID field.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                Log.e(TAG, "wifiState:" + wifiState);
                // Disabling, disabled and enabling clear the shown SSID. Enabled and unknown
                // states leave it unchanged.
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLING:
                        if (ssidEt != null) {
                            ssidEt.setText("");
                        }
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        if (ssidEt != null) {
                            ssidEt.setText("");
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        if (ssidEt != null) {
                            ssidEt.setText("");
                        }
                        break;
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager manger = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                // Once Wi-Fi connects, init refreshes the SSID and broadcastIp. The open UDP
                // receiver keeps the address it was built with, while the next doConnect sends to
                // the new one.
                if (manger.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                    init();
                }
            }
        }
    };

    private void init() {
        configStatus = new ConfigStatus();
        mWifiAdmin = new WifiAdmin(this);
        broadcastIp = mWifiAdmin.getBroadcastIp();
        Log.i(TAG, "broadcastIp: " + broadcastIp);
        WifiInfo wifiInfo = mWifiAdmin.getWifiInfo();
        mSsid = wifiInfo.getSSID();

        if (!mWifiAdmin.getWifiManager().isWifiEnabled()
                || "0x".equals(mSsid) || "<none>".equals(wifiInfo.getBSSID())) {//未选择Wifi
            onShowWifiNotConnectedMsg();
            mSsid = "";
        }

        if (null != ssidEt) {
            // getSSID returns the name in quotes, so "\"Home\"" is shown as Home.
            String ssid = mSsid.replace("\"", "").trim();
            ssidEt.setText(ssid);
        }
    }

    protected abstract void onShowWifiNotConnectedMsg();

    @Deprecated
    protected void stopUdpServer() {
        // Only stops receiving. The socket stays open until stopConfig closes it.
        mConfigBroadUdp.stopReceive();
    }

    /*
        Sets the status bar text color: dark when true, light otherwise.
     */
    public void setStatusBarDarkTextColor(boolean dark) {
        if (dark) {
            // Both branches keep the layout full-screen. Only the first adds the light-status-bar
            // flag, which switches the icons to dark.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
