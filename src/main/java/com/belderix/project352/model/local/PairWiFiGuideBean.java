package com.belderix.project352.model.local;

/**
 * One step of the Wi-Fi pairing guide: its text and picture.
 */
public class PairWiFiGuideBean {
    private final String describe;
    private final int imageId;

    public PairWiFiGuideBean(String describe, int imageId) {
        this.describe = describe;
        this.imageId = imageId;
    }

    public String getDescribe() {
        return describe;
    }

    public int getImageId() {
        return imageId;
    }
}
