/*
 * Receives connectivity broadcasts and compares the live network with the type and SSID returned
 * by NetUtil.getCurrentNet(). When they differ, it refreshes them through NetUtil.setCurrentNet
 * and calls the listener's relink().
 */
package com.pelralia.threefivetwoaircleaner.network.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelralia.threefivetwoaircleaner.network.utils.NetUtil;

import java.util.Map;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * May be null, so each relink call is guarded.
     */
    private NetworkChangeListener mListener;

    public ConnectionChangeReceiver(NetworkChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);		
        
        // key 0: network type, key 1: SSID
        Map<Integer, String> currectNet = NetUtil.getCurrentNet();
        // Wi-Fi is checked first, so when both Wi-Fi and mobile are connected the change is
        // treated as Wi-Fi.
        if(wifiNetInfo.isConnected()){
			if("WIFI".equals(currectNet.get(0))){
				// Same network type but a different SSID counts as a change; the same SSID does
				// nothing.
				if(!NetUtil.getSSID(context).equals(currectNet.get(1))){
					NetUtil.setCurrentNet(context);
					if(null!=mListener){
						mListener.relink();
					}
				}
			}else{
				// The stored type is not Wi-Fi, for example mobile or empty, so this is a switch
				// to Wi-Fi.
				NetUtil.setCurrentNet(context);
				if(null!=mListener){
					mListener.relink();
				}
			}
        }else if(null!=mobNetInfo && mobNetInfo.isConnected()){
        	if(!"MOBILE".equals(currectNet.get(0))){
        		NetUtil.setCurrentNet(context);
        		if(null!=mListener){
        			mListener.relink();
        		}
        	}
        }else {
        	// With no connection, empty type and SSID are written into the map. relink fires on
        	// every such broadcast, even when already disconnected.
        	currectNet.put(0, "");
        	currectNet.put(1, "");
        	if(null!=mListener){
				mListener.relink();
			}
		}
    }
}
