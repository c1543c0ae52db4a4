/*
 * Holds one help-and-feedback entry: a display name, a lookup key, an image resource id and an air
 * flag. The constructor sets all four together, and each can be replaced later through its setter.
 */
package com.belderix.project352.model.device.help;

public class HelpAndFeedbackBean {

    private String productName;
    private String productKey;
    private int imageResourceId;
    private boolean isAir;

    /**
     * Parameters come in the order name, image id, key, flag, which differs from the field order;
     * because the image id is an int and the key a String, swapping the middle two will not
     * compile.
     */
    public HelpAndFeedbackBean(String productName, int imageResourceId, String productKey, boolean isAir) {
        this.productName = productName;
        this.imageResourceId = imageResourceId;
        this.productKey = productKey;
        this.isAir = isAir;
    }


    public boolean isAir() {
        return isAir;
    }

    public void setAir(boolean air) {
        isAir = air;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public  String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }
}
