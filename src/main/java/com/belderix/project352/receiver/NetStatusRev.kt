/*
 * Turns system broadcasts into two LiveData flags: Wi-Fi network state changes post to
 * netConChanged, and Bluetooth adapter state changes post to bleEnable. Observers watch those
 * fields instead of handling the intents themselves, and the receiver only reacts to the actions
 * it was registered for.
 */
package com.belderix.project352.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import androidx.lifecycle.MutableLiveData
import com.belderix.project352.utils.log.LogPet

class NetStatusRev : BroadcastReceiver() {
    val netConChanged = MutableLiveData<Boolean>()
    val bleEnable = MutableLiveData<Boolean>()
    override fun onReceive(context: Context?, intent: Intent?) {
        LogPet.e("intent?.action->${intent?.action}")
        when (intent?.action) {
            WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                // Assumes the Wi-Fi broadcast carries EXTRA_NETWORK_INFO; if that extra is
                // missing, this line throws.
                val networkInfo = intent!!.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)!!
                // Intermediate states such as CONNECTING post nothing, so observers keep the last
                // value.
                if (networkInfo.state == NetworkInfo.State.DISCONNECTED) {
                    //wifi网络断开
                    LogPet.e("wifi断开")
                    // postValue delivers on the main thread asynchronously, so rapid posts can
                    // merge and observers may see only the latest value.
                    netConChanged.postValue(false)
                } else if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                    var wifiManager: WifiManager =
                        context!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    var wifiInfo = wifiManager.connectionInfo
                    LogPet.e("连接到网络 " + wifiInfo.ssid)
                    //wifi已连接
                    netConChanged.postValue(true)
                }

            }
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // The default 0 matches none of the adapter states below, so a missing extra posts
                // nothing.
                val state = intent!!.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                when (state) {
                    // TURNING_ON also reports false, because the adapter is usable only once it
                    // reaches STATE_ON.
                    BluetoothAdapter.STATE_OFF,
                    BluetoothAdapter.STATE_TURNING_OFF,
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        bleEnable.postValue(false)
                    }
                    BluetoothAdapter.STATE_ON -> {
                        bleEnable.postValue(true)
                    }
                }
            }
        }


    }

}
