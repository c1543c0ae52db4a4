/*
 * Response wrapper that adds an AirAqiData payload to the base code and message.
 */
package com.pelralia.watermap352.ui.air.model;

import com.pelralia.watermap352.ui.air.data.AirAqiData;

public class AirAqiModel extends AirBaseModel {
    public AirAqiData data;
}
