/*
 * Contract for filling a share-screen ViewStub from a device JSON string.
 */
package com.belderix.project352.inf;

import android.view.ViewStub;

import com.belderix.project352.model.device.air.AirPropertiesModel;

public interface ShareStubCreate {
    void load(ViewStub viewStub, String json, AirPropertiesModel model);
}
