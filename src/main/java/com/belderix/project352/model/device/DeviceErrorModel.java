/*
 * Holds the Android resource ids for one device error: an image, a name, a tip and an optional
 * detail. Only the constructors assign the fields, so the values are fixed once the object is
 * built.
 */
package com.belderix.project352.model.device;

public class DeviceErrorModel {
    private int imgResId;//图片资源id
    private int nameResId;//名称资源id
    private int tipResId;//提示信息资源id
    private int detailResId;//详细提示信息资源id

    public DeviceErrorModel() {
    }

    /**
     * Leaves detailResId at the int default of 0, so getDetailResId returns 0 when no detail was
     * given.
     */
    public DeviceErrorModel(int imgResId, int nameResId, int tipResId) {
        this.imgResId = imgResId;
        this.nameResId = nameResId;
        this.tipResId = tipResId;
    }

    public DeviceErrorModel(int imgResId, int nameResId, int tipResId, int detailResId) {
        this.imgResId = imgResId;
        this.nameResId = nameResId;
        this.tipResId = tipResId;
        this.detailResId = detailResId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getTipResId() {
        return tipResId;
    }

    public int getDetailResId() {
        return detailResId;
    }
}
