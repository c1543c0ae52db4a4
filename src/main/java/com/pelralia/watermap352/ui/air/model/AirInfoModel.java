/*
 * Response wrapper that carries the AirInitData payload alongside code and message.
 */
package com.pelralia.watermap352.ui.air.model;

import com.pelralia.watermap352.ui.air.data.AirInitData;

public class AirInfoModel extends AirBaseModel {
    public AirInitData data;
}
