/*
 * The response of the linkage-device query: a list of LinkageDevice entries plus a separate list
 * of integers named linkNumber, on top of the HttpResult fields.
 */
package com.pelralia.threefivetwoaircleaner.network.http.device.model;

import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.List;

public class GetLinkageDevicesResult extends HttpResult {
    private List<LinkageDevice> data;
    private List<Integer> linkNumber;

    public List<LinkageDevice> getData() {
        return data;
    }

    public void setData(List<LinkageDevice> data) {
        this.data = data;
    }

    public List<Integer> getLinkNumber() {
        return linkNumber;
    }

    /**
     * Returns this so calls can be chained, unlike setData.
     */
    public GetLinkageDevicesResult setLinkNumber(List<Integer> linkNumber) {
        this.linkNumber = linkNumber;
        return this;
    }
}
