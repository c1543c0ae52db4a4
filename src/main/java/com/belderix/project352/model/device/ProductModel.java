/*
 * Describes one catalogue product by its name and product key, plus the id of the picture the
 * pairing list shows; clone gives a shallow field-by-field copy.
 */
package com.belderix.project352.model.device;

/**
 * A product of the IoT platform's catalogue (fastjson), with the picture the pairing list shows.
 */
public class ProductModel implements Cloneable {
    private String name;
    private String productKey;
    /**
     * An Android resource id rather than a server field; it stays 0 until it is set.
     */
    private int productImgResId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public int getProductImgResId() {
        return productImgResId;
    }

    public void setProductImgResId(int productImgResId) {
        this.productImgResId = productImgResId;
    }

    /**
     * Copies through Object.clone. The class implements Cloneable, so CloneNotSupportedException
     * cannot happen, and it is rethrown as an AssertionError instead of being declared.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
