/*
 * Tracks which kind of network the device is on and announces changes. initManager keeps the
 * application context, takes one snapshot, registers a CONNECTIVITY_ACTION receiver and subscribes
 * to common events. Each broadcast or ActivityOnStartEvent then calls refreshNetworkState. That
 * method classifies the active network and drops unchanged results through equalState, which for
 * Wi-Fi also compares SSID and BSSID. It stores the new state and posts a NetworkStateEvent to a
 * dedicated HandlerThread, so listeners run off the caller's thread. finish undoes the
 * registrations and clears the context so initManager can run again.
 */
package com.pelralia.threefivetwoaircleaner.network.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.network.event.callbacks.CommonEventListener;
import com.pelralia.threefivetwoaircleaner.network.event.events.ActivityOnStartEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.CommonEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.NetworkStateEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.utils.ObjectsUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;

/**
 * 文件名：NetworkStateManager
 *
 */
public class NetworkStateManager implements CommonEventListener {
    /**
     * DISCONNECTED means there is no active network or it is not connected. OTHER_CONNECTED covers
     * any connected type not matched explicitly.
     */
    public enum NetworkState {
        DISCONNECTED,

        WIFI_CONNECTED,
        MOBILE_CONNECTED,
        VPN_CONNECTED,
        ETHERNET_CONNECTED,

        OTHER_CONNECTED,
        ;
    }

    private static final String HANDLER_THREAD_NAME = NetworkStateManager.class.getCanonicalName() + ".HANDLER_THREAD_NAME";
    private static final String EXTRA_SSID = "EXTRA_SSID";
    private static final String EXTRA_BSSID = "EXTRA_BSSID";
    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    private static NetworkStateManager instance;

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static synchronized NetworkStateManager getInstance() {
        if (instance == null) {
            instance = new NetworkStateManager();
        }
        return instance;
    }

    /**
     * All NetworkStateEvent delivery goes through this handler's background looper, in the order
     * the events were posted.
     */
    private final Handler handler;
    private ConnectionChangeReceiver connReceiver;

