/*
 * Turns a server list of share records into view items, one per record, in the same order. Each
 * item copies the accept time, nickname, image name and user ID, and every item gets the same
 * device MAC. A null input list gives an empty list rather than null.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.data;

import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetSharesResult;

import java.util.ArrayList;
import java.util.List;

public class ShareDevicesItem {
    /**
     * This one-argument form gives every item MAC 0.
     */
    public static List<ShareDevicesItem> getShareDevices(List<GetSharesResult.Data> shareDevices) {
        return getShareDevices(shareDevices,0);
    }

    /**
     * For example, two records with mac 123 give two items, and getMac() returns 123 on both.
     */
    public static List<ShareDevicesItem> getShareDevices(List<GetSharesResult.Data> shareDevices,long mac) {
        List<ShareDevicesItem> shareDevicesList = new ArrayList<>();
        if (shareDevices != null) {
            for (GetSharesResult.Data data : shareDevices) {
                ShareDevicesItem item = new ShareDevicesItem();
                item.setDate(data.getAcceptShareTime());
                item.setNickname(data.getNickName());
                item.setPortraitName(data.getImageName());
                // The username field receives the record's user ID, not its nickname.
                item.setUsername(data.getUserId());
                item.setMac(mac);
                shareDevicesList.add(item);
            }
        }
        return shareDevicesList;
    }

    private String username;
    private long date;
    private String nickname;
    private String portraitName;
    private long mac;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortraitName() {
        return portraitName;
    }

    public void setPortraitName(String portraitName) {
        this.portraitName = portraitName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getMac() {
        return mac;
    }

    public void setMac(long mac) {
        this.mac = mac;
    }
}
