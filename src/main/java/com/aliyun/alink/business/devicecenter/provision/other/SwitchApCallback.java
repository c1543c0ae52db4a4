package com.aliyun.alink.business.devicecenter.provision.other;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.log.ALog;
import com.aliyun.alink.business.devicecenter.provision.other.softap.SoftAPConfigStrategy;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPResHandler;

/**
 * The device's answer to the switchap request of {@link SwitchApRequestTask}. A success (code 200)
 * means the device took the Wi-Fi and leaves its access point, so the strategy stops sending;
 * any other answer is ignored and the task keeps sending.
 */
public class SwitchApCallback implements IAlcsCoAPResHandler {
    private final SwitchApRequestTask task;

    public SwitchApCallback(SwitchApRequestTask task) {
        this.task = task;
    }

    @Override
    public void onRecRespone(AlcsCoAPResponse response) {
        SoftAPConfigStrategy strategy = task.strategy;
        if (strategy.provisionHasStopped.get() || response == null) {
            return;
        }
        String payload = response.getPayloadString();
        ALog.d(SoftAPConfigStrategy.TAG, "switchap response: " + payload);
        JSONObject answer = JSON.parseObject(payload);
        if (answer == null || answer.getIntValue("code") != 200) {
            return;
        }
        JSONObject data = answer.getJSONObject("data");
        strategy.onSwitchApAcked(data == null ? null : data.getString("productKey"),
                data == null ? null : data.getString("deviceName"));
    }
}
