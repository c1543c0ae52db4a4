package com.belderix.project352.event;

/**
 * Sticky event naming the BLE product id of the device about to be paired.
 */
public class ProductIdBean {
    private final String productId;

    public ProductIdBean(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