    private NetworkStateManager() {
        HandlerThread handlerThread = new HandlerThread(HANDLER_THREAD_NAME);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    private Context applicationContext;
    /**
     * This is null until the first refresh. Every refresh compares against it to decide whether to
     * post an event.
     */
    private NetworkState networkState;
    /**
     * Holds the last seen Wi-Fi SSID and BSSID. It is kept only while the state stays
     * WIFI_CONNECTED.
     */
    private Bundle extraInfo;

    /**
     * 初始化管理者
     *
     * @param context 入参，不能为空
     * @return 是否成功
     */
    public boolean initManager(Context context) {
        if (context == null)
            return false;

        // A stored context means the manager is already initialized, so a second call returns
        // false and registers nothing twice.
        Context localContext = getContext();
        if (localContext != null) {
            // 避免重复初始化
            return false;
        }

        // The application context is kept because it lives as long as this singleton does.
        applicationContext = context.getApplicationContext();

        // 先手动刷新一次网络状态，然后才开始注册广播
        refreshNetworkState();

        registerConnectReceiver();

        CommonEventManager.getInstance().addTaskCallback(this);
        return true;
    }

    /**
     * 获取上下文
     */
    private Context getContext() {
        return applicationContext;
    }

    /**
     * 释放管理者
     */
    public void finish() {
        if (applicationContext == null)
            return;

        CommonEventManager.getInstance().removeTaskCallback(this);

        unregisterConnectReceiver();

        // Clearing the context lets initManager succeed again. The cached state and Wi-Fi info are
        // kept and used as the baseline next time.
        applicationContext = null;
    }

    /**
     * Synchronized because receiver broadcasts and event callbacks can call it from different
     * threads while it reads and writes networkState and extraInfo.
     */
    synchronized
    void refreshNetworkState() {
        Context context = getContext();
        if (context == null)
            return;

        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = conn.getActiveNetworkInfo();

        // The first check of the active network's legacy type decides the state. For example,
        // TYPE_MOBILE yields MOBILE_CONNECTED.
        NetworkState nowNetworkState =
              (activeNetworkInfo == null || !activeNetworkInfo.isConnected())
            ? NetworkState.DISCONNECTED
            : (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
            ? NetworkState.WIFI_CONNECTED
            : (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE
            ? NetworkState.MOBILE_CONNECTED
            : (activeNetworkInfo.getType() == ConnectivityManager.TYPE_VPN
            ? NetworkState.VPN_CONNECTED
            : (activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET
            ? NetworkState.ETHERNET_CONNECTED
            : NetworkState.OTHER_CONNECTED))));

        Log.e("refreshNetworkState1", "refreshNetworkState1  nowState = "+nowNetworkState+",oldState = "+networkState);
        // equalState also updates or clears extraInfo, so it must run before networkState is
        // overwritten.
        if (equalState(context, nowNetworkState, networkState))//过滤掉未变化的网络状态
            return;

        networkState = nowNetworkState;
        LogUtils.e(TAG, "refreshNetworkState2  nowState = "+nowNetworkState+",nowState = "+networkState);
        final NetworkStateEvent event = new NetworkStateEvent(nowNetworkState);
        // The event is built before posting, so listeners get the state seen here even if another
        // refresh follows.
        handler.post(new Runnable() {
            @Override
            public void run() {
                CommonEventManager.getInstance().sendResponse(event);
            }
        });
    }
     /**
      * Returns true only when nothing worth reporting changed, and updates extraInfo as a side
      * effect. When the new state is not Wi-Fi, only the states are compared. Wi-Fi to Wi-Fi
      * counts as unchanged only when SSID and BSSID both match, so moving to another access point
      * (a new BSSID) reports WIFI_CONNECTED again.
      */
     private boolean equalState(Context context,NetworkState nowState,NetworkState oldState){

        if(nowState != NetworkState.WIFI_CONNECTED) {//非WiFi状态只比较状态本身
            // Leaving Wi-Fi drops the stored identifiers, so the next Wi-Fi connection always
            // differs from them.
            if(oldState == NetworkState.WIFI_CONNECTED){//上次为WiFi连接
                extraInfo = null;
            }
            return oldState == nowState;
        }
         final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
         final WifiInfo wifiInfo = wifiManager.getConnectionInfo();

         String nowSsid = wifiInfo != null ? wifiInfo.getSSID() : null;

         String nowBssid = wifiInfo != null ? wifiInfo.getBSSID() : null;

         if(oldState == nowState) {//同为WiFi状态时，比较SSID和BSSID是否变化
                 // No stored info and no current WifiInfo counts as unchanged.
                 if (extraInfo == null && wifiInfo == null) {
                     return true;
                 }
                 String oldSsid = extraInfo != null ? extraInfo.getString(EXTRA_SSID) : null;
                 String oldBssid = extraInfo != null ? extraInfo.getString(EXTRA_BSSID) : null;


                 if (ObjectsUtil.equals(oldSsid, nowSsid) && ObjectsUtil.equals(oldBssid, nowBssid)) {
                     return true;
                 }

         }


         // With neither identifier available nothing is stored, so a later Wi-Fi comparison sees
         // null against null.
         if(nowSsid == null && nowBssid == null){
             extraInfo = null;
         }else {
             if (extraInfo == null) {
                 extraInfo = new Bundle();
             }else {
                 // Clearing before refilling removes a stale SSID or BSSID when only one of the
                 // two is present now.
                 extraInfo.clear();
             }
             if (nowSsid != null) {
                 extraInfo.putString(EXTRA_SSID, nowSsid);
             }
             if (nowBssid != null) {
                 extraInfo.putString(EXTRA_BSSID, nowBssid);
             }
         }
         return false;

     }

     public boolean isNetworkConnected(){
                 Log.i(TAG, "isNetworkConnected networkState = " + networkState);

             // Reads the cached state rather than querying the system. A null state, before the
             // first refresh, is not equal to DISCONNECTED.
             return (networkState != NetworkState.DISCONNECTED);
     }

     public boolean isWifiConnected(){
             Log.i(TAG, "isWifiConnected networkState = " + networkState);
             return (networkState == NetworkState.WIFI_CONNECTED);
     }

     /**
      * Returns "" when not on Wi-Fi. On Wi-Fi it returns null if no SSID was recorded, otherwise
      * the raw value from WifiInfo.getSSID.
      */
     public String getWifiSSID(){
         if(isWifiConnected()){
             Bundle info = extraInfo;
             return info != null ? info.getString(EXTRA_SSID) : null;
         }else {
             return "";
         }
     }



    private static final String TAG = "ContentValues";

    @Override
    public void onCommonEventOccurred(CommonEvent event) {
        // Each activity start re-reads the network. equalState suppresses the event if nothing
        // changed.
        if(event instanceof ActivityOnStartEvent){
            refreshNetworkState();
        }
    }

    /**
     * 注册连接变化接收器
     */
    private void registerConnectReceiver() {
        // Guards against registering the receiver twice.
        if (connReceiver != null)
            return;

        if (applicationContext == null)
            return;

        // 注册网络连接变化接收器
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connReceiver = new ConnectionChangeReceiver();
        applicationContext.registerReceiver(connReceiver, filter);
    }

    /**
     * 取消注册连接变化接收器
     */
    private void unregisterConnectReceiver() {
        // Unregistering a receiver that was never registered would throw, so a null receiver is
        // skipped.
        if (connReceiver == null)
            return;

        if (applicationContext == null)
            return;

        applicationContext.unregisterReceiver(connReceiver);
        connReceiver = null;
    }

    private class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e(TAG, intent.getAction());
            // 监听网络连接，包括wifi和移动数据的打开和关闭，以及连接上可用的连接都会接到监听

            String action = intent.getAction();
            // The filter only admits CONNECTIVITY_ACTION, but the action is checked again before
            // refreshing.
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
                return;

            refreshNetworkState();
        }
    }
}
