/*
 * Builds and multicasts a CoAP request with method "awss.device.softap.switchap", carrying the
 * target Wi-Fi ssid, encrypted password, bind token and optional region to a device in soft-AP
 * mode. All input and state live on the shared SoftAPConfigStrategy, and run writes the new
 * request and its message id back onto it. The reply goes to a SwitchApCallback that holds this
 * task.
 */
package com.aliyun.alink.business.devicecenter.provision.other;

import android.net.NetworkInfo;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.add.ProtocolVersion;
import com.aliyun.alink.business.devicecenter.api.add.RegionInfo;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigCenter;
import com.aliyun.alink.business.devicecenter.channel.coap.CoAPClient;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.business.devicecenter.config.phoneap.AlinkAESHelper;
import com.aliyun.alink.business.devicecenter.log.ALog;
import com.aliyun.alink.business.devicecenter.provision.other.softap.SoftAPConfigStrategy;
import com.aliyun.alink.business.devicecenter.utils.MapUtils;
import com.aliyun.alink.business.devicecenter.utils.PermissionCheckerUtils;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPConstant;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;

import java.util.Map;

public class SwitchApRequestTask implements Runnable {
    public final SoftAPConfigStrategy strategy;

    public SwitchApRequestTask(SoftAPConfigStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void run() {
        // Stays empty when no password is set, so "passwd" is then sent as an empty string;
        // otherwise it is encrypted with the strategy's random and AES key, the same random also
        // sent as "random".
        String encryptedPassword = "";
        if (!TextUtils.isEmpty(strategy.mConfigParams.password)) {
            encryptedPassword = AlinkAESHelper.encrypt128CBC(strategy.mConfigParams.password, strategy.mRandom, strategy.securityAesKey);
        }
        // Once provisioning has stopped, the pending request is cancelled and the task cancelled
        // before anything is sent.
        if (strategy.provisionHasStopped.get()) {
            // 回收配网任务
            strategy.cancelRequest(strategy.getDeviceInfoRequest, strategy.deviceInfoCoapMessageId);
            strategy.cancelTask();
            return;
        }
        // Unlike the stop case, this returns without cancelling the pending request or the task.
        if (strategy.mCurrentWiFiState != NetworkInfo.State.CONNECTED) {
            ALog.d(SoftAPConfigStrategy.TAG, "WiFi disconnected, ignore send.");
            return;
        }
        // Sending stops only when Wi-Fi must be recovered, the location check is not ignored and
        // location access is granted; the sending flag is cleared so other code sees that connect
        // info is no longer going out.
        if (strategy.needRecoverWifi() && !ProvisionConfigCenter.getInstance().ignoreLocationPermissionCheck()
                && PermissionCheckerUtils.hasLocationAccess(strategy.mContext)) {
            // 需要切回原始Wifi时，结合定位权限决定是否停止发送
            strategy.isSendingConnectInfo.set(false);
            strategy.cancelRequest(strategy.getDeviceInfoRequest, strategy.deviceInfoCoapMessageId);
            strategy.cancelTask();
            return;
        }
        String regionType = null;
        String regionContent = null;
        // A non-empty mqttUrl wins, giving type "1"; otherwise a shortRegionId of 3 gives type "0"
        // and content "3", while -1 leaves both null.
        if (strategy.mConfigParams.regionInfo != null) {
            RegionInfo regionInfo = strategy.mConfigParams.regionInfo;
            if (!TextUtils.isEmpty(regionInfo.mqttUrl)) {
                ALog.d(SoftAPConfigStrategy.TAG, "provision with full url " + regionInfo.mqttUrl);
                regionType = "1";
                regionContent = regionInfo.mqttUrl;
            } else {
                ALog.d(SoftAPConfigStrategy.TAG, "provision with region id: " + regionInfo.shortRegionId);
                if (regionInfo.shortRegionId > -1) {
                    regionType = "0";
                    regionContent = String.valueOf(regionInfo.shortRegionId);
                }
            }
        }
        if (regionType == null) {
            ALog.d(SoftAPConfigStrategy.TAG, "provision with no region info.");
        }

        Map<String, String> params = new MapUtils<String, String>(2)
                .addKV("ssid", strategy.mConfigParams.ssid)
                .addKV("passwd", encryptedPassword)
                .addKV("random", strategy.mRandom)
                .addKVNoN("bssid", strategy.configWifiBssid)
                .addKVNoN("security", !ProtocolVersion.NO_PRODUCT.getVersion().equals(strategy.mConfigParams.protocolVersion) ? null : ProtocolVersion.NO_PRODUCT.getVersion())
                .addKV("token", strategy.mConfigParams.bindToken)
                .addKV("tokenType", String.valueOf(strategy.sendAppToken2DeviceAB.get() ? 0 : 1))
                // region
                .addKVNoN("regionType", regionType)
                .addKVNoN("regionContent", regionContent)
                .build();

        CoapRequestPayload payload = new CoapRequestPayload().new Builder()
                .version(strategy.mConfigParams.protocolVersion)
                .params(params)
                .method("awss.device.softap.switchap")
                .build();
        // The previous request is cancelled before its field is overwritten, so only one request
        // is tracked at a time.
        strategy.cancelRequest(strategy.getDeviceInfoRequest, strategy.deviceInfoCoapMessageId);
        strategy.getDeviceInfoRequest = new AlcsCoAPRequest(AlcsCoAPConstant.Code.GET, AlcsCoAPConstant.Type.NON);
        strategy.getDeviceInfoRequest.setPayload(payload.toString());
        strategy.getDeviceInfoRequest.setMulticast(1);
        // Port 5683 is the standard CoAP port; the request is sent to the strategy's broadcast
        // address.
        String path = strategy.getBroadcastIp() + ":5683/sys/awss/device/softap/switchap";
        strategy.getDeviceInfoRequest.setURI(path);
        ALog.d(SoftAPConfigStrategy.TAG, "coap uri=" + path);
        // The returned id is stored so later cancelRequest calls can cancel this request.
        strategy.deviceInfoCoapMessageId = CoAPClient.getInstance().sendRequest(strategy.getDeviceInfoRequest, new SwitchApCallback(this));
    }
}
